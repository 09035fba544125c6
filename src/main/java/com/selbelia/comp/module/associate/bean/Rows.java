/*
 * Describes one content row: a content title with its name, type, order, remark, link and four
 * picture strings, each paired with a field of the same name ending in Now. It also holds
 * promotion begin and end values, member, tenant and user codes, and a list of
 * CmsContlistReDomainList entries. Every field is public with a plain getter and setter, and the
 * class neither checks nor derives any value. DataObj collects instances of it in its rows list.
 */
package com.selbelia.comp.module.associate.bean;

import com.selbelia.comp.shopping.home.bean.CmsContlistReDomainList;
import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

import java.util.List;

public class Rows extends SerialBaseBean {

    /**
     * If instances go through Java serialization, changing this value stops forms written earlier
     * from being read back.
     */
    public static final long serialVersionUID = -3773145976564378496L;
    public String appmanageIcode;
    /**
     * cmsContlistDomainList is a single String, unlike the typed list cmsContlistReDomainList
     * below. They are separate fields, and setting one leaves the other unchanged.
     */
    public String cmsContlistDomainList;
    public String conttitleCode;
    public String conttitleName;
    /**
     * Each field ending in Now has its own setter and is never filled from its unsuffixed partner
     * here, so both must be set when both are needed.
     */
    public String conttitleNameNow;
    public String conttitlePicurl;
    public String conttitlePicurl1;
    /**
     * conttitlePicurl and the three numbered picture fields are four independent strings, and none
     * of them falls back to another when it is null.
     */
    public String conttitlePicurl1Now;
    public String conttitlePicurl2;
    public String conttitlePicurl2Now;
    public String conttitlePicurl3;
    public String conttitlePicurl3Now;
    public String conttitlePicurlNow;
    public String conttitleRemark;
    public String conttitleRemarkNow;
    /**
     * conttitleType is a String while conttitleTypeNow is an int, so a value cannot be copied
     * between the pair without a conversion.
     */
    public String conttitleType;
    public String conttitleUrl;
    public String conttitleUrlNow;
    public String htmltagCode;
    public String memberCode;
    public String memberName;
    public String memo;
    public String pbName;
    public String tenantCode;
    public String tginfoMenuCode;
    public String userCode;
    /**
     * promotionBegintime and promotionEndtime are doubles, whereas gmtCreate, gmtModified and
     * conttitleReleasetime are longs. A long above 2^53 loses precision if it is moved into one of
     * these doubles.
     */
    public double promotionBegintime;
    public double promotionEndtime;
    /**
     * The int and long fields default to 0 when never set, so a missing order, state or id reads
     * the same as an explicit 0.
     */
    public int conttitleOrder;
    public int conttitleOrderNow;
    public int conttitleTypeNow;
    public int dataState;
    /**
     * object accepts any value, so readers must check its runtime type before casting it.
     */
    public Object object;
    /**
     * The list is null until set. setCmsContlistReDomainList stores the caller's list reference
     * itself, so later changes to that list show through the getter.
     */
    public List<CmsContlistReDomainList> cmsContlistReDomainList;
    public long conttitleId;
    public long gmtCreate;
    public long gmtModified;
    public long conttitleReleasetime;

    public String getAppmanageIcode() {
        return appmanageIcode;
    }

    public String getCmsContlistDomainList() {
        return cmsContlistDomainList;
    }

    /**
     * Returns the stored list reference, not a copy, so adding or removing entries through it
     * changes this row's contents.
     */
    public List<CmsContlistReDomainList> getCmsContlistReDomainList() {
        return cmsContlistReDomainList;
    }

    public String getConttitleCode() {
        return conttitleCode;
    }

    /**
     * conttitleId is a long and conttitleCode a String. They are set independently, and nothing
     * here keeps them consistent.
     */
    public long getConttitleId() {
        return conttitleId;
    }

    public String getConttitleName() {
        return conttitleName;
    }

    public String getConttitleNameNow() {
        return conttitleNameNow;
    }

    public int getConttitleOrder() {
        return conttitleOrder;
    }

    public int getConttitleOrderNow() {
        return conttitleOrderNow;
    }

    public String getConttitlePicurl() {
        return conttitlePicurl;
    }

    public String getConttitlePicurl1() {
        return conttitlePicurl1;
    }

    public String getConttitlePicurl1Now() {
        return conttitlePicurl1Now;
    }

    public String getConttitlePicurl2() {
        return conttitlePicurl2;
    }

    public String getConttitlePicurl2Now() {
        return conttitlePicurl2Now;
    }

    public String getConttitlePicurl3() {
        return conttitlePicurl3;
    }

    public String getConttitlePicurl3Now() {
        return conttitlePicurl3Now;
    }

    public String getConttitlePicurlNow() {
        return conttitlePicurlNow;
    }

    public long getConttitleReleasetime() {
        return conttitleReleasetime;
    }

    public String getConttitleRemark() {
        return conttitleRemark;
    }

    public String getConttitleRemarkNow() {
        return conttitleRemarkNow;
    }

    public String getConttitleType() {
        return conttitleType;
    }

    public int getConttitleTypeNow() {
        return conttitleTypeNow;
    }

    public String getConttitleUrl() {
        return conttitleUrl;
    }

    public String getConttitleUrlNow() {
        return conttitleUrlNow;
    }

    public int getDataState() {
        return dataState;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public long getGmtModified() {
        return gmtModified;
    }

    public String getHtmltagCode() {
        return htmltagCode;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemo() {
        return memo;
    }

    public Object getObject() {
        return object;
    }

    public String getPbName() {
        return pbName;
    }

    /**
     * Returns the raw double as stored, with no conversion to any time type.
     */
    public double getPromotionBegintime() {
        return promotionBegintime;
    }

    public double getPromotionEndtime() {
        return promotionEndtime;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public String getTginfoMenuCode() {
        return tginfoMenuCode;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setAppmanageIcode(String appmanageIcode) {
        this.appmanageIcode = appmanageIcode;
    }

    public void setCmsContlistDomainList(String cmsContlistDomainList) {
        this.cmsContlistDomainList = cmsContlistDomainList;
    }

    public void setCmsContlistReDomainList(List<CmsContlistReDomainList> cmsContlistReDomainList) {
        this.cmsContlistReDomainList = cmsContlistReDomainList;
    }

    public void setConttitleCode(String conttitleCode) {
        this.conttitleCode = conttitleCode;
    }

    public void setConttitleId(long conttitleId) {
        this.conttitleId = conttitleId;
    }

    public void setConttitleName(String conttitleName) {
        this.conttitleName = conttitleName;
    }

    public void setConttitleNameNow(String conttitleNameNow) {
        this.conttitleNameNow = conttitleNameNow;
    }

    public void setConttitleOrder(int conttitleOrder) {
        this.conttitleOrder = conttitleOrder;
    }

    public void setConttitleOrderNow(int conttitleOrderNow) {
        this.conttitleOrderNow = conttitleOrderNow;
    }

    public void setConttitlePicurl(String conttitlePicurl) {
        this.conttitlePicurl = conttitlePicurl;
    }

    public void setConttitlePicurl1(String conttitlePicurl1) {
        this.conttitlePicurl1 = conttitlePicurl1;
    }

    public void setConttitlePicurl1Now(String conttitlePicurl1Now) {
        this.conttitlePicurl1Now = conttitlePicurl1Now;
    }

    public void setConttitlePicurl2(String conttitlePicurl2) {
        this.conttitlePicurl2 = conttitlePicurl2;
    }

    public void setConttitlePicurl2Now(String conttitlePicurl2Now) {
        this.conttitlePicurl2Now = conttitlePicurl2Now;
    }

    public void setConttitlePicurl3(String conttitlePicurl3) {
        this.conttitlePicurl3 = conttitlePicurl3;
    }

    public void setConttitlePicurl3Now(String conttitlePicurl3Now) {
        this.conttitlePicurl3Now = conttitlePicurl3Now;
    }

    public void setConttitlePicurlNow(String conttitlePicurlNow) {
        this.conttitlePicurlNow = conttitlePicurlNow;
    }

    public void setConttitleReleasetime(long conttitleReleasetime) {
        this.conttitleReleasetime = conttitleReleasetime;
    }

    public void setConttitleRemark(String conttitleRemark) {
        this.conttitleRemark = conttitleRemark;
    }

    public void setConttitleRemarkNow(String conttitleRemarkNow) {
        this.conttitleRemarkNow = conttitleRemarkNow;
    }

    public void setConttitleType(String conttitleType) {
        this.conttitleType = conttitleType;
    }

    public void setConttitleTypeNow(int conttitleTypeNow) {
        this.conttitleTypeNow = conttitleTypeNow;
    }

    public void setConttitleUrl(String conttitleUrl) {
        this.conttitleUrl = conttitleUrl;
    }

    public void setConttitleUrlNow(String conttitleUrlNow) {
        this.conttitleUrlNow = conttitleUrlNow;
    }

    public void setDataState(int dataState) {
        this.dataState = dataState;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setGmtModified(long gmtModified) {
        this.gmtModified = gmtModified;
    }

    public void setHtmltagCode(String htmltagCode) {
        this.htmltagCode = htmltagCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * Stores any object as given, with no copy and no type check.
     */
    public void setObject(Object object) {
        this.object = object;
    }

    public void setPbName(String pbName) {
        this.pbName = pbName;
    }

    public void setPromotionBegintime(double promotionBegintime) {
        this.promotionBegintime = promotionBegintime;
    }

    public void setPromotionEndtime(double promotionEndtime) {
        this.promotionEndtime = promotionEndtime;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public void setTginfoMenuCode(String tginfoMenuCode) {
        this.tginfoMenuCode = tginfoMenuCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
