/*
 * Receives the result of the WeChat bind request and reposts it to the main handler: a success
 * hands the raw response to BindResultRunnable for parsing, an error posts BindErrorRunnable.
 */
package app.login.service;

import android.content.Context;

import e.o.a.c.o.upgrade.MainHandlerHolder;
import app.net.callback.StringCallback;
import app.shop.login.VoidLoginCallback;

/**
 * Passes the network result to the main handler so the callback always runs on the main
 * thread.
 */
public class BindCallback implements StringCallback {
    public final Context context;
    public final VoidLoginCallback callback;

    /**
     * The LoginService argument is not stored; only context and callback are kept for the
     * runnables.
     */
    public BindCallback(LoginService loginService, Context context, VoidLoginCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new BindResultRunnable(this, response));
    }

    @Override
    public void onError(String e, int errorCode) {
        // The error text and code are dropped; the posted runnable reports one fixed message.
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new BindErrorRunnable(this));
    }

}
