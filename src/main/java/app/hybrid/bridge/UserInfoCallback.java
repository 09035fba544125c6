/*
 * Sends the user info produced by the login service's request to the page as JSON.
 */
package app.hybrid.bridge;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.selbelia.comp.shopping.module.domainservice.login.UserInfo;

import app.shop.analytics.UserTracker;
import app.shop.login.LoginCallback;
import app.text.TextHelper;

public class UserInfoCallback implements LoginCallback {
    public final H5BridgeContext bridgeContext;

    public UserInfoCallback(RequestInfoAction action, H5BridgeContext context) {
        this.bridgeContext = context;
    }

    @Override
    public void onSuccess(Object t) {
        UserInfo userInfo = (UserInfo) t;
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        // On success the serialized user is sent and the method returns. If conversion or sending
        // throws, control falls through to the empty-object reply, so the page still gets an
        // answer.
        try {
            JSONObject result = (JSONObject) JSON.toJSON(userInfo);
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            bridgeContext.sendBridgeResult(result);
            return;
        } catch (Exception e) {
            StringBuilder builder = TextHelper.newStringBuilderFrom("onSuccess Exception:");
            TextHelper.appendExceptionNoLog(e, builder);
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        }
        bridgeContext.sendBridgeResult(new JSONObject());
    }

    @Override
    public void onFailed(String errorMsg) {
        // A failure answers with an empty JSON object, the same reply as a failed conversion.
        bridgeContext.sendBridgeResult(new JSONObject());
    }
}
