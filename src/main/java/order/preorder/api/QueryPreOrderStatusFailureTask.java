/*
 * Runnable posted by QueryPreOrderStatusCallback.onError. When the handler runs it, it passes the
 * stored message and error code on to the caller's callback, unless that callback is null.
 */
package order.preorder.api;

class QueryPreOrderStatusFailureTask implements Runnable {
    private final QueryPreOrderStatusCallback outer;
    private final String result;
    private final int errorCode;

    QueryPreOrderStatusFailureTask(QueryPreOrderStatusCallback outer, String result, int errorCode) {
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
