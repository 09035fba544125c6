/*
 * Holds an error message and code from AddCallback and, when run, passes both to the wrapped
 * callback's onError; it does nothing if that callback is null.
 */
package app.cart.api;

public class AddErrorCodeRunnable implements Runnable {
    public final AddCallback addCallback;
    public final String message;
    public final int code;

    public AddErrorCodeRunnable(AddCallback addCallback, String message, int code) {
        this.addCallback = addCallback;
        this.message = message;
        this.code = code;
    }

    @Override
    public void run() {
        if (addCallback.callback != null) {
            addCallback.callback.onError(message, code);
        }
    }
}
