/*
 * Holds an add-goods response from GoodsSubmitCallback and, when run on the handler, passes it to
 * the wrapped callback's onSuccess; if the wrapped callback is null, nothing happens.
 */
package app.cart.api;

public class SubmitErrorRunnable implements Runnable {
    public final GoodsSubmitCallback submitCallback;
    public final String message;

    public SubmitErrorRunnable(GoodsSubmitCallback submitCallback, String message) {
        this.submitCallback = submitCallback;
        this.message = message;
    }

    @Override
    public void run() {
        if (submitCallback.callback != null) {
            submitCallback.callback.onSuccess(message);
        }
    }
}
