/*
 * Runnable posted by ReserveTimeCallback.onError. When run, it forwards the stored message and
 * error code to the caller's callback, and does nothing if that callback is null.
 */
package order.preorder.api;

class ReserveTimeFailureTask implements Runnable {
    private final ReserveTimeCallback outer;
    private final String result;
    private final int errorCode;

    ReserveTimeFailureTask(ReserveTimeCallback outer, String result, int errorCode) {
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
