/*
 * Receives the poster-config response and moves handling to the main thread: a success posts
 * ResponseParseRunnable to parse the body, and an error posts NotifyFailureRunnable to report
 * failure, both reading the stored callback.
 */
package app.web.service;

import app.net.callback.StringCallback;
import app.shop.api.ApiHolder;
import e.o.a.c.o.upgrade.MainHandlerHolder;

/**
 * network request
 * <p>
 */
public class ConfigCallback implements StringCallback {

    public final ApiHolder.ApiHolderInner callback;

    /**
     * The supplier argument is not kept.
     */
    public ConfigCallback(WebFragmentService supplier, ApiHolder.ApiHolderInner callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        final MainHandlerHolder handler = MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE;
        handler.mainHandler.post(new ResponseParseRunnable(this, response));
    }

    @Override
    public void onError(String errorMessage, int rspCode) {
        final MainHandlerHolder handler = MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE;
        handler.mainHandler.post(new NotifyFailureRunnable(this));
    }

}
