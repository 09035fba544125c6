package app.alsavan.api;

import android.app.Activity;

import app.net.callback.StringCallback;
import e.o.a.c.o.upgrade.MainHandlerHolder;

/**
 * Used by queryFence. It posts a notifier to mainHandler for each reply, so the listener and any
 * login redirect run on that handler's thread, not the reply's.
 */
public class GetFenceCallback implements StringCallback {
    public final FenceService service;
    public final FenceOperations.FenceResultListener listener;
    public final Activity activity;

    public GetFenceCallback(FenceService service, FenceOperations.FenceResultListener listener, Activity activity) {
        this.service = service;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String response) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new GetFenceCallback$SuccessNotifier(this, response));
    }

    @Override
    public void onError(final String errMsg, final int statusCode) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new GetFenceCallback$FailureNotifier(this, statusCode, errMsg));
    }
}
