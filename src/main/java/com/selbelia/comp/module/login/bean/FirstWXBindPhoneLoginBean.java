/*
 * Holds one user record in which every field, including ids, states, types and the flag, is a
 * String, so response text can be stored as-is without numeric or boolean parsing. Each getter and
 * setter reads or writes its public field directly, with no validation or copying, and unset
 * fields stay null. Its members match DataObjBean's by name, and LogininfoBean's apart from
 * userMsg, but in those classes dataState, userId and userType are ints and flag is a boolean.
 * Copying across therefore needs conversion such as Integer.parseInt, which throws
 * NumberFormatException on null or non-numeric text.
 */
package com.selbelia.comp.module.login.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

/**
 * 第一次微信授权登录绑定手机号实体类bean
 *
 */
public class FirstWXBindPhoneLoginBean extends SerialBaseBean {
    /**
     * Changing this value stops previously serialized instances from being read back, provided the
     * class is serializable.
     */
    public static final long serialVersionUID = 1803220980829714288L;
    public String dataState;
    /**
     * The id is kept as text here, while DataObjBean stores userId as an int; "12" converts to 12,
     * but null or "" cannot be converted.
     */
    public String userId;
    public String merberCompname;
    public String userType;
    public String userPhone;
    public String userImgurl;
    public String userName;
    public String refTokenid;
    public String companyCode;
    public String userNickname;
    public String userCode;
    /**
     * userInfoCode and userinfoCode differ only in letter case and are two independent fields, so
     * setting one does not set the other.
     */
    public String userInfoCode;
    public String ticketTokenid;
    public String userinfoCode;
    public String userinfoParentCode;
    public String userinfoQuality;
    public String userinfoType;
    public String userinfoScope;
    /**
     * The flag is text, not a boolean: Boolean.parseBoolean gives true only for a case-insensitive
     * "true" and false for anything else, null included.
     */
    public String flag;
    public String empType;
    public String empTypecode;
    /**
     * This matches the String userMsg in DataObjBean, so it copies across without conversion;
     * LogininfoBean has no such field.
     */
    public String userMsg;
    public String userRelname;
    /**
     * The four tginfo fields are Strings in all three user records, so they copy between them one
     * to one.
     */
    public String tginfoName;
    public String tginfoCode;
    public String tginfoCompanyurl;
    public String tginfoExchangeurl;

    public String getDataState() {
        return dataState;
    }

    public void setDataState(String dataState) {
        this.dataState = dataState;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMerberCompname() {
        return merberCompname;
    }

    public void setMerberCompname(String merberCompname) {
        this.merberCompname = merberCompname;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserImgurl() {
        return userImgurl;
    }

    public void setUserImgurl(String userImgurl) {
        this.userImgurl = userImgurl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRefTokenid() {
        return refTokenid;
    }

    public void setRefTokenid(String refTokenid) {
        this.refTokenid = refTokenid;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserInfoCode() {
        return userInfoCode;
    }

    public void setUserInfoCode(String userInfoCode) {
        this.userInfoCode = userInfoCode;
    }

    public String getTicketTokenid() {
        return ticketTokenid;
    }

    public void setTicketTokenid(String ticketTokenid) {
        this.ticketTokenid = ticketTokenid;
    }

    public String getUserinfoCode() {
        return userinfoCode;
    }

    public void setUserinfoCode(String userinfoCode) {
        this.userinfoCode = userinfoCode;
    }

    public String getUserinfoParentCode() {
        return userinfoParentCode;
    }

    public void setUserinfoParentCode(String userinfoParentCode) {
        this.userinfoParentCode = userinfoParentCode;
    }

    public String getUserinfoQuality() {
        return userinfoQuality;
    }

    public void setUserinfoQuality(String userinfoQuality) {
        this.userinfoQuality = userinfoQuality;
    }

    public String getUserinfoType() {
        return userinfoType;
    }

    public void setUserinfoType(String userinfoType) {
        this.userinfoType = userinfoType;
    }

    public String getUserinfoScope() {
        return userinfoScope;
    }

    public void setUserinfoScope(String userinfoScope) {
        this.userinfoScope = userinfoScope;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
    public String getEmpType() {
        return empType;
    }

    public void setEmpType(String empType) {
        this.empType = empType;
    }

    public String getEmpTypecode() {
        return empTypecode;
    }

    public void setEmpTypecode(String empTypecode) {
        this.empTypecode = empTypecode;
    }

    public String getUserMsg() {
        return userMsg;
    }

    public void setUserMsg(String userMsg) {
        this.userMsg = userMsg;
    }

    public String getUserRelname() {
        return userRelname;
    }

    public void setUserRelname(String userRelname) {
        this.userRelname = userRelname;
    }

    public String getTginfoName() {
        return tginfoName;
    }

    public void setTginfoName(String tginfoName) {
        this.tginfoName = tginfoName;
    }

    public String getTginfoCode() {
        return tginfoCode;
    }

    public void setTginfoCode(String tginfoCode) {
        this.tginfoCode = tginfoCode;
    }

    public String getTginfoCompanyurl() {
        return tginfoCompanyurl;
    }

    public void setTginfoCompanyurl(String tginfoCompanyurl) {
        this.tginfoCompanyurl = tginfoCompanyurl;
    }

    public String getTginfoExchangeurl() {
        return tginfoExchangeurl;
    }

    public void setTginfoExchangeurl(String tginfoExchangeurl) {
        this.tginfoExchangeurl = tginfoExchangeurl;
    }
}
