/*
 * Handles a sign refresh response. On success it posts to the main thread, checks for code 200,
 * copies the new sign and timestamp from "data" into the current user, saves it and passes that
 * user to the listener. A network error calls onFailed directly without posting and passes the
 * error message through.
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
import app.text.TextHelper;

public class SignRefreshCallback implements StringCallback {
    public final LoginCallback listener;
    public final Context context;

    public SignRefreshCallback(LoginService loginService, LoginCallback listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onSuccess(final String response) {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                // Declared outside the try so the success branch can read "data"; it is non-null
                // there because code 200 only comes from a parsed object.
                JSONObject jsonObject = null;
                Integer code;
                try {
                    jsonObject = JSON.parseObject(response);
                    code = jsonObject == null ? null : jsonObject.getInteger("code");
                } catch (RuntimeException e) {
                    code = null;
                }
                // The null check runs first, so unboxing for the 200 comparison cannot throw.
                if (code != null && code == 200) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (data != null && UserSession.currentUser != null) {
                        UserSession.currentUser.setSign(data.getString("sign"));
                        UserSession.currentUser.setTimestamp(data.getString("timestamp"));
                        ToastUtils2.saveUserInfo(context, UserSession.currentUser);
                        listener.onSuccess(UserSession.currentUser);
                        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                        return;
                    }
                }
                // Any other code, a missing "data", or no current user ends with this fixed
                // failure message.
                listener.onFailed("刷新token失败");
            }
        });
    }

    @Override
    public void onError(String msg, int errCode) {
        TextHelper.concat("responseFailed: ", msg);
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        // Called directly here, not posted through MainThreadHandler as in onSuccess.
        listener.onFailed(msg);
    }
}
