/*
 * Wraps the caller's StringCallback for ShopApi.queryDevice: each result is posted to the
 * MainHandlerHolder handler as a DeviceSuccessRunnable or DeviceFailureRunnable, so the caller
 * hears of it only when that runnable runs.
 */
package app.ui.model;

import app.net.callback.StringCallback;
import e.o.a.c.o.upgrade.MainHandlerHolder;

public class DeviceCallback implements StringCallback {
    public final StringCallback callback;

    public DeviceCallback(StringCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String string) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new DeviceSuccessRunnable(this, string));
    }

    @Override
    public void onError(String string, int code) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new DeviceFailureRunnable(this, string, code));
    }
}
