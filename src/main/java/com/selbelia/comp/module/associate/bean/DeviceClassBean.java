/*
 * Carries one classification-tree record with channel, member, tenant and bookkeeping fields, plus
 * a select flag. Every field is public and has a plain getter and setter. toDeviceBean turns the
 * record into a new DeviceBean holding only the tree logo, name, code and id, so the other values
 * stay on this object. The field set matches UserDeviceObj, except that gmtCreate and gmtModified
 * are long here and that class has no select flag or conversion.
 */
package com.selbelia.comp.module.associate.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;
import com.selbelia.comp.shopping.module.domainservice.device.DeviceBean;

public class DeviceClassBean extends SerialBaseBean {

    /**
     * If instances go through Java serialization, changing this value stops forms written earlier
     * from being read back.
     */
    public static final long serialVersionUID = -6668933583964222147L;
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
     * dataState, gmtCreate and gmtModified are primitives, so an unset value reads as 0 and cannot
     * be told apart from a real 0.
     */
    public int dataState;
    public long gmtCreate;
    public long gmtModified;
    public String memberName;
    public String memo;
    public String tenantCode;
    public String memberCode;
    public String pntreeCode;
    public String appmanageIcode;
    /**
     * childList is typed Object and accepts any nested structure, so callers must check its
     * runtime type and cast it before use.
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

    public long getGmtCreate() {
        return gmtCreate;
    }

    public long getGmtModified() {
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

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setGmtModified(long gmtModified) {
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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * select is declared after its accessors but is still an ordinary instance field. It starts
     * false, and toDeviceBean does not copy it.
     */
    public boolean select;


    /**
     * Builds a fresh DeviceBean on each call and copies four string references into it. Channel,
     * member, tenant, dataState, childList and select are not carried over, and later changes to
     * the returned bean do not reach this object's fields.
     */
    public DeviceBean toDeviceBean() {
        DeviceBean deviceBean = new DeviceBean();
        deviceBean.setClasstreeLogo(this.classtreeLogo);
        deviceBean.setClasstreeName(this.classtreeName);
        deviceBean.setClasstreeCode(this.classtreeCode);
        deviceBean.setClasstreeId(this.classtreeId);
        return deviceBean;
    }


}
