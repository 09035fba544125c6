/*
 * Holds one SKU record: a dataPic string, goods and SKU codes, names and numbers, and the Integer
 * values goodsId, goodsSkuId, skuId and skuNum. Public fields are paired with getters and setters
 * that read or write them unchanged. No method validates or derives anything, so each value is
 * whatever the last setter call or direct field write left.
 */
package com.selbelia.comp.module.shoppingcar.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

public class ComboGoodsSkuDomain extends SerialBaseBean{
    /**
     * Explicit so that the serialized form stays stable across builds; altering it breaks
     * deserializing previously stored instances.
     */
    public static final long serialVersionUID = -3327114872840191174L;
    public String dataPic;
    public String goodsCode;
    /**
     * Integer rather than int, so it stays null until set; unboxing a null into an int throws
     * NullPointerException.
     */
    public Integer goodsId;

    public String getDataPic() {
        return dataPic;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public Integer getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public Integer getGoodsSkuId() {
        return goodsSkuId;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public String getSkuGoodsCode() {
        return skuGoodsCode;
    }

    public Integer getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public Integer getSkuNum() {
        return skuNum;
    }


    public void setDataPic(String dataPic) {
        this.dataPic = dataPic;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setGoodsId(Integer goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsSkuId(Integer goodsSkuId) {
        this.goodsSkuId = goodsSkuId;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setSkuGoodsCode(String skuGoodsCode) {
        this.skuGoodsCode = skuGoodsCode;
    }

    public void setSkuId(Integer skuId) {
        this.skuId = skuId;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public void setSkuNum(Integer skuNum) {
        this.skuNum = skuNum;
    }

    /**
     * These fields are declared below the accessors that use them. Java resolves members
     * regardless of their position, so reordering them changes nothing.
     */
    public String goodsName;
    public Integer goodsSkuId;
    public String skuCode;
    public String skuGoodsCode;
    public Integer skuId;
    public String skuName;
    public String skuNo;
    public Integer skuNum;
}
