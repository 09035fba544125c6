/*
 * Bridge action that decides what promotion data a page receives. A logged-out user gets the
 * indexActivityDialog switch value. A logged-in newbie gets the poster and redirect URLs from the
 * cached user. Any other logged-in user triggers a GET to the invite-activity endpoint. Its answer
 * flows through ConfigCheckCallback into InviteResultCallback, which sends invite data or falls
 * back to showIndexDialog.
 */
package app.hybrid.bridge;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.selbelia.comp.shopping.module.domainservice.login.UserInfo;

import java.util.HashMap;

import app.api.callback.ResultCallback2;
import app.api.service.SwitchService;
import app.config.ConfigServiceImpl;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;
import app.route.ToastUtils2;
import app.shop.analytics.UserTracker;
import app.shop.api.ApiHolder;
import app.net.api.ApiUrls;
import app.shop.login.UserSession;
import app.text.TextHelper;
import app.util.AppUtils2;
import app.web.service.ConfigCheckCallback;
import app.web.service.WebFragmentService;

public class LoginCheckAction implements ResultCallback2 {
    @Override
    public void accept(Object event, Object bridgeContext) {
        H5Event h5Event = (H5Event) event;
        H5BridgeContext h5BridgeContext = (H5BridgeContext) bridgeContext;
        boolean login = ToastUtils2.isLogin();
        if (!login) {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            showIndexDialog(h5BridgeContext);
        } else {
            UserInfo userInfo = UserSession.currentUser;
            // getCraneNewbie returns a Boolean, so null is checked before unboxing. A null value
            // counts as not a newbie.
            if (userInfo != null && userInfo.getCraneNewbie() != null && userInfo.getCraneNewbie()) {
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                JSONObject data = new JSONObject();
                data.put("imageUrl", userInfo.getPosterUrl());
                data.put("jumpUrl", userInfo.getRedirectUrl());
                h5BridgeContext.sendBridgeResult("data", data);
            } else {
                String service = "/compshopping/framework/service/fragment/web";
                ApiHolder markerF = AppUtils2.getService(ApiHolder.class, service);
                // If the web fragment service is not found, nothing is sent to the page.
                if (markerF != null) {
                    Activity activity = h5Event.getActivity();
                    // Passes this action so the invite callback can fall back to showIndexDialog.
                    InviteResultCallback callback = new InviteResultCallback(this, h5BridgeContext);
                    WebFragmentService intServce = (WebFragmentService) markerF;
                    RequestParams params = new RequestParams();
                    // The headers carry the channel source and the current saas token. The request
                    // itself has an empty parameter map.
                    HashMap hashMap = TextHelper.singletonMap("channelSource", "COMP_MALL");
                    hashMap.put("saas-token", ToastUtils2.getToken());
                    params.heads = hashMap;
                    params.type = "get";
                    params.context = activity;
                    params.url = ApiUrls.INVITE_ACTIVITY;
                    params.params = new HashMap();
                    NetworkRequesterImpl.getInstance().sendRequest(params, new ConfigCheckCallback(intServce, activity, callback));
                }
            }
        }
    }
    /**
     * Reads indexActivityDialog once, without listening for changes, and sends the value to the
     * page under result. The reply arrives later from a posted task in
     * ConfigServiceImpl.getConfig.
     */
    public final void showIndexDialog(final H5BridgeContext bridgeContext) {
        String service = "/compshopping/framework/service/config";
        SwitchService switchService = AppUtils2.getService(SwitchService.class, service);
        // When the config service cannot be found, the page gets no answer.
        if (switchService == null) {
            return;
        }
        SwitchService.SwitchListener callback = new SwitchService.SwitchListener() {
            @Override
            public void onSwitchResult(String s, String s2) {
                // A failure while sending is caught and logged, so it does not escape the config
                // callback. The page then gets nothing.
                try {
                    bridgeContext.sendBridgeResult("result", s2);
                } catch (Exception e) {
                    e.printStackTrace();
                    StringBuilder errorBuilder = new StringBuilder();
                    errorBuilder.append("send config to web error!");
                    TextHelper.appendExceptionNoLog(e, errorBuilder);
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                }
            }
        };
        String key = "indexActivityDialog";
        ((ConfigServiceImpl) switchService).getConfig(key, false, callback);
    }
}
