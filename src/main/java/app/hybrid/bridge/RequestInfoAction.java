/*
 * Bridge action that fetches the current user's info and returns it to the page. It needs
 * non-empty event params and needs both the request-info and login services to be found. It then
 * sends a GET to the user-info endpoint with the saas token and channel headers.
 * SignRefreshCallback is handed the login service and a UserInfoCallback that answers the page.
 */
package app.hybrid.bridge;

import android.app.Activity;
import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;

import java.util.HashMap;

import app.api.callback.ResultCallback2;
import app.login.service.LoginService;
import app.login.service.SignRefreshCallback;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;
import app.route.ToastUtils2;
import app.shop.analytics.UserTracker;
import app.net.api.ApiUrls;
import app.shop.api.RequestInfoApi;
import app.shop.login.ILoginService;
import app.util.AppUtils2;
import app.web.service.RequestInfoService;

public class RequestInfoAction implements ResultCallback2 {
    @Override
    public void accept(Object event, Object bridgeContext) {
         UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        H5Event h5Event = (H5Event) event;
        H5BridgeContext h5BridgeContext = (H5BridgeContext) bridgeContext;
        JSONObject params = h5Event.getParam();
        // The params contents are never read. They only need to be present and non-empty for the
        // request to go out.
        if (params != null && !params.isEmpty()) {
            String service = "/compshopping/framework/service/web/request_info";
            RequestInfoApi requestInfoApi = AppUtils2.getService(RequestInfoApi.class, service);
            if (requestInfoApi != null) {
                Activity activity = h5Event.getActivity();
                UserInfoCallback userInfoCallback = new UserInfoCallback(this, h5BridgeContext);
                RequestInfoService intServce = (RequestInfoService) requestInfoApi;
                LoginService loginService = (LoginService) AppUtils2.getService(ILoginService.class, "/cpshopping/service/login");
                // If either service lookup fails, no request is made and the page gets no answer.
                if (loginService != null) {
                    RequestParams requestParams = new RequestParams();
                    HashMap headers = new HashMap();
                    String tokenKey = "saas-token";
                    // The request uses the application context rather than the event's activity.
                    Application context = ToastUtils2.getApplication();
                    String value = ToastUtils2.getToken();
                    headers.put(tokenKey, value);
                    headers.put("channelSource", "COMP_MALL");
                    requestParams.heads = headers;
                    requestParams.params = new HashMap();
                    requestParams.type = "get";
                    requestParams.url = ApiUrls.USER_INFO;
                    requestParams.context = context;
                    NetworkRequesterImpl.getInstance().sendRequest(requestParams, new SignRefreshCallback(loginService, userInfoCallback, context));
                }
            }
        } else {
             UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        }
    }
}
