/*
 * Wraps the caller's StringCallback for add and delete requests and posts each result to the
 * shared mainHandler as a runnable: AddErrorRunnable for success and AddErrorCodeRunnable for
 * errors.
 */
package app.cart.api;

import e.o.a.c.o.upgrade.MainHandlerHolder;
import app.net.callback.StringCallback;

public class AddCallback implements StringCallback {
    public final StringCallback callback;

    /**
     * The api argument is not stored; only the caller's callback is kept, and it may be null.
     */
    public AddCallback(GoodsApi api, StringCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String message) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new AddErrorRunnable(this, message));
    }

    @Override
    public void onError(String message, int code) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new AddErrorCodeRunnable(this, message, code));
    }
}
