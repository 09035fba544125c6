/*
 * Carries one classification-tree record with channel, member, tenant and bookkeeping fields, each
 * public with a plain getter and setter. It is reached through UserDeviceInfoDataObj.dataObj. The
 * field set matches DeviceClassBean, except that gmtCreate and gmtModified are Strings and there
 * is no select flag or conversion to DeviceBean. Moving data between the two classes therefore
 * needs the caller to convert the gmt values.
 */
package com.selbelia.comp.module.associate.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

public class UserDeviceObj extends SerialBaseBean {

    /**
     * If instances go through Java serialization, changing this value stops forms written earlier
     * from being read back.
     */
    public static final long serialVersionUID = 6349805159111057711L;
    public String channelCode;
    public String channelName;
    public String classtreeCode;
    public String classtreeId;
    public String classtreeLast;
    public String classtreeLogo;
    public String classtreeName;
    public String classtreeParentcode;
    public String classtreeType;
    /**
     * dataState is an int and defaults to 0 when never set, while every other instance field here
     * is a reference that defaults to null.
     */
    public int dataState;
    /**
     * gmtCreate and gmtModified are Strings, so their format depends on whoever set them, and
     * nothing here parses or validates them.
     */
    public String gmtCreate;
    public String gmtModified;
    public String memberName;
    public String memo;
    public String tenantCode;
    public String memberCode;
    /**
     * pntreeCode and classtreeParentcode are separate fields, and setting one does not update the
     * other.
     */
    public String pntreeCode;
    public String appmanageIcode;
    /**
     * childList is typed Object, and the getter returns whatever was stored, so callers must check
     * its type and cast it.
     */
    public Object childList;

    public String getAppmanageIcode() {
        return appmanageIcode;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public Object getChildList() {
        return childList;
    }

    public String getClasstreeCode() {
        return classtreeCode;
    }

    public String getClasstreeId() {
        return classtreeId;
    }

    public String getClasstreeLast() {
        return classtreeLast;
    }

    public String getClasstreeLogo() {
        return classtreeLogo;
    }

    public String getClasstreeName() {
        return classtreeName;
    }

    public String getClasstreeParentcode() {
        return classtreeParentcode;
    }

    public String getClasstreeType() {
        return classtreeType;
    }

    public int getDataState() {
        return dataState;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemo() {
        return memo;
    }

    public String getPntreeCode() {
        return pntreeCode;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setAppmanageIcode(String appmanageIcode) {
        this.appmanageIcode = appmanageIcode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChildList(Object childList) {
        this.childList = childList;
    }

    public void setClasstreeCode(String classtreeCode) {
        this.classtreeCode = classtreeCode;
    }

    public void setClasstreeId(String classtreeId) {
        this.classtreeId = classtreeId;
    }

    public void setClasstreeLast(String classtreeLast) {
        this.classtreeLast = classtreeLast;
    }

    public void setClasstreeLogo(String classtreeLogo) {
        this.classtreeLogo = classtreeLogo;
    }

    public void setClasstreeName(String classtreeName) {
        this.classtreeName = classtreeName;
    }

    public void setClasstreeParentcode(String classtreeParentcode) {
        this.classtreeParentcode = classtreeParentcode;
    }

    public void setClasstreeType(String classtreeType) {
        this.classtreeType = classtreeType;
    }

    public void setDataState(int dataState) {
        this.dataState = dataState;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setPntreeCode(String pntreeCode) {
        this.pntreeCode = pntreeCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
