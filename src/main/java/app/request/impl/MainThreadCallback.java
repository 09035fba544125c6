/*
 * Wraps a StringCallback so that success and error results are not delivered on the calling
 * thread. Each result is posted as a SuccessDispatch or FailureDispatch runnable to the handler
 * held by MainHandlerHolder, and the wrapped callback runs when that handler executes it.
 */
package app.request.impl;

import app.net.callback.StringCallback;
import e.o.a.c.o.upgrade.MainHandlerHolder;

public class MainThreadCallback implements StringCallback {

    public final StringCallback callback;

    /**
     * The RequestApiImpl argument is accepted but not stored; only the wrapped callback is kept.
     */
    public MainThreadCallback(RequestApiImpl requestApi, StringCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new SuccessDispatch(this, result));
    }

    @Override
    public void onError(String e, int code) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new FailureDispatch(this, e, code));
    }
}
