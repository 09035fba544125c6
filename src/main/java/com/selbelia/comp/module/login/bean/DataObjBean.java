/*
 * Holds one user record as flat public fields, each also reachable through a getter and setter
 * that read or write that same field directly, with no checks, conversion or copying. A setter
 * therefore accepts null, and a field never set keeps its Java default: null for Strings, 0 for
 * the int fields and false for flag. dataState, userId and userType are ints and flag is a boolean
 * here, while the same-named fields of FirstWXBindPhoneLoginBean are Strings. Moving data between
 * the two therefore needs explicit conversion, for example dataState 1 becoming "1" one way and
 * Integer.parseInt("1") the other.
 */
package com.selbelia.comp.module.login.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

public class DataObjBean extends SerialBaseBean {
    /**
     * As a static final long named serialVersionUID, this is the value Java serialization compares
     * when an instance is read back, provided the class is serializable; changing it makes
     * previously serialized forms fail to load with InvalidClassException.
     */
    public static final long serialVersionUID = 6940937039227226553L;

    public String tginfoName;//渠道名称

    public String getTginfoName(){
        return  tginfoName;
    }

    public void setTginfoName(String tginfoName){
        this.tginfoName=tginfoName;
    }
    public String tginfoCode;//渠道编号

    public String getTginfoCode(){
        return  tginfoCode;
    }

    public void setTginfoCode(String tginfoCode){
        this.tginfoCode=tginfoCode;
    }

    public String tginfoCompanyurl;//显示渠道信息的URL

    public String getTginfoCompanyurl(){
        return  tginfoCompanyurl;
    }

    public void setTginfoCompanyurl(String tginfoCompanyurl){
        this.tginfoCompanyurl=tginfoCompanyurl;
    }

    public String tginfoExchangeurl;//兑换域名

    public String getTginfoExchangeurl(){
        return  tginfoExchangeurl;
    }

    public void setTginfoExchangeurl(String tginfoExchangeurl){
        this.tginfoExchangeurl=tginfoExchangeurl;
    }

    /**
     * An int defaults to 0, so an unset state cannot be told apart from an explicit state of 0.
     */
    public int dataState;
    public String empType;
    /**
     * The flag is held as text, so "true" and "false" must be compared or parsed as Strings, and a
     * null here is neither of them.
     */
    public String userMsg;//true,false判断情况

    public String getUserMsg() {
        return userMsg;
    }

    public void setUserMsg(String userMsg) {
        this.userMsg = userMsg;
    }

    public String getEmpType() {
        return empType;
    }

    public void setEmpType(String empType) {
        this.empType = empType;
    }

    /**
     * This getter reads a field declared further down, which Java permits because member order
     * inside a class does not limit access from methods.
     */
    public String getEmpTypecode() {
        return empTypecode;
    }

    public void setEmpTypecode(String empTypecode) {
        this.empTypecode = empTypecode;
    }

    public String empTypecode;
    /**
     * An int cannot hold an id above 2147483647, and an id that was never set reads as 0.
     */
    public int userId;

    public int getDataState() {
        return dataState;
    }

    public void setDataState(int dataState) {
        this.dataState = dataState;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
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

    public String getUserRelname() {
        return userRelname;
    }

    public void setUserRelname(String userRelname) {
        this.userRelname = userRelname;
    }

    /**
     * This boolean uses the is-prefix getter convention, so JavaBeans tools expose it as a
     * property named flag; it defaults to false.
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

    /**
     * Java names are case-sensitive, so userinfoCode and userInfoCode are two separate fields with
     * their own accessors, and writing one leaves the other untouched.
     */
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

    public String merberCompname;//企业名称
    public String companyCode;//公司账套
    public String userNickname;//昵称
    /**
     * This is an int defaulting to 0, while userinfoType below is a separate String field.
     */
    public int userType;
    public String userPhone;
    public String userImgurl;
    public String userName;
    /**
     * This is kept apart from ticketTokenid, and nothing in this class links or checks the two
     * tokens.
     */
    public String refTokenid;
    public String userCode;
    public String userInfoCode;
    public boolean flag;
    public String ticketTokenid;
    public String userinfoCode;
    public String userinfoParentCode;
    public String userinfoQuality;
    public String userinfoType;
    public String userinfoScope;
    public String userRelname;
}
