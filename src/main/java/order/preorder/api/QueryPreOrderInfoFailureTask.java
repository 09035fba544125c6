/*
 * Runnable posted by QueryPreOrderInfoCallback.onError. When the handler runs it, it forwards the
 * stored message and error code to the caller's callback, skipping the call if that callback is
 * null.
 */
package order.preorder.api;

class QueryPreOrderInfoFailureTask implements Runnable {
    private final QueryPreOrderInfoCallback outer;
    private final String result;
    private final int errorCode;

    QueryPreOrderInfoFailureTask(QueryPreOrderInfoCallback outer, String result, int errorCode) {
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
