/*
 * Holds one evaluation-scope record as public fields with plain getters and setters that store and
 * return values unchanged. Unlike ContentObj, it keeps gmtCreate and gmtModified as long and
 * dataState as an int, while codes, names and template fields stay String. The accessors are
 * listed alphabetically rather than in field order, but each still pairs with the field of the
 * same name.
 */
package com.selbelia.comp.modlule.itemdetail.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

public class EvaluateScopeReList extends SerialBaseBean {

    public static final long serialVersionUID = 2437369514690783815L;

    public String appmanageIcode;

    public String evaluateScopeCode;

    /**
     * Primitive long, so an unset id reads 0 and cannot be told apart from an id of 0.
     */
    public long evaluateScopeId;

    public String evaluateSgCode;

    public String evaluateScopeValue;

    public String channelCode;

    public String channelName;

    /**
     * An int here but a String in ContentObj; 0 is both the default and a possible real state, so
     * an unset value and 0 look the same.
     */
    public int dataState;

    /**
     * A long value; nothing here says which unit it counts, and no check keeps gmtModified at or
     * after gmtCreate.
     */
    public long gmtCreate;

    public long gmtModified;

    public String memo;

    public String tenantCode;

    /**
     * The template fields are independent Strings; setting templateCode does not fill
     * templateTitle or any of the others.
     */
    public String templateCode;

    public String templateContentType;

    public String templateType;

    public String templateTitle;

    public String templateValuesCode;

    /**
     * Getters return the stored values directly: String ones give null when unset, and numeric
     * ones give 0.
     */
    public String getAppmanageIcode() {
        return appmanageIcode;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getDataState() {
        return dataState;
    }

    public String getEvaluateScopeCode() {
        return evaluateScopeCode;
    }

    public long getEvaluateScopeId() {
        return evaluateScopeId;
    }

    public String getEvaluateScopeValue() {
        return evaluateScopeValue;
    }

    public String getEvaluateSgCode() {
        return evaluateSgCode;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public long getGmtModified() {
        return gmtModified;
    }

    public String getMemo() {
        return memo;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public String getTemplateContentType() {
        return templateContentType;
    }

    public String getTemplateTitle() {
        return templateTitle;
    }

    public String getTemplateType() {
        return templateType;
    }

    public String getTemplateValuesCode() {
        return templateValuesCode;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    /**
     * Setters overwrite without validation, and setEvaluateScopeId and the gmt setters accept
     * negative values.
     */
    public void setAppmanageIcode(String appmanageIcode) {
        this.appmanageIcode = appmanageIcode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setDataState(int dataState) {
        this.dataState = dataState;
    }

    public void setEvaluateScopeCode(String evaluateScopeCode) {
        this.evaluateScopeCode = evaluateScopeCode;
    }

    public void setEvaluateScopeId(long evaluateScopeId) {
        this.evaluateScopeId = evaluateScopeId;
    }

    public void setEvaluateScopeValue(String evaluateScopeValue) {
        this.evaluateScopeValue = evaluateScopeValue;
    }

    public void setEvaluateSgCode(String evaluateSgCode) {
        this.evaluateSgCode = evaluateSgCode;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setGmtModified(long gmtModified) {
        this.gmtModified = gmtModified;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public void setTemplateContentType(String templateContentType) {
        this.templateContentType = templateContentType;
    }

    public void setTemplateTitle(String templateTitle) {
        this.templateTitle = templateTitle;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    public void setTemplateValuesCode(String templateValuesCode) {
        this.templateValuesCode = templateValuesCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

}
