/*
 * Runnable posted by QueryPreOrderStatusCallback.onSuccess. It hands the stored response string to
 * the caller's callback, and does nothing when that callback is null.
 */
package order.preorder.api;

class QueryPreOrderStatusSuccessTask implements Runnable {
    private final QueryPreOrderStatusCallback outer;
    private final String result;

    QueryPreOrderStatusSuccessTask(QueryPreOrderStatusCallback outer, String result) {
        this.outer = outer;
        this.result = result;
    }

    @Override
    public void run() {
        if (outer.callback != null) {
            outer.callback.onSuccess(result);
        }
    }
}
