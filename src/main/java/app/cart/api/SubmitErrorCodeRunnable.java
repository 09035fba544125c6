/*
 * Holds an add-goods error message and code from GoodsSubmitCallback and, when run on the handler,
 * passes both to the wrapped callback's onError, skipping the call if that callback is null.
 */
package app.cart.api;

public class SubmitErrorCodeRunnable implements Runnable {
    public final GoodsSubmitCallback submitCallback;
    public final String message;
    public final int code;

    public SubmitErrorCodeRunnable(GoodsSubmitCallback submitCallback, String message, int code) {
        this.submitCallback = submitCallback;
        this.message = message;
        this.code = code;
    }

    @Override
    public void run() {
        if (submitCallback.callback != null) {
            submitCallback.callback.onError(message, code);
        }
    }
}
