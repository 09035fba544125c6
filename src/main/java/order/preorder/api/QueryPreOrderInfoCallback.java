/*
 * Wraps the caller's callback for the pre-order info query. Each success or error is posted as a
 * Runnable to the shared mainHandler, so the caller is notified on that handler's thread with the
 * raw response string.
 */
package order.preorder.api;

import e.o.a.c.o.upgrade.MainHandlerHolder;
import app.net.callback.StringCallback;

/**
 * 查询预约者信息
 */
class QueryPreOrderInfoCallback implements StringCallback {

    /**
     * Can be null; the posted tasks test it before calling.
     */
    final StringCallback callback;

    QueryPreOrderInfoCallback(PreOrderApi outer, StringCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new QueryPreOrderInfoSuccessTask(this, result));
    }

    @Override
    public void onError(String result, int errorCode) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new QueryPreOrderInfoFailureTask(this, result, errorCode));
    }
}
