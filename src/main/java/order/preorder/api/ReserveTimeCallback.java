/*
 * Routes the outcome of a reserve-time change onto the shared mainHandler by posting a success or
 * failure Runnable. The caller's StringCallback then runs on that handler's thread.
 */
package order.preorder.api;

import e.o.a.c.o.upgrade.MainHandlerHolder;
import app.net.callback.StringCallback;

/**
 * 修改预约提货时间
 */
class ReserveTimeCallback implements StringCallback {

    /**
     * May be null; both posted tasks check it before the call.
     */
    final StringCallback callback;

    ReserveTimeCallback(PreOrderApi outer, StringCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new ReserveTimeSuccessTask(this, result));
    }

    @Override
    public void onError(String result, int errorCode) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new ReserveTimeFailureTask(this, result, errorCode));
    }
}
