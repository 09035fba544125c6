/*
 * Carries a success message to a StringCallback as a Runnable, so it can be posted and run later;
 * a null callback makes the run do nothing.
 */
package app.home.request;

import app.net.callback.StringCallback;

public final class DeliverSuccessRunnable implements Runnable {
    private final StringCallback stringCallback;

    private final String message;

    @Override
    public final void run() {
        if (this.stringCallback != null) {
            this.stringCallback.onSuccess(this.message);
        }

    }

    public DeliverSuccessRunnable(StringCallback callback, String message) {
        this.stringCallback = callback;
        this.message = message;
    }
}
