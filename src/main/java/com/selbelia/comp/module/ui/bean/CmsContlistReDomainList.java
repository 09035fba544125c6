/*
 * Carries one content-list entry as a flat set of public fields, with matching getters and setters
 * that only store and return values and do no validation or conversion. Most values are held as
 * Strings, including prices, sales volume, discount and the two list-named fields, so any numeric
 * or structured reading is left to the code that consumes them. Ids, order numbers and the state
 * are ints, and the three timestamps are longs, all of which default to 0 when nothing sets them.
 * Many fields come in pairs, one plain and one with a Now suffix, and each member of a pair is
 * stored and accessed on its own.
 */
package com.selbelia.comp.module.ui.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

public class CmsContlistReDomainList extends SerialBaseBean {

    /**
     * Java serialization checks this value when reading an instance back. Changing it makes copies
     * serialized earlier fail to deserialize, so it stays fixed unless breaking the stored form is
     * intended.
     */
    public static final long serialVersionUID = -1749976645704693731L;
    /**
     * As an int, an id that was never set reads as 0 rather than null, so a missing id cannot be
     * told apart from a real zero.
     */
    public int contlistId ;
    public String contlistCode;
    public int contlistTypeNow;
    public String memberName;
    /**
     * Stored as a bare long, with no unit or time zone handling here. An unset value stays 0,
     * which callers need to treat as absent before formatting it.
     */
    public long contlistReleasetime;//="发布时间",
    public String contlistOpcode;//="操作编码",
    public String contlistConNow;
    /**
     * Despite the name, this is a single String, not a collection. Whatever list form it carries
     * must be parsed by the caller, and it is null when absent.
     */
    public String rsDeviceInfoReDomainList;//="设备集合",
    public String htmltagCode;//="标签编号",
    public String tenantCode;//="租户编号",
    /**
     * This Now variant sits beside contlistName below. The setter for one never touches the other,
     * so a caller choosing which to show has to read both.
     */
    public String contlistNameNow;
    public String contlistName;//="标题",
    public String contlistUrlNow;//="目标地址",

    public String skuNo;//="商品编号",
    /**
     * Prices keep whatever text was supplied, such as "12.50". Comparing or adding them needs
     * explicit parsing, and Double.parseDouble throws on null or non-numeric text.
     */
    public String contlistPriceNow;
    public String contlistRemark;
    public String skuName;//="商品名称",
    public String contlistPrice2Now;
    /**
     * Sales volume is text too. Ordering entries by it as strings puts "9" after "10", so it has
     * to be parsed before comparing numerically.
     */
    public String salesvolume;//="销量",
    public String contlistPrice1;
    public String contlistRemarkNow;
    public String contlistCon;//="内容",
    /**
     * Image URLs come in four slots (unnumbered, 1, 2 and 3), each with a Now twin. Empty slots
     * are null, so view code binding them checks for null before loading.
     */
    public String contlistPicurlNow;//="内容图片",
    public String conttitleCode;//="标题编号",
    public String conttitleType;
    public String contlistPrice1Now;
    public String contlistPicurl1;//="内容图片1",
    public String contlistPicurl1Now;
    public String markPrice;
    public String contlistPrice2;
    /**
     * Order numbers are ints that default to 0. Sorting by contlistOrder or contlistOrderNow
     * therefore groups every unset entry together at 0.
     */
    public int contlistOrderNow;//="序号",
    public String contlistPicurl3Now;//="通栏图片",
    public String contlistPrice;
    public String contlistPicurl2Now;
    public String contlistPicurl;//="通栏图片",
    public String memberCode;//="会员编号",
    public String contlistPicurl2;
    public String contlistUrl;//="目标地址",
    /**
     * The state is a bare int with no constants defined here, and an unset value reads as 0.
     */
    public int dataState;//="数据状态",
    public int contlistOrder;//="序号",
    public String contlistPicurl3;//="通栏图片",
    /**
     * The creation and modification times are longs like the release time and are not checked
     * against each other. Nothing here keeps gmtModified at or after gmtCreate.
     */
    public long gmtModified;//="修改时间",
    public String goodsDomainList;
    public long gmtCreate;//="创建时间",
    /**
     * The field name itself begins with get, so its accessors are getGetGoodsFileUrl and
     * setGetGoodsFileUrl. A tool that maps JavaBeans properties from accessors sees this property
     * as getGoodsFileUrl.
     */
    public String getGoodsFileUrl;
    public String subTitle;
    public String discount;
    public String memo;
    /**
     * With a lower-case n after get, the accessors getnPrice and setnPrice map back to the
     * property name nPrice under JavaBeans naming, which matches the field.
     */
    public String nPrice;
    public String goodsCode;
    public String tginfoMenuCode;
    public String appmanageIcode;
    public String userCode;

    public String getnPrice() {
        return nPrice;
    }

    public void setnPrice(String nPrice) {
        this.nPrice = nPrice;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getGetGoodsFileUrl() {
        return getGoodsFileUrl;
    }

    public void setGetGoodsFileUrl(String getGoodsFileUrl) {
        this.getGoodsFileUrl = getGoodsFileUrl;
    }

    public String getGoodsDomainList() {
        return goodsDomainList;
    }

    public void setGoodsDomainList(String goodsDomainList) {
        this.goodsDomainList = goodsDomainList;
    }

    public String getAppmanageIcode() {
        return appmanageIcode;
    }

    public void setAppmanageIcode(String appmanageIcode) {
        this.appmanageIcode = appmanageIcode;
    }

    public String getTginfoMenuCode() {
        return tginfoMenuCode;
    }

    public void setTginfoMenuCode(String tginfoMenuCode) {
        this.tginfoMenuCode = tginfoMenuCode;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    /**
     * This explicit no-argument constructor leaves every String field null and every number 0, so
     * a fresh instance carries no data until its fields are assigned or set.
     */
    public CmsContlistReDomainList() {
    }

    /**
     * From here the getters and setters come in two separate runs. Each one returns or assigns its
     * field directly, and writes to the public fields bypass them entirely, so no accessor can
     * enforce a rule.
     */
    public int getContlistId() {
        return contlistId;
    }

    public String getContlistCode() {
        return contlistCode;
    }

    public int getContlistTypeNow() {
        return contlistTypeNow;
    }

    public String getMemberName() {
        return memberName;
    }

    public long getContlistReleasetime() {
        return contlistReleasetime;
    }

    public String getContlistOpcode() {
        return contlistOpcode;
    }

    public String getContlistConNow() {
        return contlistConNow;
    }

    public String getRsDeviceInfoReDomainList() {
        return rsDeviceInfoReDomainList;
    }

    public String getHtmltagCode() {
        return htmltagCode;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public String getContlistNameNow() {
        return contlistNameNow;
    }

    public String getContlistName() {
        return contlistName;
    }

    public String getContlistUrlNow() {
        return contlistUrlNow;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public String getContlistPriceNow() {
        return contlistPriceNow;
    }

    public String getContlistRemark() {
        return contlistRemark;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getContlistPrice2Now() {
        return contlistPrice2Now;
    }

    public String getSalesvolume() {
        return salesvolume;
    }

    public String getContlistPrice1() {
        return contlistPrice1;
    }

    public String getContlistRemarkNow() {
        return contlistRemarkNow;
    }

    public String getContlistCon() {
        return contlistCon;
    }

    public String getContlistPicurlNow() {
        return contlistPicurlNow;
    }

    public String getConttitleCode() {
        return conttitleCode;
    }

    public String getConttitleType() {
        return conttitleType;
    }

    public String getContlistPrice1Now() {
        return contlistPrice1Now;
    }

    public String getContlistPicurl1() {
        return contlistPicurl1;
    }

    public String getContlistPicurl1Now() {
        return contlistPicurl1Now;
    }

    public String getMarkPrice() {
        return markPrice;
    }

    public String getContlistPrice2() {
        return contlistPrice2;
    }

    public int getContlistOrderNow() {
        return contlistOrderNow;
    }

    public String getContlistPicurl3Now() {
        return contlistPicurl3Now;
    }

    public String getContlistPrice() {
        return contlistPrice;
    }

    public String getContlistPicurl2Now() {
        return contlistPicurl2Now;
    }

    public String getContlistPicurl() {
        return contlistPicurl;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public String getContlistPicurl2() {
        return contlistPicurl2;
    }

    public String getContlistUrl() {
        return contlistUrl;
    }

    public int getDataState() {
        return dataState;
    }

    public int getContlistOrder() {
        return contlistOrder;
    }

    public String getContlistPicurl3() {
        return contlistPicurl3;
    }

    public long getGmtModified() {
        return gmtModified;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    /**
     * Setters accept any value, including null for Strings and negative numbers for the ints and
     * longs, and keep it as given.
     */
    public void setContlistId(int contlistId) {
        this.contlistId = contlistId;
    }

    public void setContlistCode(String contlistCode) {
        this.contlistCode = contlistCode;
    }

    public void setContlistTypeNow(int contlistTypeNow) {
        this.contlistTypeNow = contlistTypeNow;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setContlistReleasetime(long contlistReleasetime) {
        this.contlistReleasetime = contlistReleasetime;
    }

    public void setContlistOpcode(String contlistOpcode) {
        this.contlistOpcode = contlistOpcode;
    }

    public void setContlistConNow(String contlistConNow) {
        this.contlistConNow = contlistConNow;
    }

    public void setRsDeviceInfoReDomainList(String rsDeviceInfoReDomainList) {
        this.rsDeviceInfoReDomainList = rsDeviceInfoReDomainList;
    }

    public void setHtmltagCode(String htmltagCode) {
        this.htmltagCode = htmltagCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public void setContlistNameNow(String contlistNameNow) {
        this.contlistNameNow = contlistNameNow;
    }

    public void setContlistName(String contlistName) {
        this.contlistName = contlistName;
    }

    public void setContlistUrlNow(String contlistUrlNow) {
        this.contlistUrlNow = contlistUrlNow;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public void setContlistPriceNow(String contlistPriceNow) {
        this.contlistPriceNow = contlistPriceNow;
    }

    public void setContlistRemark(String contlistRemark) {
        this.contlistRemark = contlistRemark;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setContlistPrice2Now(String contlistPrice2Now) {
        this.contlistPrice2Now = contlistPrice2Now;
    }

    public void setSalesvolume(String salesvolume) {
        this.salesvolume = salesvolume;
    }

    public void setContlistPrice1(String contlistPrice1) {
        this.contlistPrice1 = contlistPrice1;
    }

    public void setContlistRemarkNow(String contlistRemarkNow) {
        this.contlistRemarkNow = contlistRemarkNow;
    }

    public void setContlistCon(String contlistCon) {
        this.contlistCon = contlistCon;
    }

    public void setContlistPicurlNow(String contlistPicurlNow) {
        this.contlistPicurlNow = contlistPicurlNow;
    }

    public void setConttitleCode(String conttitleCode) {
        this.conttitleCode = conttitleCode;
    }

    public void setConttitleType(String conttitleType) {
        this.conttitleType = conttitleType;
    }

    public void setContlistPrice1Now(String contlistPrice1Now) {
        this.contlistPrice1Now = contlistPrice1Now;
    }

    public void setContlistPicurl1(String contlistPicurl1) {
        this.contlistPicurl1 = contlistPicurl1;
    }

    public void setContlistPicurl1Now(String contlistPicurl1Now) {
        this.contlistPicurl1Now = contlistPicurl1Now;
    }

    public void setMarkPrice(String markPrice) {
        this.markPrice = markPrice;
    }

    public void setContlistPrice2(String contlistPrice2) {
        this.contlistPrice2 = contlistPrice2;
    }

    public void setContlistOrderNow(int contlistOrderNow) {
        this.contlistOrderNow = contlistOrderNow;
    }

    public void setContlistPicurl3Now(String contlistPicurl3Now) {
        this.contlistPicurl3Now = contlistPicurl3Now;
    }

    public void setContlistPrice(String contlistPrice) {
        this.contlistPrice = contlistPrice;
    }

    public void setContlistPicurl2Now(String contlistPicurl2Now) {
        this.contlistPicurl2Now = contlistPicurl2Now;
    }

    public void setContlistPicurl(String contlistPicurl) {
        this.contlistPicurl = contlistPicurl;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public void setContlistPicurl2(String contlistPicurl2) {
        this.contlistPicurl2 = contlistPicurl2;
    }

    public void setContlistUrl(String contlistUrl) {
        this.contlistUrl = contlistUrl;
    }

    public void setDataState(int dataState) {
        this.dataState = dataState;
    }

    public void setContlistOrder(int contlistOrder) {
        this.contlistOrder = contlistOrder;
    }

    public void setContlistPicurl3(String contlistPicurl3) {
        this.contlistPicurl3 = contlistPicurl3;
    }

    public void setGmtModified(long gmtModified) {
        this.gmtModified = gmtModified;
    }

    /**
     * gmtCreate is set independently of gmtModified. No setter here updates the modified time, so
     * callers change it themselves when needed.
     */
    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}
