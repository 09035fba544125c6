/*
 * Wraps the caller's StringCallback for updateGoods. onSuccess posts an UpdateErrorRunnable and
 * onError posts an UpdateErrorCodeRunnable to mainHandler, so the caller is called back from that
 * handler rather than directly from inside the requester.
 */
package app.cart.api;

import e.o.a.c.o.upgrade.MainHandlerHolder;
import app.net.callback.StringCallback;

public class GoodsUpdateCallback implements StringCallback {
    public final StringCallback callback;

    public GoodsUpdateCallback(GoodsApi api, StringCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String message) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new UpdateErrorRunnable(this, message));
    }

    @Override
    public void onError(String message, int code) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new UpdateErrorCodeRunnable(this, message, code));
    }
}
