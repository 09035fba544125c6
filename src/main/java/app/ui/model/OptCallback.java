/*
 * Wraps the caller's StringCallback for ShopApi.queryDeviceCode: each result is posted to the
 * MainHandlerHolder handler as an OptSuccessRunnable or OptFailureRunnable, so the caller hears of
 * it only when that runnable runs.
 */
package app.ui.model;

import app.net.callback.StringCallback;
import e.o.a.c.o.upgrade.MainHandlerHolder;

public class OptCallback implements StringCallback {
    public final StringCallback callback;

    public OptCallback(StringCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String string) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new OptSuccessRunnable(this, string));
    }

    @Override
    public void onError(String string, int code) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new OptFailureRunnable(this, string, code));
    }
}
