/*
 * Runnable posted by QueryPreOrderInfoCallback.onSuccess. It forwards the stored response string
 * to the caller's callback, and is skipped when that callback is null.
 */
package order.preorder.api;

class QueryPreOrderInfoSuccessTask implements Runnable {
    private final QueryPreOrderInfoCallback outer;
    private final String result;

    QueryPreOrderInfoSuccessTask(QueryPreOrderInfoCallback outer, String result) {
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
