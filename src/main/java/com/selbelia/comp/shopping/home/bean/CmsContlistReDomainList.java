/*
 * Carries one content-list entry as a mutable data bean, nested as the element type of
 * Rows.cmsContlistReDomainList and holding its own lists of GoodsDomainList and GoodsDiscountInfo
 * objects. Every field is public and also has a get/set pair that reads or writes that same field
 * with no checks, copies or derived values, so direct assignment and the setter are
 * interchangeable. Many values come as a base field plus a parallel field ending in Now. These are
 * separate storage, and nothing here copies one into the other. No accessor depends on another, so
 * they can be called in any order.
 */
package com.selbelia.comp.shopping.home.bean;

import com.selbelia.comp.module.ui.bean.GoodsDiscountInfo;
import com.selbelia.comp.module.ui.bean.GoodsDomainList;
import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

import java.util.List;

public class CmsContlistReDomainList extends SerialBaseBean {
    /**
     * When instances go through Java serialization, this fixed value is compared instead of one
     * computed from the class shape, so fields can be added without failing the version check.
     * Changing the number makes instances serialized under the old value fail to deserialize.
     */
    public static final long serialVersionUID = 8892888845944753175L;
    /**
     * The String fields stay null until assigned, because no constructor or initializer gives them
     * a value.
     */
    public String appmanageIcode;

    public String tenantCode;

    public String conttitleCode;

    public String contlistCode;

    public String contlistName;

    public String contlistConNow;

    public String contlistNameNow;

    public String contlistCon;

    public String htmltagCode;

    public String contlistPicurl;

    public String contlistPicurl1;

    public String contlistPicurl2;

    public String contlistPicurl3;

    public String contlistRemark;

    public String contlistRemarkNow;

    public String contlistUrl;

    public String contlistUrlNow;

    public String conttitleType;

    /**
     * Held as a primitive long, so an entry that never had it set reads 0 rather than null, and
     * callers cannot tell an absent value from a real 0. The same holds for gmtCreate and
     * gmtModified below.
     */
    public long contlistReleasetime;

    public long gmtCreate;

    public long gmtModified;

    public String userCode;

    public String memberCode;

    public String memberName;

    /**
     * contlistOrder and dataState are primitive ints that default to 0, so 0 is both the unset
     * state and a possible real value.
     */
    public int contlistOrder;

    public int dataState;

    public String memo;

    /**
     * Held as an int, so its range ends at 2147483647, while Rows keeps its conttitleId as a long.
     */
    public int contlistId;

    /**
     * The price fields here and their Now counterparts are doubles that default to 0.0. Binary
     * floating point can round sums, for example 0.1 plus 0.2 gives 0.30000000000000004.
     */
    public double contlistPrice;

    public double contlistPrice1;

    public double contlistPrice2;

    public String goodsCode;

    public double markPrice;

    /**
     * discount is kept as text rather than a number, unlike markPrice above it, so any arithmetic
     * between them must parse this string first.
     */
    public String discount;

    public String contlistOpcode;

    /**
     * Independent of contlistPrice: setting either price leaves the other unchanged, and no method
     * here picks between them.
     */
    public double contlistPriceNow;

    public String contlistPicurlNow;

    public String contlistPicurl1Now;

    public String contlistPicurl2Now;

    public String contlistPicurl3Now;

    public double contlistPrice1Now;

    public double contlistPrice2Now;

    /**
     * An int with no base counterpart in this class, unlike most Now fields. It reads 0 until set.
     */
    public int contlistTypeNow;

    public int contlistOrderNow;

    public String tginfoMenuCode;

    /**
     * Despite the list-style name, this field is a single String, and nothing here parses whatever
     * structure it may carry.
     */
    public String rsDeviceInfoReDomainList;

    /**
     * Holds whatever list reference is assigned and stays null until then. getGoodsDomainList
     * hands back that same list, so edits made through the returned list show up in this bean.
     */
    public List<GoodsDomainList> goodsDomainList;

    /**
     * subTitle through checkselect are declared after the main block, and their accessors sit at
     * the end of the class in a different order from these declarations.
     */
    public String subTitle;
    /**
     * salesvolume is stored as text, so it cannot be compared or summed numerically without
     * parsing first.
     */
    public String salesvolume;
    /**
     * Like goodsDomainList, this keeps the assigned list reference as is and is null until set.
     */
    public List<GoodsDiscountInfo> pmPromotionDiscounts;
    /**
     * nPrice is a double defaulting to 0.0. Its accessors are spelled getnPrice and setnPrice with
     * a lowercase n, so the JavaBeans property name derived from them stays nPrice.
     */
    public double nPrice;
    /**
     * 商品名称名称
     */
    public String skuName;
    /**
     * 商品编号
     */
    public String skuNo;
    // 选择标志
    public boolean checkselect;

    /**
     * Each accessor below returns or assigns its field directly with no null checks, trimming or
     * conversion. A null passed to a setter is stored and later returned unchanged.
     */
    public String getAppmanageIcode() {
        return appmanageIcode;
    }

    public void setAppmanageIcode(String appmanageIcode) {
        this.appmanageIcode = appmanageIcode;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getConttitleCode() {
        return conttitleCode;
    }

    public void setConttitleCode(String conttitleCode) {
        this.conttitleCode = conttitleCode;
    }

    public String getContlistCode() {
        return contlistCode;
    }

    public void setContlistCode(String contlistCode) {
        this.contlistCode = contlistCode;
    }

    public String getContlistName() {
        return contlistName;
    }

    public void setContlistName(String contlistName) {
        this.contlistName = contlistName;
    }

    public String getContlistConNow() {
        return contlistConNow;
    }

    public void setContlistConNow(String contlistConNow) {
        this.contlistConNow = contlistConNow;
    }

    public String getContlistNameNow() {
        return contlistNameNow;
    }

    public void setContlistNameNow(String contlistNameNow) {
        this.contlistNameNow = contlistNameNow;
    }

    public String getContlistCon() {
        return contlistCon;
    }

    public void setContlistCon(String contlistCon) {
        this.contlistCon = contlistCon;
    }

    public String getHtmltagCode() {
        return htmltagCode;
    }

    public void setHtmltagCode(String htmltagCode) {
        this.htmltagCode = htmltagCode;
    }

    public String getContlistPicurl() {
        return contlistPicurl;
    }

    public void setContlistPicurl(String contlistPicurl) {
        this.contlistPicurl = contlistPicurl;
    }

    public String getContlistPicurl1() {
        return contlistPicurl1;
    }

    public void setContlistPicurl1(String contlistPicurl1) {
        this.contlistPicurl1 = contlistPicurl1;
    }

    public String getContlistPicurl2() {
        return contlistPicurl2;
    }

    public void setContlistPicurl2(String contlistPicurl2) {
        this.contlistPicurl2 = contlistPicurl2;
    }

    public String getContlistPicurl3() {
        return contlistPicurl3;
    }

    public void setContlistPicurl3(String contlistPicurl3) {
        this.contlistPicurl3 = contlistPicurl3;
    }

    public String getContlistRemark() {
        return contlistRemark;
    }

    public void setContlistRemark(String contlistRemark) {
        this.contlistRemark = contlistRemark;
    }

    public String getContlistRemarkNow() {
        return contlistRemarkNow;
    }

    public void setContlistRemarkNow(String contlistRemarkNow) {
        this.contlistRemarkNow = contlistRemarkNow;
    }

    public String getContlistUrl() {
        return contlistUrl;
    }

    public void setContlistUrl(String contlistUrl) {
        this.contlistUrl = contlistUrl;
    }

    public String getContlistUrlNow() {
        return contlistUrlNow;
    }

    public void setContlistUrlNow(String contlistUrlNow) {
        this.contlistUrlNow = contlistUrlNow;
    }

    public String getConttitleType() {
        return conttitleType;
    }

    public void setConttitleType(String conttitleType) {
        this.conttitleType = conttitleType;
    }

    /**
     * Returns 0 when the value was never set, since the field is a primitive long and cannot hold
     * null.
     */
    public long getContlistReleasetime() {
        return contlistReleasetime;
    }

    public void setContlistReleasetime(long contlistReleasetime) {
        this.contlistReleasetime = contlistReleasetime;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public long getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(long gmtModified) {
        this.gmtModified = gmtModified;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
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

    public int getContlistOrder() {
        return contlistOrder;
    }

    public void setContlistOrder(int contlistOrder) {
        this.contlistOrder = contlistOrder;
    }

    public int getDataState() {
        return dataState;
    }

    public void setDataState(int dataState) {
        this.dataState = dataState;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getContlistId() {
        return contlistId;
    }

    public void setContlistId(int contlistId) {
        this.contlistId = contlistId;
    }

    /**
     * Returns 0.0 for an entry whose price was never assigned, which looks the same as a real zero
     * price.
     */
    public double getContlistPrice() {
        return contlistPrice;
    }

    public void setContlistPrice(double contlistPrice) {
        this.contlistPrice = contlistPrice;
    }

    public double getContlistPrice1() {
        return contlistPrice1;
    }

    public void setContlistPrice1(double contlistPrice1) {
        this.contlistPrice1 = contlistPrice1;
    }

    public double getContlistPrice2() {
        return contlistPrice2;
    }

    public void setContlistPrice2(double contlistPrice2) {
        this.contlistPrice2 = contlistPrice2;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public double getMarkPrice() {
        return markPrice;
    }

    public void setMarkPrice(double markPrice) {
        this.markPrice = markPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getContlistOpcode() {
        return contlistOpcode;
    }

    public void setContlistOpcode(String contlistOpcode) {
        this.contlistOpcode = contlistOpcode;
    }

    /**
     * Reads only contlistPriceNow. A caller wanting a fallback to contlistPrice has to check both
     * getters itself.
     */
    public double getContlistPriceNow() {
        return contlistPriceNow;
    }

    public void setContlistPriceNow(double contlistPriceNow) {
        this.contlistPriceNow = contlistPriceNow;
    }

    public String getContlistPicurlNow() {
        return contlistPicurlNow;
    }

    public void setContlistPicurlNow(String contlistPicurlNow) {
        this.contlistPicurlNow = contlistPicurlNow;
    }

    public String getContlistPicurl1Now() {
        return contlistPicurl1Now;
    }

    public void setContlistPicurl1Now(String contlistPicurl1Now) {
        this.contlistPicurl1Now = contlistPicurl1Now;
    }

    public String getContlistPicurl2Now() {
        return contlistPicurl2Now;
    }

    public void setContlistPicurl2Now(String contlistPicurl2Now) {
        this.contlistPicurl2Now = contlistPicurl2Now;
    }

    public String getContlistPicurl3Now() {
        return contlistPicurl3Now;
    }

    public void setContlistPicurl3Now(String contlistPicurl3Now) {
        this.contlistPicurl3Now = contlistPicurl3Now;
    }

    public double getContlistPrice1Now() {
        return contlistPrice1Now;
    }

    public void setContlistPrice1Now(double contlistPrice1Now) {
        this.contlistPrice1Now = contlistPrice1Now;
    }

    public double getContlistPrice2Now() {
        return contlistPrice2Now;
    }

    public void setContlistPrice2Now(double contlistPrice2Now) {
        this.contlistPrice2Now = contlistPrice2Now;
    }

    public int getContlistTypeNow() {
        return contlistTypeNow;
    }

    public void setContlistTypeNow(int contlistTypeNow) {
        this.contlistTypeNow = contlistTypeNow;
    }

    public int getContlistOrderNow() {
        return contlistOrderNow;
    }

    public void setContlistOrderNow(int contlistOrderNow) {
        this.contlistOrderNow = contlistOrderNow;
    }

    public String getTginfoMenuCode() {
        return tginfoMenuCode;
    }

    public void setTginfoMenuCode(String tginfoMenuCode) {
        this.tginfoMenuCode = tginfoMenuCode;
    }

    public String getRsDeviceInfoReDomainList() {
        return rsDeviceInfoReDomainList;
    }

    public void setRsDeviceInfoReDomainList(String rsDeviceInfoReDomainList) {
        this.rsDeviceInfoReDomainList = rsDeviceInfoReDomainList;
    }

    public List<GoodsDomainList> getGoodsDomainList() {
        return goodsDomainList;
    }

    /**
     * Stores the passed list itself, not a copy, so a caller that later clears or edits its own
     * list changes this bean's contents too.
     */
    public void setGoodsDomainList(List<GoodsDomainList> goodsDomainList) {
        this.goodsDomainList = goodsDomainList;
    }

    /**
     * Uses the is prefix allowed for boolean properties, giving the bean property name
     * checkselect. The field defaults to false until set.
     */
    public boolean isCheckselect() {
        return checkselect;
    }

    public void setCheckselect(boolean checkselect) {
        this.checkselect = checkselect;
    }

    /**
     * skuName and skuNo have no checks, and their getters return null until a setter or direct
     * assignment supplies a value.
     */
    public String getSkuName() {
        return skuName;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public String getSalesvolume() {
        return salesvolume;
    }

    public void setSalesvolume(String salesvolume) {
        this.salesvolume = salesvolume;
    }

    public List<GoodsDiscountInfo> getPmPromotionDiscounts() {
        return pmPromotionDiscounts;
    }

    /**
     * Stores the given list reference without copying, so later edits to that list are visible
     * through getPmPromotionDiscounts.
     */
    public void setPmPromotionDiscounts(List<GoodsDiscountInfo> pmPromotionDiscounts) {
        this.pmPromotionDiscounts = pmPromotionDiscounts;
    }

    public double getnPrice() {
        return nPrice;
    }

    /**
     * Assigns the field directly. A NaN or negative value is stored as given, because nothing here
     * checks the range.
     */
    public void setnPrice(double nPrice) {
        this.nPrice = nPrice;
    }

    /**
     * Returns null until setSubTitle or a direct assignment provides a value.
     */
    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
