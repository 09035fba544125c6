/*
 * Holds an update response from GoodsUpdateCallback and, when run on the handler, passes it to the
 * wrapped callback's onSuccess; if the wrapped callback is null, nothing happens.
 */
package app.cart.api;

public class UpdateErrorRunnable implements Runnable {
    public final GoodsUpdateCallback updateCallback;
    public final String message;

    public UpdateErrorRunnable(GoodsUpdateCallback updateCallback, String message) {
        this.updateCallback = updateCallback;
        this.message = message;
    }

    @Override
    public void run() {
        if (updateCallback.callback != null) {
            updateCallback.callback.onSuccess(message);
        }
    }
}
