package app.shop.login;

import com.selbelia.comp.shopping.module.domainservice.login.UserInfo;

public class UserSession {
    /**
     * Volatile so other threads see the latest assigned user.
     */
    public static volatile UserInfo currentUser;

    /**
     * 判断用户是否已登录
     */
    public static boolean isLoggedIn() {
        return currentUser != null && currentUser.isLogin();
    }

    /**
     * 获取刷新 Token
     */
    public static String getRefreshToken() {
        // With no user set, these getters return an empty string instead of null.
        return currentUser == null ? "" : currentUser.getRefreshToken();
    }

    /**
     * 获取 Token
     */
    public static String getToken() {
        return currentUser == null ? "" : currentUser.getToken();
    }

    /**
     * 获取用户代码
     */
    public static String getUserCode() {
        return currentUser == null ? "" : currentUser.getUserCode();
    }
}
