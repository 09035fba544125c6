/*
 * Posted to the main thread by ForwardingCallback.onError; when run, it reads the wrapped callback
 * from that ForwardingCallback and hands it the stored message and code.
 */
package app.home.request;

import app.net.callback.StringCallback;

public class ForwardErrorRunnable implements Runnable {
    public final ForwardingCallback forwardingCallback;
    public final String message;
    public final int code;

    @Override
    public void run() {
        // A null wrapped callback means the error is dropped without any exception.
        StringCallback callback = this.forwardingCallback.callback;
        if (callback != null) {
            callback.onError(message, code);
        }

    }

    public ForwardErrorRunnable(ForwardingCallback forwardingCallback, String message, int code) {
        this.forwardingCallback = forwardingCallback;
        this.message = message;
        this.code = code;
    }
}
