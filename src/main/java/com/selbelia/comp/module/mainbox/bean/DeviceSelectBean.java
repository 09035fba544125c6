/*
 * Holds one selectable device category entry as a plain data object and can turn it into a
 * DeviceBean. Every instance field has a getter and setter that return or store it unchanged.
 * toDeviceBean is the only logic: it builds a fresh DeviceBean carrying a subset of these fields.
 */
package com.selbelia.comp.module.mainbox.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;
import com.selbelia.comp.shopping.module.domainservice.device.DeviceBean;

public class DeviceSelectBean extends SerialBaseBean {
    /**
     * Serialization version stamp; changing it stops instances serialized with the old value from
     * being read back.
     */
    public static final long serialVersionUID = 6733604180628050140L;

    /**
     * All fields are strings, including the gmt timestamps, and none of them is parsed or checked
     * here.
     */
    public String classtreeType;
    /**
     * Held only as a code string; nothing here resolves it to a parent entry object.
     */
    public String classtreeParentcode;
    public String channelName;
    public String gmtModified;
    public String channelCode;
    public String classtreeCode;
    public String memberCode;
    public String classtreeLogo;
    public String classtreeName;
    public String memberName;
    public String classtreeId;
    public String gmtCreate;
    /**
     * dataState and tenantCode are kept as given, and they do not affect toDeviceBean.
     */
    public String dataState;
    public String tenantCode;
    public String classtreeLast;

    public String getClasstreeType() {
        return classtreeType;
    }

    public void setClasstreeType(String classtreeType) {
        this.classtreeType = classtreeType;
    }

    public String getClasstreeParentcode() {
        return classtreeParentcode;
    }

    public void setClasstreeParentcode(String classtreeParentcode) {
        this.classtreeParentcode = classtreeParentcode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getClasstreeCode() {
        return classtreeCode;
    }

    public void setClasstreeCode(String classtreeCode) {
        this.classtreeCode = classtreeCode;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getClasstreeLogo() {
        return classtreeLogo;
    }

    public void setClasstreeLogo(String classtreeLogo) {
        this.classtreeLogo = classtreeLogo;
    }

    public String getClasstreeName() {
        return classtreeName;
    }

    public void setClasstreeName(String classtreeName) {
        this.classtreeName = classtreeName;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getClasstreeId() {
        return classtreeId;
    }

    public void setClasstreeId(String classtreeId) {
        this.classtreeId = classtreeId;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getDataState() {
        return dataState;
    }

    public void setDataState(String dataState) {
        this.dataState = dataState;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getClasstreeLast() {
        return classtreeLast;
    }

    public void setClasstreeLast(String classtreeLast) {
        this.classtreeLast = classtreeLast;
    }

    /**
     * Copies only the logo, name, code and id of the classtree plus memberCode; the type, parent
     * code, channel fields, member name, timestamps, data state, tenant code and classtreeLast are
     * all left out.
     */
    public DeviceBean toDeviceBean(){
        // Each call builds a new DeviceBean, so later edits to the result do not affect this
        // entry, although both refer to the same string objects.
        DeviceBean deviceBean = new DeviceBean();
        deviceBean.setClasstreeLogo(this.classtreeLogo);
        deviceBean.setClasstreeName(this.classtreeName);
        deviceBean.setClasstreeCode(this.classtreeCode);
        deviceBean.setClasstreeId(this.classtreeId);
        deviceBean.setMemberCode(this.memberCode);
        // For example, an entry with classtreeName and channelName set yields a DeviceBean that
        // has the same name but carries no channel data.
        return deviceBean;
    }
}
