/*
 * Answers user id, token and login state by reading LoginEnvironment, so its results follow
 * whatever user info was last stored there.
 */
package com.selbelia.comp.module.shoppoing.launcher.user;

import com.selbelia.comp.shopping.module.domainservice.login.LoginEnvironment;
import com.selbelia.comp.shopping.module.domainservice.login.UserInfo;

/**
 * <p>
 * 描述：UCenterImpl
 */
public class UCenterImpl {

    public int getUserId() {
        UserInfo info = LoginEnvironment.userInfo;
        // With no stored user info, the id reported is 0.
        if (info == null) {
            return 0;
        }
        return info.getUserId();
    }

    public String getToken() {
        return LoginEnvironment.getToken();
    }

    public boolean isLogin() {
        return LoginEnvironment.isLoggedIn();
    }

}
