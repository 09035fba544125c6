package app.ui.model;

import app.net.callback.StringCallback;
import e.o.a.c.o.upgrade.MainHandlerHolder;

/**
 * Forwards network results to the wrapped callback by posting them on the main handler's thread.
 */
public class SkuCallback implements StringCallback {
    public final StringCallback callback;

    public SkuCallback(StringCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String string) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new SkuSuccessRunnable(this, string));
    }

    @Override
    public void onError(String string, int code) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new SkuFailureRunnable(this, string, code));
    }
}
