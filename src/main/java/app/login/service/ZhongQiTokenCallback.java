/*
 * Handles a token response on the main thread: code 0 passes the "data" string to the listener,
 * then stores it on the current user and saves that user; any other code reports the server's
 * "msg"; a parse failure reports a fixed "parse json error". A network error reports its message
 * directly without posting. Every listener call is guarded against a null listener.
 */
package app.login.service;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.thread.MainThreadHandler;
import app.net.callback.StringCallback;
import app.route.ToastUtils2;
import app.shop.analytics.UserTracker;
import app.shop.login.LoginCallback;
import app.shop.login.UserSession;

public class ZhongQiTokenCallback implements StringCallback {
    public final LoginCallback listener;
    public final Context context;

    public ZhongQiTokenCallback(LoginService loginService, LoginCallback listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onSuccess(final String response) {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                String errMsg;
                try {
                    JSONObject jsonObject = JSON.parseObject(response);
                    Integer code = jsonObject.getInteger("code");
                    // A missing code makes this unboxing throw, so it is reported as "parse json
                    // error", the same as malformed JSON.
                    if (code == 0) {
                        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                        String token = jsonObject.getString("data");
                        if (listener != null) {
                            // The listener receives the token before it is written to the current
                            // user and saved.
                            listener.onSuccess(token);
                        }
                        UserSession.currentUser.setZhongQiToken(token);
                        ToastUtils2.saveUserInfo(context, UserSession.currentUser);
                        return;
                    } else {
                        errMsg = jsonObject.getString("msg");
                    }
                } catch (Exception e) {
                    String msg = e.getMessage();
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    errMsg = "parse json error";
                }
                if (listener != null) {
                    listener.onFailed(errMsg);
                }
            }
        });
    }

    @Override
    public void onError(String msg, int errCode) {
        String str = "getZhongQiTokenFromServe failed, msg= " + msg + ", errcode=" + errCode;
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        if (listener != null) {
            // Only the message reaches the listener; errCode is not passed on.
            listener.onFailed(msg);
        }
    }
}
