/*
 * Holds one entry of a Row's shoppingpackageList: member, channel, promotion and package
 * descriptors, Long totals and a list of ShoppingGoodsList entries. Many fields are typed as
 * Object, so they accept any value and readers must cast. Each getter returns its field as stored
 * and each setter overwrites it, with no validation, so the totals are never recomputed from the
 * goods list. Several fields repeat names and types found on Row, such as channelCode,
 * memberCcode, partsnameNumunit, pricesetRefrice, shoppingCode, shoppingType and tenantCode, but
 * nothing here copies them from the parent, so they can differ.
 */
package com.selbelia.comp.module.shoppingcar.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

import java.util.List;

public class RowShoppingpackageList extends SerialBaseBean{
    /**
     * Fixed so that serialized package entries stay compatible; changing it makes earlier
     * serialized data fail to deserialize.
     */
    public static final long serialVersionUID = -314455976774006576L;
    /**
     * Object-typed: it holds whatever was assigned, possibly null, and callers must test the
     * runtime type before casting.
     */
    public Object appmanageIcode;
    public Object areaCode;
    public Object areaName;
    /**
     * A boxed Boolean has three states: null, true and false. Using it directly in a condition
     * unboxes it and throws NullPointerException when it is null.
     */
    public Boolean ave;
    /**
     * Same name and type as Row.channelCode, yet the two are set independently; a mismatch between
     * a package and its row is not detected here.
     */
    public String channelCode;
    public String channelName;
    public Object contractPumode;
    /**
     * Typed as Object, while goodsMoney and sumMoney are Long, so money-like values in this class
     * need different handling depending on the field.
     */
    public Object disMoney;
    public Object disMsg;
    public Object disNextMsg;
    /**
     * A boxed Long, so it is null until set; comparing it with == against another Long compares
     * references, not values, outside the small cached range.
     */
    public Long discType;
    public Object expressCode;
    public Object expressName;
    /**
     * Declared as Object rather than as a List, so callers must cast it before iterating, and a
     * wrong cast fails with ClassCastException.
     */
    public Object giftList;
    public Object gmtUse;
    public Object gmtVaild;
    /**
     * Boxed Long fields like this stay null until set; unboxing an unset one into a long throws
     * NullPointerException.
     */
    public Long goodsMoney;
    public Long goodsNum;
    public Object goodsPmbillno;
    public Object goodsPmoney;
    public Long goodsWeight;
    public Object logisMoney;
    public String memberBcode;
    public String memberBname;
    public String memberCcode;
    public String memberCname;
    public String memberCode;
    /**
     * Unlike its String neighbours memberBcode and memberCcode, this one is an Object, so the
     * member codes do not share one type.
     */
    public Object memberMcode;
    public Object memberMname;
    public String memberName;
    public Object packageBillno;
    public Object packageFare;
    public Object packageMode;
    public Object packageName;
    public Object packageRemark;
    public String partsnameNumunit;
    public Object partsnameWeightunit;
    public String pbCode;
    public String pbName;
    public Long pricesetRefrice;
    public Object promotionCode;
    public String promotionInType;
    public String promotionName;
    public String shoppingCode;
    /**
     * Starts as null. The getter returns this same reference and the setter stores the caller's
     * list without copying, so both sides share one list.
     */
    public List<ShoppingGoodsList> shoppingGoodsList;
    public String shoppingType;
    public String shoppingpackgeCode;
    public Long shoppingpackgeId;
    /**
     * sumAveMoney, sumMoney, sumNum, sumRefMoney and sumWeight are stored values only; nothing in
     * this class adds them up from shoppingGoodsList, so they stay stale if the list changes.
     */
    public Long sumAveMoney;
    public Long sumMoney;
    public Long sumNum;
    public Long sumRefMoney;
    public Long sumWeight;
    /**
     * Set independently of Row.tenantCode; nothing enforces that a package carries the same tenant
     * as its row.
     */
    public String tenantCode;

    public Object getAppmanageIcode() {
        return appmanageIcode;
    }

    public Object getAreaCode() {
        return areaCode;
    }

    public Object getAreaName() {
        return areaName;
    }

    /**
     * Returns the boxed value as stored, so callers must null-check it before treating it as a
     * boolean.
     */
    public Boolean getAve() {
        return ave;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public Object getContractPumode() {
        return contractPumode;
    }

    public Object getDisMoney() {
        return disMoney;
    }

    public Object getDisMsg() {
        return disMsg;
    }

    public Object getDisNextMsg() {
        return disNextMsg;
    }

    public Long getDiscType() {
        return discType;
    }

    public Object getExpressCode() {
        return expressCode;
    }

    public Object getExpressName() {
        return expressName;
    }

    /**
     * Returns a plain Object; code expecting a list must cast it and handle null.
     */
    public Object getGiftList() {
        return giftList;
    }

    public Object getGmtUse() {
        return gmtUse;
    }

    public Object getGmtVaild() {
        return gmtVaild;
    }

    public Long getGoodsMoney() {
        return goodsMoney;
    }

    public Long getGoodsNum() {
        return goodsNum;
    }

    public Object getGoodsPmbillno() {
        return goodsPmbillno;
    }

    public Object getGoodsPmoney() {
        return goodsPmoney;
    }

    public Long getGoodsWeight() {
        return goodsWeight;
    }

    public Object getLogisMoney() {
        return logisMoney;
    }

    public String getMemberBcode() {
        return memberBcode;
    }

    public String getMemberBname() {
        return memberBname;
    }

    public String getMemberCcode() {
        return memberCcode;
    }

    public String getMemberCname() {
        return memberCname;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public Object getMemberMcode() {
        return memberMcode;
    }

    public Object getMemberMname() {
        return memberMname;
    }

    public String getMemberName() {
        return memberName;
    }

    public Object getPackageBillno() {
        return packageBillno;
    }

    public Object getPackageFare() {
        return packageFare;
    }

    public Object getPackageMode() {
        return packageMode;
    }

    public Object getPackageName() {
        return packageName;
    }

    public Object getPackageRemark() {
        return packageRemark;
    }

    public String getPartsnameNumunit() {
        return partsnameNumunit;
    }

    public Object getPartsnameWeightunit() {
        return partsnameWeightunit;
    }

    public String getPbCode() {
        return pbCode;
    }

    public String getPbName() {
        return pbName;
    }

    public Long getPricesetRefrice() {
        return pricesetRefrice;
    }

    public Object getPromotionCode() {
        return promotionCode;
    }

    public String getPromotionInType() {
        return promotionInType;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public String getShoppingCode() {
        return shoppingCode;
    }

    /**
     * May return null when no list was set, and mutating the returned list changes this entry
     * directly.
     */
    public List<ShoppingGoodsList> getShoppingGoodsList() {
        return shoppingGoodsList;
    }

    public String getShoppingType() {
        return shoppingType;
    }

    public String getShoppingpackgeCode() {
        return shoppingpackgeCode;
    }

    public Long getShoppingpackgeId() {
        return shoppingpackgeId;
    }

    /**
     * Returns whatever was last set; it is not derived from the goods list or from goodsMoney.
     */
    public Long getSumAveMoney() {
        return sumAveMoney;
    }

    /**
     * Returns the stored total unchanged, possibly null; no arithmetic happens on read.
     */
    public Long getSumMoney() {
        return sumMoney;
    }

    /**
     * Stored count only; a caller that needs the real number of goods should measure the list
     * itself.
     */
    public Long getSumNum() {
        return sumNum;
    }

    public Long getSumRefMoney() {
        return sumRefMoney;
    }

    /**
     * Like the other sum getters, this hands back the raw stored Long with no computation.
     */
    public Long getSumWeight() {
        return sumWeight;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setAppmanageIcode(Object appmanageIcode) {
        this.appmanageIcode = appmanageIcode;
    }

    public void setAreaCode(Object areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(Object areaName) {
        this.areaName = areaName;
    }

    /**
     * Accepts null as a third state as well as true and false.
     */
    public void setAve(Boolean ave) {
        this.ave = ave;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setContractPumode(Object contractPumode) {
        this.contractPumode = contractPumode;
    }

    public void setDisMoney(Object disMoney) {
        this.disMoney = disMoney;
    }

    public void setDisMsg(Object disMsg) {
        this.disMsg = disMsg;
    }

    public void setDisNextMsg(Object disNextMsg) {
        this.disNextMsg = disNextMsg;
    }

    public void setDiscType(Long discType) {
        this.discType = discType;
    }

    public void setExpressCode(Object expressCode) {
        this.expressCode = expressCode;
    }

    public void setExpressName(Object expressName) {
        this.expressName = expressName;
    }

    /**
     * Accepts any object, so a non-list value stored here only fails later, when a reader casts
     * it.
     */
    public void setGiftList(Object giftList) {
        this.giftList = giftList;
    }

    public void setGmtUse(Object gmtUse) {
        this.gmtUse = gmtUse;
    }

    public void setGmtVaild(Object gmtVaild) {
        this.gmtVaild = gmtVaild;
    }

    public void setGoodsMoney(Long goodsMoney) {
        this.goodsMoney = goodsMoney;
    }

    public void setGoodsNum(Long goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setGoodsPmbillno(Object goodsPmbillno) {
        this.goodsPmbillno = goodsPmbillno;
    }

    public void setGoodsPmoney(Object goodsPmoney) {
        this.goodsPmoney = goodsPmoney;
    }

    public void setGoodsWeight(Long goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public void setLogisMoney(Object logisMoney) {
        this.logisMoney = logisMoney;
    }

    public void setMemberBcode(String memberBcode) {
        this.memberBcode = memberBcode;
    }

    public void setMemberBname(String memberBname) {
        this.memberBname = memberBname;
    }

    public void setMemberCcode(String memberCcode) {
        this.memberCcode = memberCcode;
    }

    public void setMemberCname(String memberCname) {
        this.memberCname = memberCname;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public void setMemberMcode(Object memberMcode) {
        this.memberMcode = memberMcode;
    }

    public void setMemberMname(Object memberMname) {
        this.memberMname = memberMname;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setPackageBillno(Object packageBillno) {
        this.packageBillno = packageBillno;
    }

    public void setPackageFare(Object packageFare) {
        this.packageFare = packageFare;
    }

    public void setPackageMode(Object packageMode) {
        this.packageMode = packageMode;
    }

    public void setPackageName(Object packageName) {
        this.packageName = packageName;
    }

    public void setPackageRemark(Object packageRemark) {
        this.packageRemark = packageRemark;
    }

    public void setPartsnameNumunit(String partsnameNumunit) {
        this.partsnameNumunit = partsnameNumunit;
    }

    public void setPartsnameWeightunit(Object partsnameWeightunit) {
        this.partsnameWeightunit = partsnameWeightunit;
    }

    public void setPbCode(String pbCode) {
        this.pbCode = pbCode;
    }

    public void setPbName(String pbName) {
        this.pbName = pbName;
    }

    public void setPricesetRefrice(Long pricesetRefrice) {
        this.pricesetRefrice = pricesetRefrice;
    }

    public void setPromotionCode(Object promotionCode) {
        this.promotionCode = promotionCode;
    }

    public void setPromotionInType(String promotionInType) {
        this.promotionInType = promotionInType;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public void setShoppingCode(String shoppingCode) {
        this.shoppingCode = shoppingCode;
    }

    /**
     * Keeps the caller's reference rather than a copy; the sum fields are not updated to match the
     * new list.
     */
    public void setShoppingGoodsList(List<ShoppingGoodsList> shoppingGoodsList) {
        this.shoppingGoodsList = shoppingGoodsList;
    }

    public void setShoppingType(String shoppingType) {
        this.shoppingType = shoppingType;
    }

    public void setShoppingpackgeCode(String shoppingpackgeCode) {
        this.shoppingpackgeCode = shoppingpackgeCode;
    }

    public void setShoppingpackgeId(Long shoppingpackgeId) {
        this.shoppingpackgeId = shoppingpackgeId;
    }

    /**
     * Overwrites the stored value only; the other sum fields keep their old values.
     */
    public void setSumAveMoney(Long sumAveMoney) {
        this.sumAveMoney = sumAveMoney;
    }

    /**
     * Stores the given total as is; nothing checks it against goodsMoney or the goods list.
     */
    public void setSumMoney(Long sumMoney) {
        this.sumMoney = sumMoney;
    }

    public void setSumNum(Long sumNum) {
        this.sumNum = sumNum;
    }

    public void setSumRefMoney(Long sumRefMoney) {
        this.sumRefMoney = sumRefMoney;
    }

    public void setSumWeight(Long sumWeight) {
        this.sumWeight = sumWeight;
    }

    /**
     * Last accessor; it overwrites tenantCode without touching the parent Row or the nested goods
     * entries.
     */
    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
