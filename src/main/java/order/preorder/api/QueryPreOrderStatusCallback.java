/*
 * Wraps the caller's callback for the pre-order status query. Each outcome is posted as a Runnable
 * to the shared mainHandler, so the caller receives the unchanged response on that handler's
 * thread.
 */
package order.preorder.api;

import e.o.a.c.o.upgrade.MainHandlerHolder;
import app.net.callback.StringCallback;

/**
 * 查询预约者状态
 */
class QueryPreOrderStatusCallback implements StringCallback {

    /**
     * Null is tolerated; the posted tasks test it before calling.
     */
    final StringCallback callback;

    QueryPreOrderStatusCallback(PreOrderApi outer, StringCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new QueryPreOrderStatusSuccessTask(this, result));
    }

    @Override
    public void onError(String result, int errorCode) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new QueryPreOrderStatusFailureTask(this, result, errorCode));
    }
}
