/*
 * Runnable posted by QueryPreOrderCallback.onError. It passes the stored message and error code to
 * the caller's callback when run, and does nothing when that callback is null.
 */
package order.preorder.api;

class QueryPreOrderFailureTask implements Runnable {
    private final QueryPreOrderCallback outer;
    private final String result;
    private final int errorCode;

    QueryPreOrderFailureTask(QueryPreOrderCallback outer, String result, int errorCode) {
        this.outer = outer;
        this.result = result;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        if (outer.callback != null) {
            outer.callback.onError(result, errorCode);
        }
    }
}
