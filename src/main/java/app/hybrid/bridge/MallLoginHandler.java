/*
 * Starts a mall login from a page by building a POST to ApiUrls.MALL_LOGIN_URL with body
 * channelSource=COMP_MALL and no headers, sent through the shared NetworkRequesterImpl. The
 * response goes to a ZhongQiTokenCallback holding the login service and a LoginTokenCallback that
 * carries this call's bridge context, so any reply to the page comes from that chain.
 */
package app.hybrid.bridge;

import android.app.Activity;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;

import java.util.HashMap;

import app.api.callback.ResultCallback2;
import app.login.service.LoginService;
import app.login.service.ZhongQiTokenCallback;
import app.net.api.ApiUrls;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;
import app.shop.analytics.UserTracker;
import app.shop.login.ILoginService;
import app.text.TextHelper;
import app.util.AppUtils2;

public class MallLoginHandler implements ResultCallback2 {
    @Override
    public void accept(Object event, Object h5BridgeContext) {
        H5Event h5Event = (H5Event) event;
        H5BridgeContext context = (H5BridgeContext) h5BridgeContext;
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        ILoginService service = AppUtils2.getService(ILoginService.class, "/cpshopping/service/login");
        // When the login service cannot be resolved the call is dropped without a reply.
        if (service != null) {
            Activity activity = h5Event.getActivity();
            LoginTokenCallback callback = new LoginTokenCallback(this, context);
            // The cast expects the resolved service to be the LoginService implementation.
            LoginService loginService = (LoginService) service;
            RequestParams request = new RequestParams();
            request.bodys = TextHelper.mapOf("channelSource", "COMP_MALL");
            request.heads = new HashMap<>();
            request.type = "post";
            request.url = ApiUrls.MALL_LOGIN_URL;
            request.context = activity;
            NetworkRequesterImpl.getInstance().sendRequest(request, new ZhongQiTokenCallback(loginService, callback, activity));
        }
    }
}
