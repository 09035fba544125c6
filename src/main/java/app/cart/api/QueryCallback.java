/*
 * Wraps the caller's StringCallback for queryGoods. onSuccess posts a QueryErrorRunnable and
 * onError posts a QueryErrorCodeRunnable to mainHandler, so the caller is called back from that
 * handler rather than directly from inside the requester.
 */
package app.cart.api;

import e.o.a.c.o.upgrade.MainHandlerHolder;
import app.net.callback.StringCallback;

public class QueryCallback implements StringCallback {
    public final StringCallback callback;

    public QueryCallback(GoodsApi api, StringCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new QueryErrorRunnable(this, result));
    }

    @Override
    public void onError(String result, int responseCode) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new QueryErrorCodeRunnable(this, result, responseCode));
    }
}
