/*
 * Wraps a StringCallback so that network results reach it on the main thread: each outcome is
 * packed into a ForwardErrorRunnable or ForwardSuccessRunnable and posted through
 * MainThreadHandler.
 */
package app.home.request;

import app.net.callback.StringCallback;
import app.shop.analytics.UserTracker;
import app.thread.MainThreadHandler;

public class ForwardingCallback implements StringCallback {
    public final StringCallback callback;

    /**
     * The repository argument is not stored; only the callback is kept, and it may be null.
     */
    public ForwardingCallback(HomeRepository repository, StringCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String message, int code) {
        MainThreadHandler.post(new ForwardErrorRunnable(this, message, code));
    }

    @Override
    public void onSuccess(String response) {
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        MainThreadHandler.post(new ForwardSuccessRunnable(this, response));
    }
}
