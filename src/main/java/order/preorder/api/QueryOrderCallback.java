/*
 * Moves the outcome of the order query onto the shared mainHandler by posting a success or failure
 * Runnable. The caller's StringCallback then runs on that handler's thread with the unchanged
 * response.
 */
package order.preorder.api;

import e.o.a.c.o.upgrade.MainHandlerHolder;
import app.net.callback.StringCallback;

/**
 * 查询订单
 */
class QueryOrderCallback implements StringCallback {

    /**
     * Null is allowed; the posted tasks skip the call in that case.
     */
    final StringCallback callback;

    QueryOrderCallback(PreOrderApi outer, StringCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new QueryOrderSuccessTask(this, result));
    }

    @Override
    public void onError(String result, int errorCode) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new QueryOrderFailureTask(this, result, errorCode));
    }
}
