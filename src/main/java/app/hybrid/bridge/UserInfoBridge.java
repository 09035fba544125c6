/*
 * Returns the cached user model to a web page. When the login service is registered, it reads a
 * JSON string stored under per_user_model in the userinfo shared preferences and sends it parsed
 * as a JSON object. Without the service, no reply is sent.
 */
package app.hybrid.bridge;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;

import app.api.callback.ResultCallback2;
import app.util.AppUtils2;
import app.login.service.LoginService;
import app.shop.login.ILoginService;

public class UserInfoBridge implements ResultCallback2 {
    @Override
    public void accept(Object event, Object bridgeContext) {
        H5Event h5Event = (H5Event) event;
        H5BridgeContext h5BridgeContext = (H5BridgeContext) bridgeContext;
        ILoginService loginApi = AppUtils2.getService(ILoginService.class, "/cpshopping/service/login");
        if (loginApi != null) {
            LoginService loginService;
            Context context = h5Event.getActivity();
            loginService = (LoginService) loginApi;
            // A missing entry defaults to the empty string.
            String userModel = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("per_user_model", "");
            h5BridgeContext.sendBridgeResult(JSON.parseObject(userModel));
        }
    }
}
