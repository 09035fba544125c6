package com.selbelia.comp.shopping.module.domainservice.login;

/**
 * The dataObj JSON stored with the user.
 */
public class UserInfoDataObj {

    private String userPhone;

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
