/*
 * Adapts a network StringCallback to a ResponseListener for UserApi.fetchUserInfo: the raw
 * response or error is posted to the MainHandlerHolder handler, where LoginSuccessRunnable judges
 * the body and LoginFailureRunnable forwards the error.
 */
package app.ui.model;

import app.net.callback.StringCallback;
import app.shop.analytics.UserTracker;
import e.o.a.c.o.upgrade.MainHandlerHolder;

public class LoginCallback implements StringCallback {
    public final ResponseListener listener;

    public LoginCallback(ResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String string) {
        UserApi.getTag();
        // result is not used
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        // The body is not examined here; parsing waits for the posted runnable.
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new LoginSuccessRunnable(this, string));
    }

    @Override
    public void onError(String string, int code) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new LoginFailureRunnable(this, string, code));
    }
}
