/*
 * Holds the data part of a login reply: a token, an openid, user info as text, a register flag, a
 * redirect address and two loosely typed values, each behind a plain getter and setter.
 */
package com.selbelia.comp.module.login.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

/**
 * 微信登录接口的对应的dataObj
 *
 */
public class DataobjLoginBean extends SerialBaseBean {
    public static final long serialVersionUID = 5629581495930148810L;
    public String access_token;//accessToken
    public String userOpenid; //唯一标识码
    public String userInfo;//用户信息
    /**
     * Defaults to false when never set, so an unfilled bean reads as not registering.
     */
    public boolean register;//是否是注册
    /**
     * Both are declared as Object, so any value type is accepted and the getters return Object;
     * callers must check the runtime type before casting, and both default to null.
     */
    public Object userPhone, userUnionid;
    public String redirectURL;//重定向URL

    public String getRedirectURL() {
        return redirectURL;
    }

    public void setRedirectURL(String redirectURL) {
        this.redirectURL = redirectURL;
    }

    public boolean isRegister() {
        return register;
    }

    public void setRegister(boolean register) {
        this.register = register;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getUserOpenid() {
        return userOpenid;
    }

    public void setUserOpenid(String userOpenid) {
        this.userOpenid = userOpenid;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public Object getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(Object userPhone) {
        this.userPhone = userPhone;
    }

    public Object getUserUnionid() {
        return userUnionid;
    }

    public void setUserUnionid(Object userUnionid) {
        this.userUnionid = userUnionid;
    }

}
