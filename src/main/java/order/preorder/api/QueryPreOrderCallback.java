/*
 * Carries the result of the pre-order query onto the shared mainHandler by posting a success or
 * failure Runnable. The caller's StringCallback is then invoked on that handler's thread.
 */
package order.preorder.api;

import e.o.a.c.o.upgrade.MainHandlerHolder;
import app.net.callback.StringCallback;

/**
 * 查询预约单
 */
class QueryPreOrderCallback implements StringCallback {

    /**
     * May be null; the posted tasks check it before each call.
     */
    final StringCallback callback;

    QueryPreOrderCallback(PreOrderApi outer, StringCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new QueryPreOrderSuccessTask(this, result));
    }

    @Override
    public void onError(String result, int errorCode) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new QueryPreOrderFailureTask(this, result, errorCode));
    }
}
