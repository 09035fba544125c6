package app.device.user;

import app.shop.login.LoginManager;

public class UserSession {

    /**
     * 获取用户信息
     */
    public int getUserId() {
        // With no user info loaded, this returns 0 for the id and getUserPhone returns an empty
        // string.
        return LoginManager.userInfo == null ? 0 : LoginManager.userInfo.getUserId();
    }

    public String getUserPhone() {
        return LoginManager.userInfo == null ? "" : LoginManager.userInfo.getUserPhone();
    }

    public String getToken() {
        return LoginManager.getToken();
    }

    public boolean isLoggedIn() {
        return LoginManager.isLoggedIn();
    }
}
