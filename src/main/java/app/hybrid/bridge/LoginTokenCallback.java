/*
 * Turns a token lookup into a bridge reply. On success it sends the token string and the current
 * user code. On failure it sends an empty token with the user code, so the page can recognise a
 * failure by the empty token.
 */
package app.hybrid.bridge;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;

import app.shop.analytics.UserTracker;
import app.shop.login.LoginCallback;
import app.shop.login.UserSession;
import app.text.TextHelper;

public class LoginTokenCallback implements LoginCallback {
    public final H5BridgeContext context;

    @Override
    public void onSuccess(Object object) {
        // The success payload is cast to String, so any other payload type throws
        // ClassCastException here.
        String token = (String) object;
        if (context == null) {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        } else {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("zhongQiToken", token);
            jsonObject.put("userCode", UserSession.getUserCode());
            context.sendBridgeResult(jsonObject);
        }
    }

    @Override
    public void onFailed(String error) {
        JSONObject jsonObject = TextHelper.newJsonSingle("zhongQiToken", "");
        jsonObject.put("userCode", UserSession.getUserCode());
        context.sendBridgeResult(jsonObject);
    }
    /**
     * Only the bridge context is stored from the arguments.
     */
    public LoginTokenCallback(MallLoginHandler mallLoginHandler, H5BridgeContext h5BridgeContext) {
        this.context = h5BridgeContext;
    }
}
