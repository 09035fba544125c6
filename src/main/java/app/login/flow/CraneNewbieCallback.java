/*
 * Completes the crane-newbie login step: CraneNewbieStep passes it to the network requester, and a
 * good reply updates the shared session's UserInfo before the chain advances. Both paths are
 * posted to the shared main handler, so this class writes UserInfo and calls proceed only from the
 * main thread.
 */
package app.login.flow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import e.o.a.c.o.upgrade.MainHandlerHolder;
import app.net.callback.StringCallback;
import app.shop.analytics.UserTracker;

/**
 * Reads craneNewbie and the newbie poster (posterUrl, redirectUrl) from the response data, then
 * continues the chain on the main handler whatever the outcome.
 */
public class CraneNewbieCallback implements StringCallback {

    /**
     * This is the chain link positioned after this step. It is cast to LoginChain for both the
     * session and proceed.
     */
    public final LoginStep.StepContext context;

    public CraneNewbieCallback(CraneNewbieStep craneNewbieStep, LoginStep.StepContext context) {
        this.context = context;
    }

    @Override
    public void onError(final String msg, final int errCode) {

        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("msg= ").append(msg);
                String msgTemp = stringBuilder.toString();
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                LoginChain loginChain = (LoginChain) context;
                // An error carries no data, so the user's newbie fields stay as they were and
                // login continues.
                loginChain.proceed();
            }
        });
    }

    @Override
    public void onSuccess(final String response) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Unparsable JSON or a null parse result throws inside this block and is caught,
                // so the proceed call below still runs.
                try {
                    JSONObject jsonObject = JSON.parseObject(response);
                    // getIntValue yields 0 when code is absent, so a reply without a code field is
                    // treated as success provided data is present.
                    int code = jsonObject.getIntValue("code");

                    JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                    if (code == 0) {
                        // Only code 0, together with a session user and a data object, updates the
                        // fields; anything else leaves them untouched.
                        if (((LoginChain) context).session.userInfo != null) {
                            if (dataJsonObject != null) {
                                // getBooleanValue gives false for a missing field, so a data
                                // object without craneNewbie clears the flag.
                                boolean craneNewbie = dataJsonObject.getBooleanValue("craneNewbie");
                                ((LoginChain) context).session.userInfo.setCraneNewbie(craneNewbie);
                                ((LoginChain) context).session.userInfo.setPosterUrl(dataJsonObject.getString("posterUrl"));
                                ((LoginChain) context).session.userInfo.setRedirectUrl(dataJsonObject.getString("redirectUrl"));
                            }
                        }
                    }
                } catch (Exception e) {
                    String err = e.getMessage();
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                }

                ((LoginChain) context).proceed();
            }
        });
    }
}
