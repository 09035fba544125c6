/*
 * Logs the user out from a web page. When the login service is registered under its route, it
 * clears cookies, finishes the page's activity and hands that activity to the service's
 * logoutToHome. If the service is missing, nothing happens and no bridge result is sent.
 */
package app.hybrid.bridge;

import android.app.Activity;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.module.utils.CookieUtils;

import app.api.callback.ResultCallback2;
import app.util.AppUtils2;
import app.login.service.LoginService;
import app.shop.login.ILoginService;

public class LogoutBridge implements ResultCallback2 {
    @Override
    public void accept(Object event, Object bridgeContext) {
        H5Event h5Event = (H5Event) event;
        H5BridgeContext h5BridgeContext = (H5BridgeContext) bridgeContext;
        ILoginService loginApi = AppUtils2.getService(ILoginService.class, "/cpshopping/service/login");
        LoginService loginService;
        if (loginApi != null) {
            CookieUtils.clearCookies();
            h5Event.getActivity().finish();
            Activity activity = h5Event.getActivity();
            loginService = (LoginService) loginApi;
            loginService.logoutToHome(activity);
        }
    }
}
