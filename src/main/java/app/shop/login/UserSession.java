/*
 * Static access to the current user's login state and tokens, read from the volatile currentUser
 * field.
 */
package app.shop.login;

import com.selbelia.comp.shopping.module.domainservice.login.UserInfo;

public class UserSession {
    public static volatile UserInfo currentUser;

    /**
     * 判断用户是否已登录
     */
    public static boolean isLoggedIn() {
        // Each getter copies currentUser once, so the null check and the call use the same object
        // even if another thread replaces it. With no user, the string getters return an empty
        // string.
        UserInfo user = currentUser;
        return user != null && user.isLogin();
    }

    /**
     * 获取刷新 Token
     */
    public static String getRefreshToken() {
        UserInfo user = currentUser;
        return user == null ? "" : user.getRefreshToken();
    }

    /**
     * 获取 Token
     */
    public static String getToken() {
        UserInfo user = currentUser;
        return user == null ? "" : user.getToken();
    }

    /**
     * 获取用户代码
     */
    public static String getUserCode() {
        UserInfo user = currentUser;
        return user == null ? "" : user.getUserCode();
    }
}
