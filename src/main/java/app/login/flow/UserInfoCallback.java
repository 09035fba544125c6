/*
 * Handles the staff-status reply for UserInfoStep. Both success and error are posted to the shared
 * main handler, set the staff flag at most once, and end with proceed so login continues.
 */
package app.login.flow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import e.o.a.c.o.upgrade.MainHandlerHolder;
import app.net.callback.StringCallback;
import app.shop.analytics.UserTracker;

public class UserInfoCallback implements StringCallback {

    public final LoginStep.StepContext context;

    public UserInfoCallback(UserInfoStep userInfoStep, LoginStep.StepContext context) {
        this.context = context;
    }

    @Override
    public void onError(final String msg, final int errCode) {

        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("getUserInfo fail msg= ").append(msg)
                        .append(" errCode=").append(errCode);
                String msgTemp = stringBuilder.toString();
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                LoginChain loginChain = (LoginChain) context;
                // Errors leave the staff flag as it was.
                loginChain.proceed();
            }
        });
    }

    @Override
    public void onSuccess(final String response) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Null or malformed JSON throws inside the try and is caught, so the proceed call
                // below still runs.
                try {
                    JSONObject jsonObject = JSON.parseObject(response);
                    int code = jsonObject.getIntValue("code");
                    // data is read as a plain boolean, and a missing data field yields false.
                    boolean isStaff = jsonObject.getBooleanValue("data");

                    // Example: {"code":0,"data":true} marks the user as staff, and
                    // {"code":1,"data":true} changes nothing. A missing code reads as 0 and counts
                    // as success.
                    if (code == 0 && ((LoginChain) context).session.userInfo != null) {
                        ((LoginChain) context).session.userInfo.setStaff(isStaff);
                    }

                    String temp = "getUserInfo code=" + code
                            + " isStaff=" + isStaff;

                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                } catch (Exception e) {
                    String err = e.getMessage();
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                }

                ((LoginChain) context).proceed();
            }
        });

    }
}
