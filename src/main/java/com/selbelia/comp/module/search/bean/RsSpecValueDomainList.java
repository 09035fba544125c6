/*
 * Holds one spec value record as 14 public fields, each with a plain getter and setter and no
 * logic. It ties a spec code, group and name to a value code, type, flag and value for an spuCode;
 * values are stored as given, Strings null and the id 0 until set.
 */
package com.selbelia.comp.module.search.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

public class RsSpecValueDomainList extends SerialBaseBean {

    public String appmanageIcode;
    public String specCode;
    public String specGroupCode;
    public String specName;
    /**
     * specOptionNum and specOptionNum1 are held as Strings, not numbers, so any arithmetic or
     * numeric comparison needs parsing first, and text order puts "10" before "9".
     */
    public String specOptionNum;
    public String specOptionNum1;
    public String specValueBillno;
    public String specValueCode;
    public String specValueFlag;
    /**
     * specValueId is a long and reads 0 when unset, the same as an explicit id of 0.
     */
    public long specValueId;
    public String specValueType;
    /**
     * specValueValue is free text stored as given; nothing checks it against specValueType.
     */
    public String specValueValue;
    public String spuCode;
    public String tenantCode;

    /**
     * Getters return fields directly and setters overwrite only their own field, without
     * validation.
     */
    public String getAppmanageIcode() {
        return appmanageIcode;
    }

    public String getSpecCode() {
        return specCode;
    }

    public String getSpecGroupCode() {
        return specGroupCode;
    }

    public String getSpecName() {
        return specName;
    }

    public String getSpecOptionNum() {
        return specOptionNum;
    }

    public String getSpecOptionNum1() {
        return specOptionNum1;
    }

    public String getSpecValueBillno() {
        return specValueBillno;
    }

    public String getSpecValueCode() {
        return specValueCode;
    }

    public String getSpecValueFlag() {
        return specValueFlag;
    }

    public long getSpecValueId() {
        return specValueId;
    }

    public String getSpecValueType() {
        return specValueType;
    }

    public String getSpecValueValue() {
        return specValueValue;
    }

    public String getSpuCode() {
        return spuCode;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setAppmanageIcode(String appmanageIcode) {
        this.appmanageIcode = appmanageIcode;
    }

    public void setSpecCode(String specCode) {
        this.specCode = specCode;
    }

    public void setSpecGroupCode(String specGroupCode) {
        this.specGroupCode = specGroupCode;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public void setSpecOptionNum(String specOptionNum) {
        this.specOptionNum = specOptionNum;
    }

    public void setSpecOptionNum1(String specOptionNum1) {
        this.specOptionNum1 = specOptionNum1;
    }

    public void setSpecValueBillno(String specValueBillno) {
        this.specValueBillno = specValueBillno;
    }

    public void setSpecValueCode(String specValueCode) {
        this.specValueCode = specValueCode;
    }

    public void setSpecValueFlag(String specValueFlag) {
        this.specValueFlag = specValueFlag;
    }

    public void setSpecValueId(long specValueId) {
        this.specValueId = specValueId;
    }

    public void setSpecValueType(String specValueType) {
        this.specValueType = specValueType;
    }

    public void setSpecValueValue(String specValueValue) {
        this.specValueValue = specValueValue;
    }

    public void setSpuCode(String spuCode) {
        this.spuCode = spuCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
