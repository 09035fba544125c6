/*
 * Posted to the main thread by ForwardingCallback.onSuccess; when run, it passes the stored
 * response to the wrapped callback's onSuccess.
 */
package app.home.request;

import app.net.callback.StringCallback;

public class ForwardSuccessRunnable implements Runnable {
    public final ForwardingCallback forwardingCallback;
    public final String message;

    @Override
    public void run() {
        // If the wrapped callback is null, nothing is delivered.
        StringCallback callback = this.forwardingCallback.callback;
        if (callback != null) {
            callback.onSuccess(message);
        }

    }

    public ForwardSuccessRunnable(ForwardingCallback forwardingCallback, String message) {
        this.forwardingCallback = forwardingCallback;
        this.message = message;
    }
}
