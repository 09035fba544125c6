/*
 * Describes one row of content: DataObj.rows holds a list of these, and each can hold a list of
 * CmsContlistReDomainList entries plus a PromotionInfo and a ShopdeInfo object. All fields are
 * public, and their get/set pairs read and write them directly with no checks or copies. List and
 * object fields therefore keep the caller's references and stay null until set. Base fields and
 * their Now counterparts are separate storage that nothing here keeps in step.
 */
package com.selbelia.comp.shopping.home.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

import java.util.List;

/**
 * If instances go through Java serialization, the runtime derives a version id from this class's
 * members because none is declared here, so adding or removing a field changes that id.
 */
public class Rows extends SerialBaseBean {
    public String appmanageIcode;

    public String userCode;

    public String tenantCode;

    public String tginfoMenuCode;

    public String conttitleName;

    public String conttitleNameNow;

    public String conttitleCode;

    public String htmltagCode;

    public String conttitlePicurl;

    public String conttitlePicurl1;

    public String conttitlePicurl2;

    public String conttitlePicurl3;

    public String conttitleRemark;

    public String conttitleRemarkNow;

    public String conttitleUrl;

    public String conttitleUrlNow;

    public String conttitleType;

    /**
     * cmsContlistDomainList is a single String, distinct from the typed list
     * cmsContlistReDomainList declared further down. Setting one leaves the other untouched.
     */
    public String cmsContlistDomainList;

    /**
     * conttitleReleasetime, gmtCreate and gmtModified are primitive longs that read 0 when never
     * set, so an absent value cannot be told apart from 0.
     */
    public long conttitleReleasetime;

    public long gmtCreate;

    public long gmtModified;

    public String memberCode;

    public String memberName;

    /**
     * conttitleOrder, dataState and the two int Now fields default to 0 when never assigned.
     */
    public int conttitleOrder;

    public int dataState;

    public String memo;

    /**
     * Held as a long, while CmsContlistReDomainList.contlistId is an int, so an id above
     * 2147483647 fits here but not in that field.
     */
    public long conttitleId;

    public int conttitleTypeNow;

    public int conttitleOrderNow;

    public String conttitlePicurl1Now;

    public String conttitlePicurl2Now;

    public String conttitlePicurl3Now;

    public String conttitlePicurlNow;

    /**
     * Typed as plain Object, so a reader must check its runtime type before casting. A cast to the
     * wrong type throws ClassCastException.
     */
    public Object object;

    /**
     * Keeps the assigned list reference and is null until set. Each element is a
     * CmsContlistReDomainList with its own nested goods lists.
     */
    public List<CmsContlistReDomainList> cmsContlistReDomainList;

    /**
     * promotionBegintime and promotionEndtime are doubles, unlike the long time fields above. A
     * double holds whole numbers exactly only up to 9007199254740992 (2^53), and larger values
     * round. Nothing here checks that the begin value is not after the end value.
     */
    public double promotionBegintime;

    public double promotionEndtime;

    public String pbName;

    /**
     * The accessors below read or assign their field directly with no validation, so a null given
     * to a setter is stored and returned as is.
     */
    public String getAppmanageIcode() {
        return appmanageIcode;
    }

    public void setAppmanageIcode(String appmanageIcode) {
        this.appmanageIcode = appmanageIcode;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getTginfoMenuCode() {
        return tginfoMenuCode;
    }

    public void setTginfoMenuCode(String tginfoMenuCode) {
        this.tginfoMenuCode = tginfoMenuCode;
    }

    public String getConttitleName() {
        return conttitleName;
    }

    public void setConttitleName(String conttitleName) {
        this.conttitleName = conttitleName;
    }

    public String getConttitleNameNow() {
        return conttitleNameNow;
    }

    public void setConttitleNameNow(String conttitleNameNow) {
        this.conttitleNameNow = conttitleNameNow;
    }

    public String getConttitleCode() {
        return conttitleCode;
    }

    public void setConttitleCode(String conttitleCode) {
        this.conttitleCode = conttitleCode;
    }

    public String getHtmltagCode() {
        return htmltagCode;
    }

    public void setHtmltagCode(String htmltagCode) {
        this.htmltagCode = htmltagCode;
    }

    public String getConttitlePicurl() {
        return conttitlePicurl;
    }

    public void setConttitlePicurl(String conttitlePicurl) {
        this.conttitlePicurl = conttitlePicurl;
    }

    public String getConttitlePicurl1() {
        return conttitlePicurl1;
    }

    public void setConttitlePicurl1(String conttitlePicurl1) {
        this.conttitlePicurl1 = conttitlePicurl1;
    }

    public String getConttitlePicurl2() {
        return conttitlePicurl2;
    }

    public void setConttitlePicurl2(String conttitlePicurl2) {
        this.conttitlePicurl2 = conttitlePicurl2;
    }

    public String getConttitlePicurl3() {
        return conttitlePicurl3;
    }

    public void setConttitlePicurl3(String conttitlePicurl3) {
        this.conttitlePicurl3 = conttitlePicurl3;
    }

    public String getConttitleRemark() {
        return conttitleRemark;
    }

    public void setConttitleRemark(String conttitleRemark) {
        this.conttitleRemark = conttitleRemark;
    }

    public String getConttitleRemarkNow() {
        return conttitleRemarkNow;
    }

    public void setConttitleRemarkNow(String conttitleRemarkNow) {
        this.conttitleRemarkNow = conttitleRemarkNow;
    }

    public String getConttitleUrl() {
        return conttitleUrl;
    }

    public void setConttitleUrl(String conttitleUrl) {
        this.conttitleUrl = conttitleUrl;
    }

    public String getConttitleUrlNow() {
        return conttitleUrlNow;
    }

    public void setConttitleUrlNow(String conttitleUrlNow) {
        this.conttitleUrlNow = conttitleUrlNow;
    }

    public String getConttitleType() {
        return conttitleType;
    }

    public void setConttitleType(String conttitleType) {
        this.conttitleType = conttitleType;
    }

    public String getCmsContlistDomainList() {
        return cmsContlistDomainList;
    }

    public void setCmsContlistDomainList(String cmsContlistDomainList) {
        this.cmsContlistDomainList = cmsContlistDomainList;
    }

    /**
     * Returns 0 for a row whose release time was never set, because the field is a primitive long.
     */
    public long getConttitleReleasetime() {
        return conttitleReleasetime;
    }

    public void setConttitleReleasetime(long conttitleReleasetime) {
        this.conttitleReleasetime = conttitleReleasetime;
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

    public int getConttitleOrder() {
        return conttitleOrder;
    }

    public void setConttitleOrder(int conttitleOrder) {
        this.conttitleOrder = conttitleOrder;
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

    public long getConttitleId() {
        return conttitleId;
    }

    public void setConttitleId(long conttitleId) {
        this.conttitleId = conttitleId;
    }

    public int getConttitleTypeNow() {
        return conttitleTypeNow;
    }

    public void setConttitleTypeNow(int conttitleTypeNow) {
        this.conttitleTypeNow = conttitleTypeNow;
    }

    public int getConttitleOrderNow() {
        return conttitleOrderNow;
    }

    public void setConttitleOrderNow(int conttitleOrderNow) {
        this.conttitleOrderNow = conttitleOrderNow;
    }

    public String getConttitlePicurl1Now() {
        return conttitlePicurl1Now;
    }

    public void setConttitlePicurl1Now(String conttitlePicurl1Now) {
        this.conttitlePicurl1Now = conttitlePicurl1Now;
    }

    public String getConttitlePicurl2Now() {
        return conttitlePicurl2Now;
    }

    public void setConttitlePicurl2Now(String conttitlePicurl2Now) {
        this.conttitlePicurl2Now = conttitlePicurl2Now;
    }

    public String getConttitlePicurl3Now() {
        return conttitlePicurl3Now;
    }

    public void setConttitlePicurl3Now(String conttitlePicurl3Now) {
        this.conttitlePicurl3Now = conttitlePicurl3Now;
    }

    public String getConttitlePicurlNow() {
        return conttitlePicurlNow;
    }

    public void setConttitlePicurlNow(String conttitlePicurlNow) {
        this.conttitlePicurlNow = conttitlePicurlNow;
    }

    /**
     * Returns the stored reference with its static type widened to Object, leaving any cast to the
     * caller.
     */
    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    /**
     * Returns the same list instance that was assigned, so changes made through it alter this
     * row's contents.
     */
    public List<CmsContlistReDomainList> getCmsContlistReDomainList() {
        return cmsContlistReDomainList;
    }

    public void setCmsContlistReDomainList(List<CmsContlistReDomainList> cmsContlistReDomainList) {
        this.cmsContlistReDomainList = cmsContlistReDomainList;
    }

    /**
     * Returns 0.0 when the value was never set, which matches a real zero.
     */
    public double getPromotionBegintime() {
        return promotionBegintime;
    }

    public void setPromotionBegintime(double promotionBegintime) {
        this.promotionBegintime = promotionBegintime;
    }

    public double getPromotionEndtime() {
        return promotionEndtime;
    }

    public void setPromotionEndtime(double promotionEndtime) {
        this.promotionEndtime = promotionEndtime;
    }

    public String getPbName() {
        return pbName;
    }

    public void setPbName(String pbName) {
        this.pbName = pbName;
    }

    /**
     * promotionInfo and shopdeinfo are declared after the accessor block. Each stays null until
     * assigned.
     */
    public PromotionInfo promotionInfo;

    public PromotionInfo getPromotionInfo() {
        return promotionInfo;
    }

    public void setPromotionInfo(PromotionInfo promotionInfo) {
        this.promotionInfo = promotionInfo;
    }

    /**
     * The accessors are spelled getShopdeinfo and setShopdeinfo, so the JavaBeans property name
     * derived from them is shopdeinfo, which matches the field name rather than the type name
     * ShopdeInfo.
     */
    public ShopdeInfo shopdeinfo;

    public ShopdeInfo getShopdeinfo() {
        return shopdeinfo;
    }

    public void setShopdeinfo(ShopdeInfo shopdeinfo) {
        this.shopdeinfo = shopdeinfo;
    }
}
