/*
 * Account profile payload, the type that DataObj holds in dataObj. It keeps identity, contact,
 * registration, sync, fee, timing and partner values as plain public fields. The field types line
 * up with the sample keys and values above, and whole-number times are held as long. The class has
 * no equals or hashCode, so two instances compare by identity only. Accessors hold no logic and
 * are in alphabetical order, and the two boolean getters use the is prefix.
 */
package com.selbelia.comp.shopping.module.mine.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

public class UserInformation extends SerialBaseBean {

    /**
     * "userId": 0,
     * "userCode": "",
     * "userName": "",
     * "userPhone": "",
     * "userNickname": "",
     * "userImgurl": "",
     * "userImgpath": "",
     * "userType": 3,
     * "roleCode": "",
     * "areaCode": "",
     * "demoFlag": 0,
     * "userinfoPhone": "",
     * "userinfoType": 1,
     * "userinfoCode": "",
     * "userinfoCompname": "",
     * "userinfoQuality": "",
     * "userinfoState": 0,
     * "userinfoLevel": 0,
     * "userinfoOrder": 0,
     * "userinfoProdsync": 1,
     * "userinfoTestsync": 1,
     * "userinfoBtate": 0,
     * "userinfoEdate": 0,
     * "userinfoFeestatus": 0,
     * "tenantCode": "",
     * "gmtCreate": 1583134893000,
     * "gmtModified": 1588647190000,
     * "gmtValid": 0,
     * "dataState": 1,
     * "partnerCode": "",
     * "partnerType": 0,
     * "companyType": 0,
     * "userPcode": "",
     * "autoCheck": false,
     * "agentFlag": false
     */

    public int userId;//数据ID
    /**
     * String fields start null and stay null if the data omits them, and their getters pass that
     * null through unchanged.
     */
    public String userCode;//用户编码
    public String userName;//用户名称
    public String userPhone;//用户电话
    public String userNickname;//用户昵称
    public String userImgurl;//用户头像图片
    public String userImgpath;//用户头像图片路径
    /**
     * userType is stored as a raw int such as the sample's 3, and nothing in this class maps it to
     * an enum.
     */
    public int userType;//用户类型

    public String roleCode;//角色值
    public String areaCode;//地址代码
    /**
     * demoFlag is an int, not a boolean, so a nonzero value is kept as it is rather than reduced
     * to true.
     */
    public int demoFlag;//演示标记
    public String userinfoPhone;//用户注册电话
    public int userinfoType;//用户注册类型
    public String userinfoCode;//用户注册编码
    public String userinfoCompname;//用户公司名称
    public String userinfoQuality;//资质使用
    /**
     * userinfoState, userinfoLevel and userinfoOrder are plain ints with no range check, so
     * negative values are stored as given.
     */
    public int userinfoState;//状态（枚举）
    public int userinfoLevel;//级别
    public int userinfoOrder;//排序

    /**
     * The two sync counts are ints and default to 0 when omitted. The sample shows 1 for each.
     */
    public int userinfoProdsync;//同步产品数量
    public int userinfoTestsync;//同步试验室数量
    public int userinfoBtate;//移动端状态
    /**
     * userinfoEdate is a long like the gmt fields, so it can hold values above Integer.MAX_VALUE
     * (2147483647).
     */
    public long userinfoEdate;//有效期
    public int userinfoFeestatus;//费用状态

    public String tenantCode;//租户代码
    /**
     * gmtCreate must be a long because its sample, 1583134893000, exceeds Integer.MAX_VALUE
     * (2147483647), so an int field could not hold it.
     */
    public long gmtCreate;//创建时间
    /**
     * gmtModified's sample, 1588647190000, is also beyond int range.
     */
    public long gmtModified;//修改时间
    /**
     * gmtValid defaults to 0L when absent, which matches its sample value.
     */
    public long gmtValid;//有效时间
    public int dataState;//数据状态

    public String partnerCode;//合作伙伴编码
    public int partnerType;//合作伙伴类型
    /**
     * companyType and partnerType are separate ints, each read and written through its own getter
     * and setter.
     */
    public int companyType;
    public String userPcode;//用户父级编码

    /**
     * autoCheck and agentFlag default to false when omitted, which matches the sample. Their
     * getters use the is prefix, so JavaBeans-style tools see the properties as autoCheck and
     * agentFlag.
     */
    public boolean autoCheck;
    public boolean agentFlag;//是否为代理经销商



    /**
     * Accessors follow alphabetical order rather than field order, so put new ones in the same
     * order.
     */
    public String getAreaCode() {
        return this.areaCode;
    }

    public int getCompanyType() {
        return this.companyType;
    }

    public int getDataState() {
        return this.dataState;
    }

    public int getDemoFlag() {
        return this.demoFlag;
    }

    public long getGmtCreate() {
        return this.gmtCreate;
    }

    public long getGmtModified() {
        return this.gmtModified;
    }

    public long getGmtValid() {
        return this.gmtValid;
    }

    public String getPartnerCode() {
        return this.partnerCode;
    }

    public int getPartnerType() {
        return this.partnerType;
    }

    public String getRoleCode() {
        return this.roleCode;
    }

    public String getTenantCode() {
        return this.tenantCode;
    }

    public String getUserCode() {
        return this.userCode;
    }

    /**
     * userId is an int here, but DeviceInfoData keeps its userId as a String, so comparing the two
     * needs a conversion.
     */
    public int getUserId() {
        return this.userId;
    }

    public String getUserImgpath() {
        return this.userImgpath;
    }

    public String getUserImgurl() {
        return this.userImgurl;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getUserNickname() {
        return this.userNickname;
    }

    public String getUserPcode() {
        return this.userPcode;
    }

    public String getUserPhone() {
        return this.userPhone;
    }

    public int getUserType() {
        return this.userType;
    }

    public int getUserinfoBtate() {
        return this.userinfoBtate;
    }

    public String getUserinfoCode() {
        return this.userinfoCode;
    }

    public String getUserinfoCompname() {
        return this.userinfoCompname;
    }

    /**
     * Returns the stored long as it is, and nothing here checks it against gmtValid or the current
     * time.
     */
    public long getUserinfoEdate() {
        return this.userinfoEdate;
    }

    public int getUserinfoFeestatus() {
        return this.userinfoFeestatus;
    }

    public int getUserinfoLevel() {
        return this.userinfoLevel;
    }

    public int getUserinfoOrder() {
        return this.userinfoOrder;
    }

    public String getUserinfoPhone() {
        return this.userinfoPhone;
    }

    public int getUserinfoProdsync() {
        return this.userinfoProdsync;
    }

    public String getUserinfoQuality() {
        return this.userinfoQuality;
    }

    public int getUserinfoState() {
        return this.userinfoState;
    }

    public int getUserinfoTestsync() {
        return this.userinfoTestsync;
    }

    public int getUserinfoType() {
        return this.userinfoType;
    }

    public boolean isAgentFlag() {
        return this.agentFlag;
    }

    public boolean isAutoCheck() {
        return this.autoCheck;
    }

    /**
     * Setters store values as given with no validation, so negative ints, null strings and empty
     * strings are all kept.
     */
    public void setAgentFlag(boolean agentFlag) {
        this.agentFlag = agentFlag;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAutoCheck(boolean autoCheck) {
        this.autoCheck = autoCheck;
    }

    public void setCompanyType(int companyType) {
        this.companyType = companyType;
    }

    public void setDataState(int dataState) {
        this.dataState = dataState;
    }

    public void setDemoFlag(int demoFlag) {
        this.demoFlag = demoFlag;
    }

    /**
     * gmtCreate and gmtModified are set independently, and nothing keeps gmtModified at or after
     * gmtCreate.
     */
    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setGmtModified(long gmtModified) {
        this.gmtModified = gmtModified;
    }

    public void setGmtValid(long gmtValid) {
        this.gmtValid = gmtValid;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public void setPartnerType(int partnerType) {
        this.partnerType = partnerType;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserImgpath(String userImgpath) {
        this.userImgpath = userImgpath;
    }

    public void setUserImgurl(String userImgurl) {
        this.userImgurl = userImgurl;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public void setUserPcode(String userPcode) {
        this.userPcode = userPcode;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setUserinfoBtate(int userinfoBtate) {
        this.userinfoBtate = userinfoBtate;
    }

    public void setUserinfoCode(String userinfoCode) {
        this.userinfoCode = userinfoCode;
    }

    public void setUserinfoCompname(String userinfoCompname) {
        this.userinfoCompname = userinfoCompname;
    }

    public void setUserinfoEdate(long userinfoEdate) {
        this.userinfoEdate = userinfoEdate;
    }

    public void setUserinfoFeestatus(int userinfoFeestatus) {
        this.userinfoFeestatus = userinfoFeestatus;
    }

    public void setUserinfoLevel(int userinfoLevel) {
        this.userinfoLevel = userinfoLevel;
    }

    public void setUserinfoOrder(int userinfoOrder) {
        this.userinfoOrder = userinfoOrder;
    }

    public void setUserinfoPhone(String userinfoPhone) {
        this.userinfoPhone = userinfoPhone;
    }

    public void setUserinfoProdsync(int userinfoProdsync) {
        this.userinfoProdsync = userinfoProdsync;
    }

    public void setUserinfoQuality(String userinfoQuality) {
        this.userinfoQuality = userinfoQuality;
    }

    public void setUserinfoState(int userinfoState) {
        this.userinfoState = userinfoState;
    }

    public void setUserinfoTestsync(int userinfoTestsync) {
        this.userinfoTestsync = userinfoTestsync;
    }

    public void setUserinfoType(int userinfoType) {
        this.userinfoType = userinfoType;
    }
}
