/*
 * Reads the signed-in user from the shared app.shop.login.UserSession, returning 0 or an empty
 * string when no user is set, and passes token and login-state checks straight through.
 */
package app.device.user;

import com.selbelia.comp.shopping.module.domainservice.login.UserInfo;

public class UserSession {

    /**
     * 获取用户信息
     */
    public int getUserId() {
        UserInfo user = app.shop.login.UserSession.currentUser;
        return user == null ? 0 : user.getUserId();
    }

    public String getUserPhone() {
        UserInfo user = app.shop.login.UserSession.currentUser;
        return user == null ? "" : user.getUserPhone();
    }

    public String getToken() {
        return app.shop.login.UserSession.getToken();
    }

    public boolean isLoggedIn() {
        return app.shop.login.UserSession.isLoggedIn();
    }
}
