/*
 * Holds five string fields of one class-tree node with plain getters and setters. It is
 * Serializable through SerialBaseBean, so it can travel inside a serialized UserInfo.
 */
package com.selbelia.comp.shopping.module.domainservice.device;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

/**
 * The selected machine type (class tree node) kept by DeviceStore.
 */
public class DeviceBean extends SerialBaseBean {

    /**
     * All fields are strings, ids and codes included, and they stay null until set; nothing here
     * checks them.
     */
    public String classtreeId;
    public String classtreeCode;
    public String classtreeName;
    public String classtreeLogo;
    public String memberCode;

    public String getClasstreeId() {
        return classtreeId;
    }

    public void setClasstreeId(String classtreeId) {
        this.classtreeId = classtreeId;
    }

    public String getClasstreeCode() {
        return classtreeCode;
    }

    public void setClasstreeCode(String classtreeCode) {
        this.classtreeCode = classtreeCode;
    }

    public String getClasstreeName() {
        return classtreeName;
    }

    public void setClasstreeName(String classtreeName) {
        this.classtreeName = classtreeName;
    }

    public String getClasstreeLogo() {
        return classtreeLogo;
    }

    public void setClasstreeLogo(String classtreeLogo) {
        this.classtreeLogo = classtreeLogo;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }
}
