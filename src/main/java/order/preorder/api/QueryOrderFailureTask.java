/*
 * Runnable posted by QueryOrderCallback.onError. When run, it gives the stored message and error
 * code to the caller's callback, unless that callback is null.
 */
package order.preorder.api;

class QueryOrderFailureTask implements Runnable {
    private final QueryOrderCallback outer;
    private final String result;
    private final int errorCode;

    QueryOrderFailureTask(QueryOrderCallback outer, String result, int errorCode) {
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
