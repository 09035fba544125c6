/*
 * Holds one user record with the same members as DataObjBean except userMsg, so copying a
 * DataObjBean into this type drops that value. dataState, userId and userType are ints and flag is
 * a boolean, while the rest are Strings, unlike FirstWXBindPhoneLoginBean, where all of them are
 * text. Every accessor passes its field straight through with no checks, so null Strings and the
 * default 0 or false survive untouched. Many fields are declared after the accessors that use
 * them, which Java allows because member order does not limit access from methods.
 */
package com.selbelia.comp.module.login.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

public class LogininfoBean extends SerialBaseBean {
    public static final long serialVersionUID = 350445471103336136L;
    /**
     * An unset state reads as 0, the same as an explicit state of 0.
     */
    public int dataState;
    public String empType;
    public String empTypecode;
    /**
     * An id above Integer.MAX_VALUE (2147483647) cannot be stored here, and an id that was never
     * set reads as 0.
     */
    public int userId;

    public String merberCompname;//企业名称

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

    public int getDataState() {
        return dataState;
    }

    public void setDataState(int dataState) {
        this.dataState = dataState;
    }

    public String getMerberCompname() {
        return merberCompname;
    }

    public void setMerberCompname(String merberCompname) {
        this.merberCompname = merberCompname;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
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

    public String getRefTokenid() {
        return refTokenid;
    }

    public void setRefTokenid(String refTokenid) {
        this.refTokenid = refTokenid;
    }

    public String getUserInfoCode() {
        return userInfoCode;
    }

    public void setUserInfoCode(String userInfoCode) {
        this.userInfoCode = userInfoCode;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserRelname() {
        return userRelname;
    }

    public void setUserRelname(String userRelname) {
        this.userRelname = userRelname;
    }

    /**
     * The is-prefix getter convention for a boolean makes JavaBeans tools expose this as a
     * property named flag, which defaults to false.
     */
    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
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

    /**
     * This is an int, while userinfoType further down is an unrelated String field.
     */
    public int userType;
    public String userPhone;
    public String userImgurl;
    public String userName;
    public String companyCode;//公司账套
    public String userNickname;
    public String userCode;//员工编号
    public String refTokenid;
    /**
     * This differs from userinfoCode only by letter case; the two are independent fields with
     * their own accessors.
     */
    public String userInfoCode;
    public boolean flag;
    /**
     * This token is stored apart from refTokenid, and this class neither checks nor links the two.
     */
    public String ticketTokenid;//Ticket
    public String userinfoCode;
    public String userinfoParentCode;
    public String userinfoQuality;
    public String userinfoType;
    public String userinfoScope;
    public String userRelname;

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

    /**
     * These four fields are Strings here as in the other two user records, so they copy across
     * without conversion.
     */
    public String tginfoName;
    public String tginfoCode;
    public String tginfoCompanyurl;
    public String tginfoExchangeurl;
}
