/*
 * Holds one promotion record as 45 public fields, each with a plain getter and setter, and no
 * logic of its own. Nothing here checks or converts values: ints start at 0 and Strings at null
 * until set, and setters store whatever they are given. Because the fields are public, code can
 * bypass the accessors, so any rule about these values must be enforced where the record is filled
 * or read. It shares pbCode and pbName with PmbaseFlag.
 */
package com.selbelia.comp.module.search.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

public class PmPromotionDomainList extends SerialBaseBean {

    /**
     * activationMode is an int code with no range check, so any int is accepted, and an unset
     * record reads as 0, which can't be told apart from an explicit 0.
     */
    public int activationMode;
    public String appmanageIcode;
    public String channelCode;
    public String channelName;
    /**
     * couponBatch is text, unlike the int couponOnce fields that follow, so it reads null when
     * unset where those read 0.
     */
    public String couponBatch;
    /**
     * The seven couponOnce fields are independent ints; nothing ties them to each other or to
     * couponBatch, and each setter changes only its own field.
     */
    public int couponOnceCnums;
    public int couponOnceNumd;
    public int couponOnceNump;
    public int couponOnceNums;
    public int couponOnceNumso;
    public int couponOnceNumsod;
    /**
     * couponOnceOdate is held as an int, not a date type; whatever it encodes is left to the code
     * that reads it.
     */
    public int couponOnceOdate;
    public int dataOpnextbillstate;
    public String discName;
    public String goodsClass;
    public String memberCode;
    public String memberName;
    public String pbCode;
    public String pbName;
    /**
     * priority is a raw int; this class doesn't sort or compare records by it, so ordering, and
     * which end ranks first, is decided by callers.
     */
    public int priority;
    /**
     * promotionBegintime and promotionEndtime are Strings, not parsed times; comparing them needs
     * parsing by the caller, and nothing here ensures the begin time comes before the end time.
     */
    public String promotionBegintime;
    /**
     * promotionCode and promotionPcode are separate fields, and no link between them is checked.
     */
    public String promotionCode;
    public int promotionDis;
    public String promotionEndtime;
    public int promotionFrequency;
    public String promotionInType;
    public int promotionMem;
    public int promotionMoling;
    public String promotionName;
    public int promotionOkconf;
    public int promotionOrgin;
    public int promotionPaytime;
    public String promotionPcode;
    /**
     * promotionState is an int code with no enumeration here, so any new value passes through
     * unchanged.
     */
    public int promotionState;
    public int promotionSup;
    public int promotionTer;
    public String promotionType;
    /**
     * promotionUrl is stored as given, with no format check, and may be null.
     */
    public String promotionUrl;
    /**
     * rangeType and targetType are int codes that read 0 when unset.
     */
    public int rangeType;
    /**
     * The lowercase names refundtype, returngoodstype, sendtype and sharetype carry into their
     * accessors (getRefundtype and so on), so renaming a field means renaming its pair of
     * accessors too.
     */
    public int refundtype;
    public int returngoodstype;
    public int sendtype;
    public int sharetype;
    public int targetType;
    public String tenantCode;

    /**
     * Getters return field values directly; String getters give null and int getters 0 for any
     * field never set.
     */
    public int getActivationMode() {
        return activationMode;
    }

    public String getAppmanageIcode() {
        return appmanageIcode;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getCouponBatch() {
        return couponBatch;
    }

    public int getCouponOnceCnums() {
        return couponOnceCnums;
    }

    public int getCouponOnceNumd() {
        return couponOnceNumd;
    }

    public int getCouponOnceNump() {
        return couponOnceNump;
    }

    public int getCouponOnceNums() {
        return couponOnceNums;
    }

    public int getCouponOnceNumso() {
        return couponOnceNumso;
    }

    public int getCouponOnceNumsod() {
        return couponOnceNumsod;
    }

    public int getCouponOnceOdate() {
        return couponOnceOdate;
    }

    public int getDataOpnextbillstate() {
        return dataOpnextbillstate;
    }

    public String getDiscName() {
        return discName;
    }

    public String getGoodsClass() {
        return goodsClass;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getPbCode() {
        return pbCode;
    }

    public String getPbName() {
        return pbName;
    }

    public int getPriority() {
        return priority;
    }

    public String getPromotionBegintime() {
        return promotionBegintime;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public int getPromotionDis() {
        return promotionDis;
    }

    public String getPromotionEndtime() {
        return promotionEndtime;
    }

    public int getPromotionFrequency() {
        return promotionFrequency;
    }

    public String getPromotionInType() {
        return promotionInType;
    }

    public int getPromotionMem() {
        return promotionMem;
    }

    public int getPromotionMoling() {
        return promotionMoling;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public int getPromotionOkconf() {
        return promotionOkconf;
    }

    public int getPromotionOrgin() {
        return promotionOrgin;
    }

    public int getPromotionPaytime() {
        return promotionPaytime;
    }

    public String getPromotionPcode() {
        return promotionPcode;
    }

    public int getPromotionState() {
        return promotionState;
    }

    public int getPromotionSup() {
        return promotionSup;
    }

    public int getPromotionTer() {
        return promotionTer;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public String getPromotionUrl() {
        return promotionUrl;
    }

    public int getRangeType() {
        return rangeType;
    }

    public int getRefundtype() {
        return refundtype;
    }

    public int getReturngoodstype() {
        return returngoodstype;
    }

    public int getSendtype() {
        return sendtype;
    }

    public int getSharetype() {
        return sharetype;
    }

    public int getTargetType() {
        return targetType;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    /**
     * Setters assign without validation, so the value passed in replaces the old one at once, and
     * no other field is touched.
     */
    public void setActivationMode(int activationMode) {
        this.activationMode = activationMode;
    }

    public void setAppmanageIcode(String appmanageIcode) {
        this.appmanageIcode = appmanageIcode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setCouponBatch(String couponBatch) {
        this.couponBatch = couponBatch;
    }

    public void setCouponOnceCnums(int couponOnceCnums) {
        this.couponOnceCnums = couponOnceCnums;
    }

    public void setCouponOnceNumd(int couponOnceNumd) {
        this.couponOnceNumd = couponOnceNumd;
    }

    public void setCouponOnceNump(int couponOnceNump) {
        this.couponOnceNump = couponOnceNump;
    }

    public void setCouponOnceNums(int couponOnceNums) {
        this.couponOnceNums = couponOnceNums;
    }

    public void setCouponOnceNumso(int couponOnceNumso) {
        this.couponOnceNumso = couponOnceNumso;
    }

    public void setCouponOnceNumsod(int couponOnceNumsod) {
        this.couponOnceNumsod = couponOnceNumsod;
    }

    public void setCouponOnceOdate(int couponOnceOdate) {
        this.couponOnceOdate = couponOnceOdate;
    }

    public void setDataOpnextbillstate(int dataOpnextbillstate) {
        this.dataOpnextbillstate = dataOpnextbillstate;
    }

    public void setDiscName(String discName) {
        this.discName = discName;
    }

    public void setGoodsClass(String goodsClass) {
        this.goodsClass = goodsClass;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setPbCode(String pbCode) {
        this.pbCode = pbCode;
    }

    public void setPbName(String pbName) {
        this.pbName = pbName;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setPromotionBegintime(String promotionBegintime) {
        this.promotionBegintime = promotionBegintime;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public void setPromotionDis(int promotionDis) {
        this.promotionDis = promotionDis;
    }

    public void setPromotionEndtime(String promotionEndtime) {
        this.promotionEndtime = promotionEndtime;
    }

    public void setPromotionFrequency(int promotionFrequency) {
        this.promotionFrequency = promotionFrequency;
    }

    public void setPromotionInType(String promotionInType) {
        this.promotionInType = promotionInType;
    }

    public void setPromotionMem(int promotionMem) {
        this.promotionMem = promotionMem;
    }

    public void setPromotionMoling(int promotionMoling) {
        this.promotionMoling = promotionMoling;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public void setPromotionOkconf(int promotionOkconf) {
        this.promotionOkconf = promotionOkconf;
    }

    public void setPromotionOrgin(int promotionOrgin) {
        this.promotionOrgin = promotionOrgin;
    }

    public void setPromotionPaytime(int promotionPaytime) {
        this.promotionPaytime = promotionPaytime;
    }

    public void setPromotionPcode(String promotionPcode) {
        this.promotionPcode = promotionPcode;
    }

    public void setPromotionState(int promotionState) {
        this.promotionState = promotionState;
    }

    public void setPromotionSup(int promotionSup) {
        this.promotionSup = promotionSup;
    }

    public void setPromotionTer(int promotionTer) {
        this.promotionTer = promotionTer;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public void setPromotionUrl(String promotionUrl) {
        this.promotionUrl = promotionUrl;
    }

    public void setRangeType(int rangeType) {
        this.rangeType = rangeType;
    }

    public void setRefundtype(int refundtype) {
        this.refundtype = refundtype;
    }

    public void setReturngoodstype(int returngoodstype) {
        this.returngoodstype = returngoodstype;
    }

    public void setSendtype(int sendtype) {
        this.sendtype = sendtype;
    }

    public void setSharetype(int sharetype) {
        this.sharetype = sharetype;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
