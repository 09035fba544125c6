/*
 * Holds a response message from AddCallback and, when run, passes it to the wrapped callback's
 * onSuccess; a null wrapped callback makes the run a no-op.
 */
package app.cart.api;

public class AddErrorRunnable implements Runnable {
    public final AddCallback addCallback;
    public final String message;

    public AddErrorRunnable(AddCallback addCallback, String message) {
        this.addCallback = addCallback;
        this.message = message;
    }

    @Override
    public void run() {
        if (addCallback.callback != null) {
            addCallback.callback.onSuccess(message);
        }
    }
}
