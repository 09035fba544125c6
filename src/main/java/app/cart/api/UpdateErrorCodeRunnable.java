/*
 * Holds an update error message and code from GoodsUpdateCallback and, when run on the handler,
 * passes both to the wrapped callback's onError, skipping the call if that callback is null.
 */
package app.cart.api;

public class UpdateErrorCodeRunnable implements Runnable {
    public final GoodsUpdateCallback updateCallback;
    public final String message;
    public final int code;

    public UpdateErrorCodeRunnable(GoodsUpdateCallback updateCallback, String message, int code) {
        this.updateCallback = updateCallback;
        this.message = message;
        this.code = code;
    }

    @Override
    public void run() {
        if (updateCallback.callback != null) {
            updateCallback.callback.onError(message, code);
        }
    }
}
