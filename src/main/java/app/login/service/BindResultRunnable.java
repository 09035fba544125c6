/*
 * Parses the bind response on the main thread; when "success" is true it marks the current user as
 * bound, saves that user and calls onSuccess, otherwise it calls onFailed.
 */
package app.login.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selbelia.comp.shopping.module.domainservice.login.UserInfo;

import app.route.ToastUtils2;
import app.shop.analytics.UserTracker;
import app.shop.login.UserSession;

public class BindResultRunnable implements Runnable {
    public final String response;
    public final BindCallback bindCallback;

    public BindResultRunnable(BindCallback bindCallback, String response) {
        this.bindCallback = bindCallback;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            JSONObject jsonObject = JSON.parseObject(response);
            Boolean success = jsonObject.getBoolean("success");
            String msg = jsonObject.getString("msg");
            // A missing or false "success" takes the else branch, which passes the server's "msg",
            // possibly null, to onFailed.
            if (success != null && success) {
                UserInfo userInfo = UserSession.currentUser;
                // With no current user nothing is marked or saved, yet onSuccess is still called.
                if (userInfo != null) {
                    userInfo.setIsBinded("1");
                    ToastUtils2.saveUserInfo(bindCallback.context, userInfo);
                }
                bindCallback.callback.onSuccess();
            } else {
                bindCallback.callback.onFailed(msg);
            }
        } catch (Exception e) {
            // A malformed response, or one that parses to null and throws at getBoolean, reports
            // the fixed bind failure message.
            bindCallback.callback.onFailed("微信绑定失败");
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        }
    }
}
