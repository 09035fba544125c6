/*
 * Router-registered singleton login service that sends the WeChat bind request and clears the
 * local session. bindWechat posts the open id to the bind URL and leaves result handling to
 * BindCallback, which delivers the outcome to the caller's callback on the main thread. logout
 * resets the shared session state, saves a blank user, unbinds push, and 600 ms later posts a
 * logged-out event; logoutToHome runs logout and then opens the home page.
 */
package app.login.service;

import android.content.Context;

import androidx.annotation.NonNull;

import com.sankuai.waimai.router.annotation.RouterService;
import com.selbelia.comp.shopping.module.domainservice.login.LoginStatusChangedBean;
import com.selbelia.comp.shopping.module.domainservice.login.UserInfo;

import app.flags.GlobalFlags;
import app.thread.MainThreadHandler;
import e.o.a.c.o.router.RouterNavigator;
import app.event.EventBusHelper;
import app.net.api.ApiUrls;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;
import app.shopping.push.PushService;
import app.route.ToastUtils2;
import app.shop.analytics.UserTracker;
import app.shop.login.ILoginService;
import app.shop.login.VoidLoginCallback;
import app.shop.login.UserSession;
import app.text.TextHelper;

import java.util.HashMap;

@RouterService(interfaces = ILoginService.class, key = "/cpshopping/service/login", singleton = true)
public class LoginService implements ILoginService {

    public void bindWechat(Context context, String openId, @NonNull VoidLoginCallback callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.heads = new HashMap<>();
        requestParams.type = "post";
        requestParams.context = context;
        requestParams.url = ApiUrls.BIND_WECHAT_URL;
        // The open id is the only body field, sent under "userOpenid".
        requestParams.bodys = TextHelper.singletonMap("userOpenid", openId);
        NetworkRequesterImpl.getInstance().sendRequest(requestParams, new BindCallback(this, context, callback));
    }

    public void logout(Context context) {
        UserSession.currentUser = null;
        GlobalFlags.loggedIn = false;
        UserTracker.UserTrackerHolder.INSTANCE.setUser("");

        // The saved user is replaced with a blank UserInfo rather than the user just cleared from
        // UserSession.
        UserInfo faceUserInfo = new UserInfo();
        ToastUtils2.saveUserInfo(context, faceUserInfo);
        PushService.SharedHolder.INSTANCE.unbindUser();

        // The event is posted 600 ms later, after the session fields above are already reset, so
        // receivers see the logged-out state.
        MainThreadHandler.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LoginStatusChangedBean data = new LoginStatusChangedBean();
                data.setLogin(0);
                data.setTicketTokenid("");
                EventBusHelper.getDefault().post(data);
            }
        }, 600L);
    }

    public void logoutToHome(Context context) {
        logout(context);
        HashMap<String, Object> map = new HashMap<>();
        // Navigation starts right after logout returns, so the home page opens before the delayed
        // logout event is posted.
        map.put("KEY_FRAGMENT_ID", "compshopping/main/tab/web_device");
        RouterNavigator.openPageWithParams(context, "cpshopping://home/homepage", map, 2);
    }

}
