/*
 * Runnable posted by QueryPreOrderCallback.onSuccess. It passes the stored response string to the
 * caller's callback, and is skipped if that callback is null.
 */
package order.preorder.api;

class QueryPreOrderSuccessTask implements Runnable {
    private final QueryPreOrderCallback outer;
    private final String result;

    QueryPreOrderSuccessTask(QueryPreOrderCallback outer, String result) {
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
