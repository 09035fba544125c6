/*
 * Wraps a goods-search StringCallback so its results arrive on the main thread. Each onSuccess or
 * onError is packed into a Runnable and posted to a shared main-thread handler, which later
 * forwards it to the wrapped callback.
 */
package search.goods.list;

import e.o.a.c.o.upgrade.MainHandlerHolder;
import app.net.callback.StringCallback;

/**
 * 在主线程回调商品搜索结果
 */

public class GoodsCallbackProxy implements StringCallback {

    /**
     * May be null; both posted runnables check it before calling.
     */
    public final StringCallback callback;

    public GoodsCallbackProxy(SearchRepository repository, StringCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(final String error, final int requestCode) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new GoodsErrorRunnable(this, error, requestCode));
    }

    @Override
    public void onSuccess(final String result) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new GoodsSuccessRunnable(this, result));
    }
}
