/*
 * Runnable posted to the main thread that reports failure to the ConfigCallback's callback by
 * sending false and an empty result array.
 */
package app.web.service;

import app.hybrid.bridge.InviteResultCallback;

public class NotifyFailureRunnable implements Runnable {
    public final ConfigCallback configCallback;

    public NotifyFailureRunnable(ConfigCallback configCallback) {
        this.configCallback = configCallback;
    }

    @Override
    public void run() {
        ((InviteResultCallback) configCallback.callback).sendInviteResult(false, new String[]{});
    }
}
