/*
 * Holds one goods relation record as 13 public fields, each with a plain getter and setter,
 * storing values as given with no checks; Strings are null and numbers 0 until set.
 */
package com.selbelia.comp.module.search.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

public class RsGoodsRelDomainList extends SerialBaseBean {

    public String channelCode;
    public String channelName;
    public String goodsClass;
    public String goodsCode;
    public String goodsRelCode;
    /**
     * goodsRelId is a long and reads 0 when unset, the same as an explicit id of 0.
     */
    public long goodsRelId;
    /**
     * goodsRelSort is an int, so unlike a text key it orders numerically, 9 before 10; unset it is
     * 0.
     */
    public int goodsRelSort;
    public String goodsSkuCode;
    /**
     * memberCcode and memberCname sit beside memberCode and memberName as two distinct pairs, and
     * nothing here relates them.
     */
    public String memberCcode;
    public String memberCname;
    public String memberCode;
    public String memberName;
    public String tenantCode;

    /**
     * Accessors read and write their fields directly, with no copying or validation.
     */
    public String getChannelCode() {
        return channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getGoodsClass() {
        return goodsClass;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getGoodsRelCode() {
        return goodsRelCode;
    }

    public long getGoodsRelId() {
        return goodsRelId;
    }

    public int getGoodsRelSort() {
        return goodsRelSort;
    }

    public String getGoodsSkuCode() {
        return goodsSkuCode;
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

    public String getMemberName() {
        return memberName;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setGoodsClass(String goodsClass) {
        this.goodsClass = goodsClass;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setGoodsRelCode(String goodsRelCode) {
        this.goodsRelCode = goodsRelCode;
    }

    public void setGoodsRelId(long goodsRelId) {
        this.goodsRelId = goodsRelId;
    }

    public void setGoodsRelSort(int goodsRelSort) {
        this.goodsRelSort = goodsRelSort;
    }

    public void setGoodsSkuCode(String goodsSkuCode) {
        this.goodsSkuCode = goodsSkuCode;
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

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
