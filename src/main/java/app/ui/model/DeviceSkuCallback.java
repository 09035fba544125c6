/*
 * Wraps the caller's StringCallback for ShopApi.queryDeviceSku: each result is posted to the
 * MainHandlerHolder handler as a DeviceSkuSuccessRunnable or DeviceSkuFailureRunnable, so the
 * caller hears of it only when that runnable runs.
 */
package app.ui.model;

import app.net.callback.StringCallback;
import e.o.a.c.o.upgrade.MainHandlerHolder;

public class DeviceSkuCallback implements StringCallback {
    public final StringCallback callback;

    public DeviceSkuCallback(StringCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String string) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new DeviceSkuSuccessRunnable(this, string));
    }

    @Override
    public void onError(String string, int code) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new DeviceSkuFailureRunnable(this, string, code));
    }
}
