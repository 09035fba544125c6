/*
 * Carries an error message and code so HomeRepository can post them to the main handler, where run
 * passes them to the caller's onError.
 */
package app.home.request;

import app.net.callback.StringCallback;

public final class DeliverErrorRunnable implements Runnable {
    private final StringCallback stringCallback;
    private final String adjustedResponse;
    private final int errorCode;

    @Override
    public final void run() {
        // With a null callback the run does nothing, so the error is dropped instead of failing.
        if (this.stringCallback != null) {
            this.stringCallback.onError(this.adjustedResponse, this.errorCode);
        }

    }

    public DeliverErrorRunnable(StringCallback callback, String adjustedResponse, int errorCode) {
        this.stringCallback = callback;
        this.adjustedResponse = adjustedResponse;
        this.errorCode = errorCode;
    }
}
