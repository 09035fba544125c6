/*
 * ShopdeInfo is a plain data holder for one shopde record. It has 24 public String fields and one
 * int score. Each field has a getter and a setter that only copy the value. equals and hashCode
 * compare by value over all 25 fields, so instances work as set members or map keys only while
 * none of those fields changes.
 */
package com.selbelia.comp.module.search.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

import java.util.Objects;

public class ShopdeInfo  extends SerialBaseBean {
    /**
     * Under Java serialization, changing this value makes streams written with the old value fail
     * to deserialize with InvalidClassException. Other changes to the class shape leave it
     * unaffected.
     */
    public static final long serialVersionUID = -966840492418101669L;
    /**
     * The fields are public as well as reachable through the accessors, so callers may write them
     * directly. Nothing here checks or normalises a value; null is kept as given.
     */
    public String shopdeId;
    public String shopdeCode;
    public String dataOpbillstate;
    public String shopdeName;
    public String shopdeCompanyurl;
    public String shopdeExchangeurl;
    public String shopdeLogo;
    public String shopdeIoc;
    public String shopdeUrl;
    public String shopdeUrl1;
    public String shopdeUrl2;
    public String shopdeDecription;
    public String shopdeScope;
    public String shopdeLevel;
    public String tenantCode;
    public String memberCode;
    public String memberName;
    public String shopdeLink;
    public String mschannelCode;
    public String mschannelName;
    public String shopdeType;
    /**
     * Both timestamps are held as text, so equals compares them character by character. Two
     * strings for the same instant in different formats count as different.
     */
    public String gmtCreate;
    public String gmtModified;
    public String dataState;
    /**
     * This is a primitive, so an unset score reads 0 and cannot be told apart from a real score of
     * 0.
     */
    public int scoreValue;
    /**
     * Two fresh instances are equal, because every String is null and both scores are 0.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o){
            return true;
        }
        // An exact class comparison is used rather than instanceof, so an instance of any subclass
        // is never equal to a plain ShopdeInfo, and neither can it be equal to a subclass
        // instance.
        if (o == null || ShopdeInfo.class != o.getClass()){
            return false;
        }
        ShopdeInfo shopdeInfo = (ShopdeInfo) o;
        // The int comparison comes first, so a score mismatch returns false before any string is
        // compared. Objects.equals treats two nulls as equal and a null against a non-null as
        // unequal.
        return scoreValue == shopdeInfo.scoreValue && Objects.equals(shopdeId, shopdeInfo.shopdeId) && Objects.equals(shopdeCode, shopdeInfo.shopdeCode) && Objects.equals(dataOpbillstate, shopdeInfo.dataOpbillstate) && Objects.equals(shopdeName, shopdeInfo.shopdeName) && Objects.equals(shopdeCompanyurl, shopdeInfo.shopdeCompanyurl) && Objects.equals(shopdeExchangeurl, shopdeInfo.shopdeExchangeurl) && Objects.equals(shopdeLogo, shopdeInfo.shopdeLogo) && Objects.equals(shopdeIoc, shopdeInfo.shopdeIoc) && Objects.equals(shopdeUrl, shopdeInfo.shopdeUrl) && Objects.equals(shopdeUrl1, shopdeInfo.shopdeUrl1) && Objects.equals(shopdeUrl2, shopdeInfo.shopdeUrl2) && Objects.equals(shopdeDecription, shopdeInfo.shopdeDecription) && Objects.equals(shopdeScope, shopdeInfo.shopdeScope) && Objects.equals(shopdeLevel, shopdeInfo.shopdeLevel) && Objects.equals(tenantCode, shopdeInfo.tenantCode) && Objects.equals(memberCode, shopdeInfo.memberCode) && Objects.equals(memberName, shopdeInfo.memberName) && Objects.equals(shopdeLink, shopdeInfo.shopdeLink) && Objects.equals(mschannelCode, shopdeInfo.mschannelCode) && Objects.equals(mschannelName, shopdeInfo.mschannelName) && Objects.equals(shopdeType, shopdeInfo.shopdeType) && Objects.equals(gmtCreate, shopdeInfo.gmtCreate) && Objects.equals(gmtModified, shopdeInfo.gmtModified) && Objects.equals(dataState, shopdeInfo.dataState);
    }

    @Override
    public int hashCode() {
        // The field list must stay the same as the one in equals, so that equal objects hash
        // alike; a field added to one must be added to the other. Changing any field of an
        // instance already stored in a HashSet or used as a HashMap key moves its hash, and
        // lookups then miss it.
        return Objects.hash(shopdeId, shopdeCode, dataOpbillstate, shopdeName, shopdeCompanyurl, shopdeExchangeurl, shopdeLogo, shopdeIoc, shopdeUrl, shopdeUrl1, shopdeUrl2, shopdeDecription, shopdeScope, shopdeLevel, tenantCode, memberCode, memberName, shopdeLink, mschannelCode, mschannelName, shopdeType, gmtCreate, gmtModified, dataState, scoreValue);
    }
    /**
     * Each accessor below reads or writes its field directly, with no copying, validation or
     * change notification.
     */
    public String getShopdeId() {
        return shopdeId;
    }

    public void setShopdeId(String shopdeId) {
        this.shopdeId = shopdeId;
    }

    public String getShopdeCode() {
        return shopdeCode;
    }

    public void setShopdeCode(String shopdeCode) {
        this.shopdeCode = shopdeCode;
    }

    public String getDataOpbillstate() {
        return dataOpbillstate;
    }

    public void setDataOpbillstate(String dataOpbillstate) {
        this.dataOpbillstate = dataOpbillstate;
    }

    public String getShopdeName() {
        return shopdeName;
    }

    public void setShopdeName(String shopdeName) {
        this.shopdeName = shopdeName;
    }

    public String getShopdeCompanyurl() {
        return shopdeCompanyurl;
    }

    public void setShopdeCompanyurl(String shopdeCompanyurl) {
        this.shopdeCompanyurl = shopdeCompanyurl;
    }

    public String getShopdeExchangeurl() {
        return shopdeExchangeurl;
    }

    public void setShopdeExchangeurl(String shopdeExchangeurl) {
        this.shopdeExchangeurl = shopdeExchangeurl;
    }

    public String getShopdeLogo() {
        return shopdeLogo;
    }

    public void setShopdeLogo(String shopdeLogo) {
        this.shopdeLogo = shopdeLogo;
    }

    public String getShopdeIoc() {
        return shopdeIoc;
    }

    public void setShopdeIoc(String shopdeIoc) {
        this.shopdeIoc = shopdeIoc;
    }

    public String getShopdeUrl() {
        return shopdeUrl;
    }

    public void setShopdeUrl(String shopdeUrl) {
        this.shopdeUrl = shopdeUrl;
    }

    public String getShopdeUrl1() {
        return shopdeUrl1;
    }

    public void setShopdeUrl1(String shopdeUrl1) {
        this.shopdeUrl1 = shopdeUrl1;
    }

    public String getShopdeUrl2() {
        return shopdeUrl2;
    }

    public void setShopdeUrl2(String shopdeUrl2) {
        this.shopdeUrl2 = shopdeUrl2;
    }

    public String getShopdeDecription() {
        return shopdeDecription;
    }

    public void setShopdeDecription(String shopdeDecription) {
        this.shopdeDecription = shopdeDecription;
    }

    public String getShopdeScope() {
        return shopdeScope;
    }

    public void setShopdeScope(String shopdeScope) {
        this.shopdeScope = shopdeScope;
    }

    public String getShopdeLevel() {
        return shopdeLevel;
    }

    public void setShopdeLevel(String shopdeLevel) {
        this.shopdeLevel = shopdeLevel;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getShopdeLink() {
        return shopdeLink;
    }

    public void setShopdeLink(String shopdeLink) {
        this.shopdeLink = shopdeLink;
    }

    public String getMschannelCode() {
        return mschannelCode;
    }

    public void setMschannelCode(String mschannelCode) {
        this.mschannelCode = mschannelCode;
    }

    public String getMschannelName() {
        return mschannelName;
    }

    public void setMschannelName(String mschannelName) {
        this.mschannelName = mschannelName;
    }

    public String getShopdeType() {
        return shopdeType;
    }

    public void setShopdeType(String shopdeType) {
        this.shopdeType = shopdeType;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public String getDataState() {
        return dataState;
    }

    public void setDataState(String dataState) {
        this.dataState = dataState;
    }

    public int getScoreValue() {
        return scoreValue;
    }

    /**
     * Any int is accepted, including negative values, and it replaces the previous score outright.
     */
    public void setScoreValue(int scoreValue) {
        this.scoreValue = scoreValue;
    }

}
