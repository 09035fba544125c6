/*
 * Runnable posted by ReserveTimeCallback.onSuccess. It delivers the stored response string to the
 * caller's callback, and is skipped when that callback is null.
 */
package order.preorder.api;

class ReserveTimeSuccessTask implements Runnable {
    private final ReserveTimeCallback outer;
    private final String result;

    ReserveTimeSuccessTask(ReserveTimeCallback outer, String result) {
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
