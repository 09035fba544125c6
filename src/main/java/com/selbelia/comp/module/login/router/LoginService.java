/*
 * Logout service registered with WMRouter as a singleton under /cpshopping/service/login. Logout
 * clears the in-memory user, stores an empty UserInfo, and then broadcasts a logged-out status on
 * EventBus.
 */
package com.selbelia.comp.module.login.router;

import android.content.Context;

import com.module.utils.ThreadUtils;
import com.sankuai.waimai.router.annotation.RouterService;
import com.selbelia.comp.shopping.module.domainservice.login.INewLoginService;
import com.selbelia.comp.shopping.module.domainservice.login.LoginEnvironment;
import com.selbelia.comp.shopping.module.domainservice.login.LoginStatusChangedBean;
import com.selbelia.comp.shopping.module.domainservice.login.UserInfo;

import app.route.ToastUtils2;

import org.greenrobot.eventbus.EventBus;

@RouterService(interfaces = INewLoginService.class, key = "/cpshopping/service/login", singleton = true)
public class LoginService                implements INewLoginService {

    @Override
    public final void logout(Context context) {
        // Cleared first, so any code that reads LoginEnvironment during the delay already sees no
        // user.
        LoginEnvironment.userInfo = null;
        ToastUtils2.saveUserInfo(context, new UserInfo());
        // 延迟发送退出登录的状态通知
        ThreadUtils.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 600 ms later on the main handler. Subscribers therefore receive login 0 and
                // an empty ticket token id only after both stores have been cleared.
                LoginStatusChangedBean loginStatusChangedBean = new LoginStatusChangedBean();
                loginStatusChangedBean.setLogin(0);
                loginStatusChangedBean.setTicketTokenid("");
                EventBus.getDefault().post(loginStatusChangedBean);
            }
        }, 600);
    }
}
