/*
 * Carries one shop record as a plain data holder. Every instance field is a public String with a
 * getter that returns it and a setter that assigns it, with no parsing, validation or default
 * beyond null. Values that look numeric, such as states, levels and ids, therefore travel as text
 * and compare as strings. No method reads more than one field, so keeping related values
 * consistent, such as the base shop domain and its four variants, falls to whoever fills the
 * object.
 */
package com.selbelia.comp.shopping.home.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

public class ShopdeInfo extends SerialBaseBean {

    /**
     * dataOpbillstate 数据操作状态	1＝草稿/修改；2＝待审核；3＝通过；4＝发布；5＝手动停用；6＝系统停用；7＝关闭；8＝作废	shopde_opbillstate
     */
    public String dataOpbillstate;

    /**
     * dataState 数据状态	1表示有效，0表示删除	shopde_state
     */
    public String dataState;
    /**
     * Creation time kept as raw text and never parsed here, so its format is whatever the filler
     * supplies; sorting two records by this string matches time order only when both use one
     * fixed-width format.
     */
    public String gmtCreate;
    /**
     * Last-change time, held the same way as gmtCreate; no setter of another field updates it.
     */
    public String gmtModified;
    /**
     * Member code and the member name below are independent fields; setting one neither changes
     * nor checks the other.
     */
    public String memberCode;
    public String memberName;

    /**
     * mschannelCode 业务渠道编码	s_xxx,mschannel_code
     */
    public String mschannelCode;

    /**
     * mschannelName 业务渠道名称	s_xxx,mschannel_name
     */
    public String mschannelName;

    /**
     * shopdeCode 店铺编码	shopde_code
     */
    public String shopdeCode;

    /**
     * shopdeCompanyurl 公司域名	shopde_companyurl
     */
    public String shopdeCompanyurl;

    /**
     * shopdeDecription 店铺描述	shopde_decription
     */
    public String shopdeDecription;

    /**
     * shopdeExchangeurl 交易地址	shopde_exchangeurl
     */
    public String shopdeExchangeurl;

    /**
     * shopdeId 店铺id	shopde_id
     */
    public String shopdeId;

    /**
     * shopdeIoc 店铺标识icon url	shopde_ioc
     */
    public String shopdeIoc;

    /**
     * shopdeLevel 店铺等级	shopde_level
     */
    public String shopdeLevel;

    /**
     * shopdeLink 店铺链接（接入图标连接地址）	shopde_link
     */
    public String shopdeLink;

    /**
     * shopdeLogo 店铺logo	shopde_logo
     */
    public String shopdeLogo;

    /**
     * shopdeName 店铺名称	shopde_name
     */
    public String shopdeName;

    /**
     * shopdeScope 产品范围	shopde_scope
     */
    public String shopdeScope;

    /**
     * shopdeType 店铺类型	s_xxx,shopde_type
     */
    public String shopdeType;

    /**
     * shopdeUrl 店铺域名	shopde_url
     */
    public String shopdeUrl;

    /**
     * shopdeUrl1 店铺域名(收样)	shopde_url1
     */
    public String shopdeUrl1;

    /**
     * shopdeUrl2 店铺域名(百货)	shopde_url2
     */
    public String shopdeUrl2;

    /**
     * shopdeUrl3 店铺域名(外观包装)	shopde_url3
     */
    public String shopdeUrl3;

    /**
     * shopdeUrl4 店铺域名	shopde_url4
     */
    public String shopdeUrl4;

    /**
     * tenantCode 租户编码	shopde_tenant
     */
    public String tenantCode;


    /**
     * Returns the operation state as text, so test it with equals, for example
     * "4".equals(getDataOpbillstate()), rather than as a number; putting the literal first also
     * avoids a NullPointerException when the field was never set.
     */
    public String getDataOpbillstate() {
        return dataOpbillstate;
    }

    /**
     * Returns null when never set, so "1".equals(getDataState()) is false both for a deleted
     * record and for one whose state was never filled.
     */
    public String getDataState() {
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

    public String getMschannelCode() {
        return mschannelCode;
    }

    public String getMschannelName() {
        return mschannelName;
    }

    public String getShopdeCode() {
        return shopdeCode;
    }

    public String getShopdeCompanyurl() {
        return shopdeCompanyurl;
    }

    public String getShopdeDecription() {
        return shopdeDecription;
    }

    public String getShopdeExchangeurl() {
        return shopdeExchangeurl;
    }

    /**
     * The id comes back as a String even when it holds digits; numeric ordering needs parsing
     * first, since "10" sorts before "9" as text.
     */
    public String getShopdeId() {
        return shopdeId;
    }

    public String getShopdeIoc() {
        return shopdeIoc;
    }

    public String getShopdeLevel() {
        return shopdeLevel;
    }

    public String getShopdeLink() {
        return shopdeLink;
    }

    public String getShopdeLogo() {
        return shopdeLogo;
    }

    public String getShopdeName() {
        return shopdeName;
    }

    public String getShopdeScope() {
        return shopdeScope;
    }

    public String getShopdeType() {
        return shopdeType;
    }

    /**
     * Returns only the base domain; there is no fallback between it and shopdeUrl1 through
     * shopdeUrl4, each of which has its own getter.
     */
    public String getShopdeUrl() {
        return shopdeUrl;
    }

    public String getShopdeUrl1() {
        return shopdeUrl1;
    }

    public String getShopdeUrl2() {
        return shopdeUrl2;
    }

    public String getShopdeUrl3() {
        return shopdeUrl3;
    }

    public String getShopdeUrl4() {
        return shopdeUrl4;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    /**
     * Setters only assign: null, empty or unlisted text is stored as given, so
     * setDataOpbillstate("9") is accepted although no such state is listed.
     */
    public void setDataOpbillstate(String dataOpbillstate) {
        this.dataOpbillstate = dataOpbillstate;
    }

    public void setDataState(String dataState) {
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

    public void setMschannelCode(String mschannelCode) {
        this.mschannelCode = mschannelCode;
    }

    public void setMschannelName(String mschannelName) {
        this.mschannelName = mschannelName;
    }

    public void setShopdeCode(String shopdeCode) {
        this.shopdeCode = shopdeCode;
    }

    public void setShopdeCompanyurl(String shopdeCompanyurl) {
        this.shopdeCompanyurl = shopdeCompanyurl;
    }

    public void setShopdeDecription(String shopdeDecription) {
        this.shopdeDecription = shopdeDecription;
    }

    public void setShopdeExchangeurl(String shopdeExchangeurl) {
        this.shopdeExchangeurl = shopdeExchangeurl;
    }

    public void setShopdeId(String shopdeId) {
        this.shopdeId = shopdeId;
    }

    public void setShopdeIoc(String shopdeIoc) {
        this.shopdeIoc = shopdeIoc;
    }

    public void setShopdeLevel(String shopdeLevel) {
        this.shopdeLevel = shopdeLevel;
    }

    public void setShopdeLink(String shopdeLink) {
        this.shopdeLink = shopdeLink;
    }

    public void setShopdeLogo(String shopdeLogo) {
        this.shopdeLogo = shopdeLogo;
    }

    public void setShopdeName(String shopdeName) {
        this.shopdeName = shopdeName;
    }

    public void setShopdeScope(String shopdeScope) {
        this.shopdeScope = shopdeScope;
    }

    public void setShopdeType(String shopdeType) {
        this.shopdeType = shopdeType;
    }

    /**
     * Changing the base domain leaves shopdeUrl1 through shopdeUrl4 untouched, so each variant has
     * to be set on its own.
     */
    public void setShopdeUrl(String shopdeUrl) {
        this.shopdeUrl = shopdeUrl;
    }

    public void setShopdeUrl1(String shopdeUrl1) {
        this.shopdeUrl1 = shopdeUrl1;
    }

    public void setShopdeUrl2(String shopdeUrl2) {
        this.shopdeUrl2 = shopdeUrl2;
    }

    public void setShopdeUrl3(String shopdeUrl3) {
        this.shopdeUrl3 = shopdeUrl3;
    }

    public void setShopdeUrl4(String shopdeUrl4) {
        this.shopdeUrl4 = shopdeUrl4;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    /**
     * Fixed version id read by Java serialization when the class is serializable; changing it
     * makes data written under the old value fail to deserialize.
     */
    public static final long serialVersionUID = -966840492418101669L;
}
