package app.home.request;

import app.net.callback.StringCallback;

/**
 * When run, passes the stored message to the callback's onSuccess, and skips a null callback.
 * HomeRepository posts it for successful page loads.
 */
public final class DeliverSuccessRunnable implements Runnable {
    private final StringCallback stringCallback;

    private final String message;

    @Override
    public final void run() {
        StringCallback callback = this.stringCallback;
        String response = this.message;
        if (callback != null) {
            callback.onSuccess(response);
        }

    }

    public DeliverSuccessRunnable(StringCallback callback, String message) {
        this.stringCallback = callback;
        this.message = message;
    }
}
