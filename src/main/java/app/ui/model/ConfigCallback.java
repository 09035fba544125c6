/*
 * Wraps the caller's StringCallback for ShopApi.getConfig: each result is posted to the
 * MainHandlerHolder handler as a ConfigSuccessRunnable or ConfigFailureRunnable, so the caller
 * hears of it only when that runnable runs.
 */
package app.ui.model;

import app.net.callback.StringCallback;
import e.o.a.c.o.upgrade.MainHandlerHolder;

public class ConfigCallback implements StringCallback {
    public final StringCallback callback;

    public ConfigCallback(StringCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String string) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new ConfigSuccessRunnable(this, string));
    }

    @Override
    public void onError(String string, int code) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new ConfigFailureRunnable(this, string, code));
    }
}
