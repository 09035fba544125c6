/*
 * Receives the invite-activity lookup started by LoginCheckAction and answers the page with either
 * invite data or the dialog config.
 */
package app.hybrid.bridge;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;

import app.shop.analytics.UserTracker;
import app.shop.api.ApiHolder;

public class InviteResultCallback implements ApiHolder.ApiHolderInner {
    public final LoginCheckAction handler;
    public final H5BridgeContext bridgeContext;

    public InviteResultCallback(LoginCheckAction loginCheckAction, H5BridgeContext bridgeContext) {
        this.handler = loginCheckAction;
        this.bridgeContext = bridgeContext;
    }


    /**
     * With inviteActivity true, the first five config values are sent in order as imageUrl,
     * jumpUrl, startTime, endTime and code. Otherwise the page gets the indexActivityDialog value
     * through showIndexDialog.
     */
    public void sendInviteResult(boolean inviteActivity, String... config) {
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        // Without a bridge context there is no page to answer, so nothing is sent.
        if (bridgeContext == null) {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            return;
        }
        // Values beyond the fifth are ignored. Fewer than five also falls back to the dialog
        // config.
        if (inviteActivity && config.length >= 5) {
            JSONObject data = new JSONObject();
            data.put("imageUrl", config[0]);
            data.put("jumpUrl", config[1]);
            data.put("startTime", config[2]);
            data.put("endTime", config[3]);
            data.put("code", config[4]);
            bridgeContext.sendBridgeResult("data", data);
        } else {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            handler.showIndexDialog(bridgeContext);
        }

    }

}
