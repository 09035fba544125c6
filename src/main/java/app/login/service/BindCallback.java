package app.login.service;

import android.content.Context;

import e.o.a.c.o.upgrade.MainHandlerHolder;
import app.net.callback.StringCallback;
import app.shop.login.BindWechatCallback;

/**
 * Passes the network result to the main handler so BindWechatCallback always runs on the main
 * thread.
 */
public class BindCallback implements StringCallback {
    public final Context context;
    public final BindWechatCallback callback;

    public BindCallback(LoginService loginService, Context context, BindWechatCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.handler.post(new BindResultRunnable(this, response));
    }

    @Override
    public void onError(String e, int errorCode) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.handler.post(new BindErrorRunnable(this));
    }

}
