/*
 * Plain Serializable holder of the stored user: a login flag, ids, profile text, several tokens, a
 * sign and timestamp, and the selected device. Each field sits behind a getter and a setter that
 * only read or write it. No method derives one field from another, so callers must keep the fields
 * consistent themselves, for example clearing the tokens when login is set to false.
 */
package com.selbelia.comp.shopping.module.domainservice.login;

import com.selbelia.comp.shopping.module.domainservice.device.DeviceBean;

import java.io.Serializable;

/**
 * The logged-in user as the app stores it (SharedPreferences userinfo/per_user_model, JSON).
 */
public class UserInfo implements Serializable {

    /**
     * A new object reads as logged out, since the boolean starts false.
     */
    private boolean login;
    /**
     * userId is an int, so a missing id reads as 0 rather than null, unlike userCode and the other
     * strings.
     */
    private int userId;
    private String userCode;
    private String userName;
    private String userNickname;
    private String userPhone;
    private String userImgpath;
    private String token;
    private String refreshToken;
    private String sign;
    private String timestamp;
    private String zhongQiToken;
    /**
     * isBinded holds a string, not a boolean, so callers compare its text rather than test it.
     */
    private String isBinded;
    private String userInfoCode;
    private String merberCompname;
    private String wxuserInfo;
    /**
     * dataObj is kept as a raw string and nothing here parses it, so a reader must decode it
     * itself.
     */
    private String dataObj;
    private boolean staff;
    /**
     * craneNewbie is a boxed Boolean, so it can be null when never set as well as true or false;
     * unboxing it into a boolean while it is null throws a NullPointerException.
     */
    private Boolean craneNewbie;
    private String redirectUrl;
    private String posterUrl;
    /**
     * DeviceBean extends SerialBaseBean, which is Serializable, so Java serialization of a
     * UserInfo also carries the device.
     */
    private DeviceBean deviceBean;

    /**
     * Reports the stored flag only; it does not look at the token or any expiry.
     */
    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserImgpath() {
        return userImgpath;
    }

    public void setUserImgpath(String userImgpath) {
        this.userImgpath = userImgpath;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getZhongQiToken() {
        return zhongQiToken;
    }

    public void setZhongQiToken(String zhongQiToken) {
        this.zhongQiToken = zhongQiToken;
    }

    public String getIsBinded() {
        return isBinded;
    }

    public void setIsBinded(String isBinded) {
        this.isBinded = isBinded;
    }

    public String getUserInfoCode() {
        return userInfoCode;
    }

    public void setUserInfoCode(String userInfoCode) {
        this.userInfoCode = userInfoCode;
    }

    public String getMerberCompname() {
        return merberCompname;
    }

    public void setMerberCompname(String merberCompname) {
        this.merberCompname = merberCompname;
    }

    public String getWxuserInfo() {
        return wxuserInfo;
    }

    public void setWxuserInfo(String wxuserInfo) {
        this.wxuserInfo = wxuserInfo;
    }

    public String getDataObj() {
        return dataObj;
    }

    public void setDataObj(String dataObj) {
        this.dataObj = dataObj;
    }

    public boolean isStaff() {
        return staff;
    }

    public void setStaff(boolean staff) {
        this.staff = staff;
    }

    public Boolean getCraneNewbie() {
        return craneNewbie;
    }

    public void setCraneNewbie(Boolean craneNewbie) {
        this.craneNewbie = craneNewbie;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public DeviceBean getDeviceBean() {
        return deviceBean;
    }

    public void setDeviceBean(DeviceBean deviceBean) {
        this.deviceBean = deviceBean;
    }
}
