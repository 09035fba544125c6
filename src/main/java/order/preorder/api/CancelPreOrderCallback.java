/*
 * Turns the outcome of a cancel-order request into a posted Runnable on the shared mainHandler.
 * The caller's StringCallback is therefore called from that handler's thread, not from the thread
 * that delivered the response.
 */
package order.preorder.api;

import e.o.a.c.o.upgrade.MainHandlerHolder;
import app.net.callback.StringCallback;

/**
 * 取消预约单
 */
class CancelPreOrderCallback implements StringCallback {

    /**
     * May be null; both posted tasks check it before calling.
     */
    final StringCallback callback;

    CancelPreOrderCallback(PreOrderApi outer, StringCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new CancelPreOrderSuccessTask(this, result));
    }

    @Override
    public void onError(String result, int errorCode) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new CancelPreOrderFailureTask(this, result, errorCode));
    }
}
