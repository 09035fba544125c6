/*
 * Holds one entry of a ShoppingInfoPage's rows: codes, names and numbers as public String, Long
 * and Object fields, a list of RowShoppingpackageList entries and a boolean Check flag. Every
 * getter returns its field as stored and every setter overwrites it, with no validation or
 * derivation, so a Row is only as consistent as whatever fills it. Nesting runs from
 * ShoppingInfoPage to Row to RowShoppingpackageList, and each level is reached only through these
 * list fields.
 */
package com.selbelia.comp.module.shoppingcar.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

import java.util.List;

public class Row  extends SerialBaseBean{
    /**
     * Fixed so that serialized Row instances stay compatible; changing it makes previously
     * serialized data fail to deserialize.
     */
    public static final long serialVersionUID = -2969580118133387632L;
    public String blance;
    public String channelCode;
    public String channelName;
    /**
     * dataState and the other Long fields are boxed, so they stay null until set; unboxing an
     * unset one into a long throws NullPointerException.
     */
    public Long dataState;
    public Long gmtCreate;
    public Long gmtModified;
    public Long goodsMoney;
    /**
     * Object-typed fields such as this one accept any value, so a reader must check the runtime
     * type before casting.
     */
    public Object goodsPmbillno;
    public Object goodsPmoney;
    public String invp;
    public String memberCcode;
    public String memberName;
    public Object memo;
    public String partsnameNumunit;
    public Object partsnameWeightunit;
    public String pmode;
    public Long pricesetRefrice;
    public Object pricesetType;
    public Object ref;
    public String reg;
    public String scontractBlance;
    public String scontractPmode;
    public Object shoppingAmount;
    /**
     * shoppingCamount is a Long while shoppingAmount is an Object, so the two are read and
     * converted differently even though their names are close.
     */
    public Long shoppingCamount;
    public String shoppingCode;
    public Long shoppingCweight;
    public Long shoppingDate;
    public Long shoppingId;
    public Object shoppingRemark;
    public String shoppingType;
    public Object shoppingWeight;
    /**
     * Starts as null. The getter returns this same list reference, so changes made through it show
     * up in this Row.
     */
    public List<RowShoppingpackageList> shoppingpackageList;
    public String tenantCode;
    public String userCode;
    public String userName;
    /**
     * The capitalised name is kept as declared. As a primitive it defaults to false, and isCheck
     * and setCheck expose it as the bean property check.
     */
    public boolean Check;

    /**
     * Java names are case-sensitive, so the parameter check does not shadow the field Check, and
     * the assignment needs no this prefix.
     */
    public void setCheck(boolean check) {
        Check = check;
    }

    /**
     * Boolean getters take the is prefix under the JavaBeans convention, which pairs this method
     * with setCheck.
     */
    public boolean isCheck() {
        return Check;
    }

    public String getBlance() {
        return blance;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public Long getDataState() {
        return dataState;
    }

    public Long getGmtCreate() {
        return gmtCreate;
    }

    public Long getGmtModified() {
        return gmtModified;
    }

    /**
     * Returns the boxed value as stored, possibly null; nothing here relates it to the amounts
     * held in the package list.
     */
    public Long getGoodsMoney() {
        return goodsMoney;
    }

    public Object getGoodsPmbillno() {
        return goodsPmbillno;
    }

    public Object getGoodsPmoney() {
        return goodsPmoney;
    }

    public String getInvp() {
        return invp;
    }

    public String getMemberCcode() {
        return memberCcode;
    }

    public String getMemberName() {
        return memberName;
    }

    /**
     * Declared as Object, so the caller gets back whatever was set, possibly null, and must cast
     * it.
     */
    public Object getMemo() {
        return memo;
    }

    public String getPartsnameNumunit() {
        return partsnameNumunit;
    }

    public Object getPartsnameWeightunit() {
        return partsnameWeightunit;
    }

    public String getPmode() {
        return pmode;
    }

    /**
     * Same name and Long type as the field in RowShoppingpackageList, but nothing copies or
     * compares the two.
     */
    public Long getPricesetRefrice() {
        return pricesetRefrice;
    }

    public Object getPricesetType() {
        return pricesetType;
    }

    public Object getRef() {
        return ref;
    }

    public String getReg() {
        return reg;
    }

    public String getScontractBlance() {
        return scontractBlance;
    }

    public String getScontractPmode() {
        return scontractPmode;
    }

    public Object getShoppingAmount() {
        return shoppingAmount;
    }

    public Long getShoppingCamount() {
        return shoppingCamount;
    }

    public String getShoppingCode() {
        return shoppingCode;
    }

    public Long getShoppingCweight() {
        return shoppingCweight;
    }

    public Long getShoppingDate() {
        return shoppingDate;
    }

    public Long getShoppingId() {
        return shoppingId;
    }

    public Object getShoppingRemark() {
        return shoppingRemark;
    }

    public String getShoppingType() {
        return shoppingType;
    }

    public Object getShoppingWeight() {
        return shoppingWeight;
    }

    /**
     * May return null when no list was ever set, so callers iterating it must guard first.
     */
    public List<RowShoppingpackageList> getShoppingpackageList() {
        return shoppingpackageList;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Setters store the argument as given, including null; none of them trims, checks or converts
     * the value.
     */
    public void setBlance(String blance) {
        this.blance = blance;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setDataState(Long dataState) {
        this.dataState = dataState;
    }

    public void setGmtCreate(Long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setGmtModified(Long gmtModified) {
        this.gmtModified = gmtModified;
    }

    /**
     * Accepts null, so any code that sums goods money across rows must skip or default a missing
     * value.
     */
    public void setGoodsMoney(Long goodsMoney) {
        this.goodsMoney = goodsMoney;
    }

    public void setGoodsPmbillno(Object goodsPmbillno) {
        this.goodsPmbillno = goodsPmbillno;
    }

    public void setGoodsPmoney(Object goodsPmoney) {
        this.goodsPmoney = goodsPmoney;
    }

    public void setInvp(String invp) {
        this.invp = invp;
    }

    public void setMemberCcode(String memberCcode) {
        this.memberCcode = memberCcode;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemo(Object memo) {
        this.memo = memo;
    }

    public void setPartsnameNumunit(String partsnameNumunit) {
        this.partsnameNumunit = partsnameNumunit;
    }

    public void setPartsnameWeightunit(Object partsnameWeightunit) {
        this.partsnameWeightunit = partsnameWeightunit;
    }

    public void setPmode(String pmode) {
        this.pmode = pmode;
    }

    public void setPricesetRefrice(Long pricesetRefrice) {
        this.pricesetRefrice = pricesetRefrice;
    }

    public void setPricesetType(Object pricesetType) {
        this.pricesetType = pricesetType;
    }

    public void setRef(Object ref) {
        this.ref = ref;
    }

    public void setReg(String reg) {
        this.reg = reg;
    }

    public void setScontractBlance(String scontractBlance) {
        this.scontractBlance = scontractBlance;
    }

    public void setScontractPmode(String scontractPmode) {
        this.scontractPmode = scontractPmode;
    }

    public void setShoppingAmount(Object shoppingAmount) {
        this.shoppingAmount = shoppingAmount;
    }

    public void setShoppingCamount(Long shoppingCamount) {
        this.shoppingCamount = shoppingCamount;
    }

    public void setShoppingCode(String shoppingCode) {
        this.shoppingCode = shoppingCode;
    }

    public void setShoppingCweight(Long shoppingCweight) {
        this.shoppingCweight = shoppingCweight;
    }

    public void setShoppingDate(Long shoppingDate) {
        this.shoppingDate = shoppingDate;
    }

    public void setShoppingId(Long shoppingId) {
        this.shoppingId = shoppingId;
    }

    public void setShoppingRemark(Object shoppingRemark) {
        this.shoppingRemark = shoppingRemark;
    }

    public void setShoppingType(String shoppingType) {
        this.shoppingType = shoppingType;
    }

    public void setShoppingWeight(Object shoppingWeight) {
        this.shoppingWeight = shoppingWeight;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list are
     * visible through this Row.
     */
    public void setShoppingpackageList(List<RowShoppingpackageList> shoppingpackageList) {
        this.shoppingpackageList = shoppingpackageList;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    /**
     * Last accessor; like every other setter it overwrites the field with no side effect on the
     * nested package entries.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }
}
