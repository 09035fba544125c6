/*
 * Receives the network result and posts a FailureRunnable or SuccessRunnable to the main handler,
 * so listener calls and the login redirect run on the main thread; its public fields are what
 * those runnables read.
 */
package app.alsavan.api;

import android.app.Activity;

import e.o.a.c.o.upgrade.MainHandlerHolder;
import app.net.callback.StringCallback;

/**
 * 请求回调，切回主线程分发结果
 */
public class SearchCallback implements StringCallback {

    public final FenceSearchService service;
    public final FenceOperations.FenceResultListener listener;
    public final Activity activity;

    public SearchCallback(FenceSearchService fenceSearchService, FenceOperations.FenceResultListener fenceResultListener, Activity activity) {
        this.service = fenceSearchService;
        this.listener = fenceResultListener;
        this.activity = activity;
    }

    @Override
    public void onError(String errorMsg, int httpCode) {
        // The arguments are reordered into FailureRunnable's (code, message) order.
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new FailureRunnable(this, httpCode, errorMsg));
    }

    @Override
    public void onSuccess(String result) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new SuccessRunnable(this, result));
    }
}
