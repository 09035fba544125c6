package com.selbelia.comp.shopping.module.domainservice.login;

/**
 * Event: the login has expired; whether to open the login page and clear the stored login.
 */
public class LoginStatusBean {

    private boolean canJumpLogin;
    private boolean clearLoginData;

    public boolean isCanJumpLogin() {
        return canJumpLogin;
    }

    public void setCanJumpLogin(boolean canJumpLogin) {
        this.canJumpLogin = canJumpLogin;
    }

    public boolean isClearLoginData() {
        return clearLoginData;
    }

    public void setClearLoginData(boolean clearLoginData) {
        this.clearLoginData = clearLoginData;
    }
}
