/*
 * Acts on a network response on the main thread through the LoginTask listener. A response whose
 * "success" is true calls onCancel and nothing else. A null body, a missing, false or null
 * "success", or unparsable JSON logs the user out through the service and then calls execute. A
 * network error calls execute without logging out. With a null listener neither path does
 * anything.
 */
package app.login.service;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import e.o.a.c.o.upgrade.MainHandlerHolder;
import app.net.callback.StringCallback;
import app.shop.login.LoginTask;

public class LoginCallback implements StringCallback {

    public final LoginService service;
    public final LoginTask listener;
    public final Context context;

    public LoginCallback(LoginService loginService, LoginTask runnable, Context context) {
        this.service = loginService;
        this.listener = runnable;
        this.context = context;
    }

    @Override
    public void onError(String message, int errNo) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.execute();
                }
            }
        });
    }

    @Override
    public void onSuccess(String response) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (listener != null) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (jsonObject != null) {
                            if (jsonObject.containsKey("success")) {
                                // getBoolean returns a Boolean, so a present but null "success"
                                // unboxes to a NullPointerException and falls into the catch,
                                // which logs out and runs the task.
                                boolean croos = jsonObject.getBoolean("success");
                                if (croos) {
                                    listener.onCancel();
                                    return;
                                }
                            }
                        }
                        // Reached when the body is null, lacks "success", or has it false: logout
                        // runs before the task.
                        service.logout(context);
                        listener.execute();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        service.logout(context);
                        listener.execute();
                    }

                }
            }
        });
    }
}
