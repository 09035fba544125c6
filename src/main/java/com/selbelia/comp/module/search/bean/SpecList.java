/*
 * SpecList is a flat data holder for one spec value entry, made of public String fields plus a
 * long id, each with a plain getter and setter. It declares no equals, hashCode or
 * serialVersionUID of its own, so only the accessors are defined in this class.
 */
package com.selbelia.comp.module.search.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

/**
 * No serialVersionUID is declared here. If the class goes through Java serialization, the runtime
 * derives one from the class shape, so adding or renaming a field breaks reading of older streams.
 */
public class SpecList  extends SerialBaseBean {
    public String specValueCode;
    public String specValueType;
    public String specValueBillno;
    public String specName;
    /**
     * Being a primitive long, an unset id reads 0, and no separate absent state exists.
     */
    public long specValueId;
    /**
     * specOptionNum and specOptionNum1 are independent fields, and setting one leaves the other
     * unchanged.
     */
    public String specOptionNum;
    public String appmanageIcode;
    public String specGroupCode;
    public String tenantCode;
    public String specCode;
    public String specValueFlag;
    public String specValueValue;
    public String spuCode;
    public String specOptionNum1;

    /**
     * Each accessor below copies its value straight in or out, with no checks, so null strings are
     * stored as given.
     */
    public String getSpecValueCode() {
        return specValueCode;
    }

    public void setSpecValueCode(String specValueCode) {
        this.specValueCode = specValueCode;
    }

    public String getSpecValueType() {
        return specValueType;
    }

    public void setSpecValueType(String specValueType) {
        this.specValueType = specValueType;
    }

    public String getSpecValueBillno() {
        return specValueBillno;
    }

    public void setSpecValueBillno(String specValueBillno) {
        this.specValueBillno = specValueBillno;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public long getSpecValueId() {
        return specValueId;
    }

    /**
     * Any long is accepted, including 0 and negatives, and it overwrites the previous id.
     */
    public void setSpecValueId(long specValueId) {
        this.specValueId = specValueId;
    }

    public String getSpecOptionNum() {
        return specOptionNum;
    }

    public void setSpecOptionNum(String specOptionNum) {
        this.specOptionNum = specOptionNum;
    }

    public String getAppmanageIcode() {
        return appmanageIcode;
    }

    public void setAppmanageIcode(String appmanageIcode) {
        this.appmanageIcode = appmanageIcode;
    }

    public String getSpecGroupCode() {
        return specGroupCode;
    }

    public void setSpecGroupCode(String specGroupCode) {
        this.specGroupCode = specGroupCode;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getSpecCode() {
        return specCode;
    }

    public void setSpecCode(String specCode) {
        this.specCode = specCode;
    }

    public String getSpecValueFlag() {
        return specValueFlag;
    }

    public void setSpecValueFlag(String specValueFlag) {
        this.specValueFlag = specValueFlag;
    }

    public String getSpecValueValue() {
        return specValueValue;
    }

    public void setSpecValueValue(String specValueValue) {
        this.specValueValue = specValueValue;
    }

    public String getSpuCode() {
        return spuCode;
    }

    public void setSpuCode(String spuCode) {
        this.spuCode = spuCode;
    }

    public String getSpecOptionNum1() {
        return specOptionNum1;
    }

    public void setSpecOptionNum1(String specOptionNum1) {
        this.specOptionNum1 = specOptionNum1;
    }

}
