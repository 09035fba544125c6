/*
 * Runnable posted by CancelPreOrderCallback.onSuccess. It hands the stored response string to the
 * caller's callback, and is skipped when that callback is null.
 */
package order.preorder.api;

class CancelPreOrderSuccessTask implements Runnable {
    private final CancelPreOrderCallback outer;
    private final String result;

    CancelPreOrderSuccessTask(CancelPreOrderCallback outer, String result) {
        this.outer = outer;
        this. result = result;
    }

    @Override
    public void run() {
        if (outer.callback != null) {
            outer.callback.onSuccess(result);
        }
    }
}
