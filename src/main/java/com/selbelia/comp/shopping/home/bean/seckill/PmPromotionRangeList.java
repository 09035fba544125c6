/*
 * Describes one item in a promotion's range: the promotion and range codes, the goods and SKU it
 * covers in several id forms, channel and category names, coupon usage counts, four discount
 * amounts and three slots of operation code and URL. Every field has a getter that returns it and
 * a setter that assigns it, and no method reads two fields together. Types differ even among
 * related values, so each field's type must be checked before comparing or summing.
 */
package com.selbelia.comp.shopping.home.bean.seckill;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

public class PmPromotionRangeList extends SerialBaseBean {

    /**
     * appmanageIcode :
     * channelCode :
     * channelName :
     * classtreeCode :
     * classtreeName :
     * classtreeShopcode : 电影虫
     * classtreeShopname : 电影虫
     * couponOnceNums : 123
     * couponOnceUnum : 456
     * dataOpnextbillstate :
     * dataState :
     * discountAmount : 0
     * discountAmount1 : 100
     * discountAmount2 : 100
     * discountAmount3 : 100
     * discountAmount4 : 100
     * goodsCode : tmsale_spu_product_3221085
     * goodsNo : C35000001697
     * goodsShowno : 2001-DY
     * memberCode :
     * memberName :
     * memo :
     * pprlCode : P34WH1010017
     * pprlId : 20471
     * pprlOpcode :
     * pprlOpcode2 :
     * pprlOpcode3 :
     * pprlOpname :
     * pprlOpurl :
     * pprlOpurl2 :
     * pprlOpurl3 :
     * pprlTerm :
     * pprlType : 2
     * promotionCode : p34wh1010017
     * rangeCode :
     * skuCode : tmsale_sku_product_16435
     * skuNo : S3500000002449
     * skuShowno : 2001-DY
     * tenantCode :
     */

    public String appmanageIcode;
    public String channelCode;
    public String channelName;
    public String classtreeCode;
    public String classtreeName;
    /**
     * Shop-side category code and name, kept beside the general classtreeCode and classtreeName;
     * the two pairs are filled independently.
     */
    public String classtreeShopcode;
    public String classtreeShopname;
    /**
     * Coupon counts as ints: both start at 0, and their setters accept any int, negatives
     * included.
     */
    public int couponOnceNums;
    public int couponOnceUnum;
    /**
     * State fields are ints here, so an unset state reads 0 and cannot be told apart from a state
     * delivered as 0.
     */
    public int dataOpnextbillstate;
    public int dataState;
    /**
     * The four discount amounts use three types: int, double and text. Adding discountAmount1 to
     * discountAmount2 needs the text parsed into a number first, and the double carries binary
     * rounding, so 0.1 is not held exactly.
     */
    public int discountAmount;
    public double discountAmount1;
    public String discountAmount2;
    public String discountAmount3;
    public String discountAmount4;
    /**
     * Goods identity appears three ways, as goodsCode, goodsNo and goodsShowno; nothing keeps them
     * pointing at the same goods.
     */
    public String goodsCode;
    public String goodsNo;
    public String goodsShowno;
    public String memberCode;
    public String memberName;
    public String memo;
    /**
     * Row code as text and row id as an int, each set on its own.
     */
    public String pprlCode;
    public int pprlId;
    /**
     * Three parallel slots of operation code and URL plus one name field; pprlOpcode2 pairs with
     * pprlOpurl2 only by naming, since no method links them.
     */
    public String pprlOpcode;
    public String pprlOpcode2;
    public String pprlOpcode3;
    public String pprlOpname;
    public String pprlOpurl;
    public String pprlOpurl2;
    public String pprlOpurl3;
    public String pprlTerm;
    /**
     * Range type as a bare int with no named values in this class.
     */
    public int pprlType;
    public String promotionCode;
    public String rangeCode;
    /**
     * SKU identity in three forms, like the goods fields above, each independent of the others.
     */
    public String skuCode;
    public String skuNo;
    public String skuShowno;
    public String tenantCode;

    public String getAppmanageIcode() {
        return appmanageIcode;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getClasstreeCode() {
        return classtreeCode;
    }

    public String getClasstreeName() {
        return classtreeName;
    }

    public String getClasstreeShopcode() {
        return classtreeShopcode;
    }

    public String getClasstreeShopname() {
        return classtreeShopname;
    }

    public int getCouponOnceNums() {
        return couponOnceNums;
    }

    public int getCouponOnceUnum() {
        return couponOnceUnum;
    }

    public int getDataOpnextbillstate() {
        return dataOpnextbillstate;
    }

    public int getDataState() {
        return dataState;
    }

    /**
     * Returns 0 when unset, like every int field here.
     */
    public int getDiscountAmount() {
        return discountAmount;
    }

    /**
     * Returns the stored double directly; sums of such values can show binary rounding, for
     * example 0.1 + 0.2 gives 0.30000000000000004.
     */
    public double getDiscountAmount1() {
        return discountAmount1;
    }

    /**
     * Returns raw text that may be null; parse it before arithmetic, and non-numeric text makes
     * that parse throw NumberFormatException.
     */
    public String getDiscountAmount2() {
        return discountAmount2;
    }

    public String getDiscountAmount3() {
        return discountAmount3;
    }

    public String getDiscountAmount4() {
        return discountAmount4;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public String getGoodsShowno() {
        return goodsShowno;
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

    public String getPprlCode() {
        return pprlCode;
    }

    /**
     * The id is an int, so it cannot hold values above Integer.MAX_VALUE, unlike the long ppcId of
     * condition rows.
     */
    public int getPprlId() {
        return pprlId;
    }

    public String getPprlOpcode() {
        return pprlOpcode;
    }

    public String getPprlOpcode2() {
        return pprlOpcode2;
    }

    public String getPprlOpcode3() {
        return pprlOpcode3;
    }

    public String getPprlOpname() {
        return pprlOpname;
    }

    public String getPprlOpurl() {
        return pprlOpurl;
    }

    public String getPprlOpurl2() {
        return pprlOpurl2;
    }

    public String getPprlOpurl3() {
        return pprlOpurl3;
    }

    public String getPprlTerm() {
        return pprlTerm;
    }

    public int getPprlType() {
        return pprlType;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    /**
     * Returns the range code text, null if never set; it is separate from pprlCode.
     */
    public String getRangeCode() {
        return rangeCode;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public String getSkuShowno() {
        return skuShowno;
    }

    public String getTenantCode() {
        return tenantCode;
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

    public void setClasstreeCode(String classtreeCode) {
        this.classtreeCode = classtreeCode;
    }

    public void setClasstreeName(String classtreeName) {
        this.classtreeName = classtreeName;
    }

    public void setClasstreeShopcode(String classtreeShopcode) {
        this.classtreeShopcode = classtreeShopcode;
    }

    public void setClasstreeShopname(String classtreeShopname) {
        this.classtreeShopname = classtreeShopname;
    }

    public void setCouponOnceNums(int couponOnceNums) {
        this.couponOnceNums = couponOnceNums;
    }

    public void setCouponOnceUnum(int couponOnceUnum) {
        this.couponOnceUnum = couponOnceUnum;
    }

    public void setDataOpnextbillstate(int dataOpnextbillstate) {
        this.dataOpnextbillstate = dataOpnextbillstate;
    }

    /**
     * Accepts any int; no check limits it to known state codes.
     */
    public void setDataState(int dataState) {
        this.dataState = dataState;
    }

    public void setDiscountAmount(int discountAmount) {
        this.discountAmount = discountAmount;
    }

    /**
     * Stores the double as given, with no rounding to a fixed number of decimal places.
     */
    public void setDiscountAmount1(double discountAmount1) {
        this.discountAmount1 = discountAmount1;
    }

    /**
     * Stores the amount text as given, so a value such as "abc" is accepted here and would fail
     * only when something parses it.
     */
    public void setDiscountAmount2(String discountAmount2) {
        this.discountAmount2 = discountAmount2;
    }

    public void setDiscountAmount3(String discountAmount3) {
        this.discountAmount3 = discountAmount3;
    }

    public void setDiscountAmount4(String discountAmount4) {
        this.discountAmount4 = discountAmount4;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public void setGoodsShowno(String goodsShowno) {
        this.goodsShowno = goodsShowno;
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

    public void setPprlCode(String pprlCode) {
        this.pprlCode = pprlCode;
    }

    public void setPprlId(int pprlId) {
        this.pprlId = pprlId;
    }

    public void setPprlOpcode(String pprlOpcode) {
        this.pprlOpcode = pprlOpcode;
    }

    public void setPprlOpcode2(String pprlOpcode2) {
        this.pprlOpcode2 = pprlOpcode2;
    }

    public void setPprlOpcode3(String pprlOpcode3) {
        this.pprlOpcode3 = pprlOpcode3;
    }

    public void setPprlOpname(String pprlOpname) {
        this.pprlOpname = pprlOpname;
    }

    public void setPprlOpurl(String pprlOpurl) {
        this.pprlOpurl = pprlOpurl;
    }

    public void setPprlOpurl2(String pprlOpurl2) {
        this.pprlOpurl2 = pprlOpurl2;
    }

    public void setPprlOpurl3(String pprlOpurl3) {
        this.pprlOpurl3 = pprlOpurl3;
    }

    public void setPprlTerm(String pprlTerm) {
        this.pprlTerm = pprlTerm;
    }

    public void setPprlType(int pprlType) {
        this.pprlType = pprlType;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public void setRangeCode(String rangeCode) {
        this.rangeCode = rangeCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public void setSkuShowno(String skuShowno) {
        this.skuShowno = skuShowno;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
    /**
     * Serialization version id; keep it fixed so instances serialized earlier still load, when the
     * class is serializable.
     */
    public static final long serialVersionUID = 2148251855099758846L;
}
