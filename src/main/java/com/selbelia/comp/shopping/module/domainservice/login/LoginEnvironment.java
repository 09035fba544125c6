/*
 * Process-wide login state held in one volatile static UserInfo, which the static helpers read.
 */
package com.selbelia.comp.shopping.module.domainservice.login;

public class LoginEnvironment {

    public static volatile UserInfo userInfo = null;


    public static String getToken() {
        // The volatile field is read once into a local, so a concurrent reset to null cannot
        // strike between the null check and the call; with no user, the helpers return an empty
        // token and false.
        UserInfo info = LoginEnvironment.userInfo;
        return info == null ? "" : info.getToken();
    }

    public static boolean isLoggedIn() {
        UserInfo info = LoginEnvironment.userInfo;
        return info == null ? false : info.isLogin();
    }


}
