/*
 * Holds a flat record of twenty-seven public fields, twenty-six Strings and one long, each with a
 * plain getter and setter, so direct field access and the accessors share the same storage. No
 * method checks, converts or derives anything: setters store what they are given and getters hand
 * it back unchanged, so any rule about which fields must be filled, or how they relate, lives in
 * the code that fills and reads the record.
 */
package com.selbelia.comp.modlule.itemdetail.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

public class CommentGoodList extends SerialBaseBean {

    /**
     * Java serialization takes this value as the class version id instead of computing one from
     * the field layout, so the id does not change when fields are added or removed.
     */
    public static final long serialVersionUID = -4127821272064875550L;

    public String channelCode;
    public String contractBillcode;
    public String dataOpnextbillstate;
    public String dataPic;
    public String dataState;
    /**
     * evaluateAddImg1 and evaluateGoodsImgs are kept as single Strings; nothing here splits or
     * parses them, so any structure inside them is up to whoever writes and reads these fields.
     */
    public String evaluateAddImg1;
    public String evaluateGoodsCode;
    public String evaluateGoodsContent;
    public String evaluateGoodsId;
    public String evaluateGoodsImgs;
    public String evaluateGoodsShow;
    /**
     * gmtCreate is the only primitive field: when unset it reads 0, not null, so a stored 0 and a
     * missing value look the same through this field.
     */
    public long gmtCreate;
    /**
     * gmtModified is a String while gmtCreate is a long, so the two cannot be compared or
     * subtracted without converting one of them first.
     */
    public String gmtModified;
    public String goodsCode;
    public String goodsName;
    /**
     * The memberB, memberC and plain member fields come as code and name pairs, and each half has
     * its own setter, so nothing keeps a code and its name in step.
     */
    public String memberBcode;
    public String memberBname;
    public String memberCcode;
    public String memberCname;
    public String memberCode;
    public String memberName;
    public String skuCode;
    public String skuName;
    public String tenantCode;
    public String userCode;
    public String userImgurl;
    public String userName;

    /**
     * Every String getter returns the field as stored, which is null for any field never set.
     */
    public String getChannelCode() {
        return channelCode;
    }

    public String getContractBillcode() {
        return contractBillcode;
    }

    public String getDataOpnextbillstate() {
        return dataOpnextbillstate;
    }

    public String getDataPic() {
        return dataPic;
    }

    public String getDataState() {
        return dataState;
    }

    public String getEvaluateAddImg1() {
        return evaluateAddImg1;
    }

    public String getEvaluateGoodsCode() {
        return evaluateGoodsCode;
    }

    public String getEvaluateGoodsContent() {
        return evaluateGoodsContent;
    }

    public String getEvaluateGoodsId() {
        return evaluateGoodsId;
    }

    public String getEvaluateGoodsImgs() {
        return evaluateGoodsImgs;
    }

    public String getEvaluateGoodsShow() {
        return evaluateGoodsShow;
    }

    /**
     * Returns 0 for a record whose gmtCreate was never set, since a long field defaults to 0.
     */
    public long getGmtCreate() {
        return gmtCreate;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getGoodsName() {
        return goodsName;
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

    public String getMemberName() {
        return memberName;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserImgurl() {
        return userImgurl;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Setters assign the argument directly with no trimming or null check, and a later write to
     * the public field replaces the value just the same.
     */
    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setContractBillcode(String contractBillcode) {
        this.contractBillcode = contractBillcode;
    }

    public void setDataOpnextbillstate(String dataOpnextbillstate) {
        this.dataOpnextbillstate = dataOpnextbillstate;
    }

    public void setDataPic(String dataPic) {
        this.dataPic = dataPic;
    }

    public void setDataState(String dataState) {
        this.dataState = dataState;
    }

    public void setEvaluateAddImg1(String evaluateAddImg1) {
        this.evaluateAddImg1 = evaluateAddImg1;
    }

    public void setEvaluateGoodsCode(String evaluateGoodsCode) {
        this.evaluateGoodsCode = evaluateGoodsCode;
    }

    public void setEvaluateGoodsContent(String evaluateGoodsContent) {
        this.evaluateGoodsContent = evaluateGoodsContent;
    }

    public void setEvaluateGoodsId(String evaluateGoodsId) {
        this.evaluateGoodsId = evaluateGoodsId;
    }

    public void setEvaluateGoodsImgs(String evaluateGoodsImgs) {
        this.evaluateGoodsImgs = evaluateGoodsImgs;
    }

    public void setEvaluateGoodsShow(String evaluateGoodsShow) {
        this.evaluateGoodsShow = evaluateGoodsShow;
    }

    /**
     * Any long is accepted here, including 0 and negatives; no range is checked.
     */
    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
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

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserImgurl(String userImgurl) {
        this.userImgurl = userImgurl;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
    
}
