/*
 * Runnable posted by CancelPreOrderCallback.onError. When the handler runs it, it passes the
 * stored message and error code to the caller's callback, and does nothing if that callback is
 * null.
 */
package order.preorder.api;

class CancelPreOrderFailureTask implements Runnable {
    private final CancelPreOrderCallback outer;
    private final String result;
    private final int errorCode;

    CancelPreOrderFailureTask(CancelPreOrderCallback outer, String result, int errorCode) {
        this.outer = outer;
        this. result = result;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        if (outer.callback != null) {
            outer.callback.onError(result, errorCode);
        }
    }
}
