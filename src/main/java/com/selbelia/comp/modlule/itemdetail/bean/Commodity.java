/*
 * Holds one goods item: its text and picture fields, a String price and a double delprice, a list
 * of Spec entries, and a sku id with a quantity, all public and all with plain accessors.
 * getGoodsNum is the only accessor that alters a value on the way out; every other getter and
 * setter passes its field through unchanged.
 */
package com.selbelia.comp.modlule.itemdetail.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

import java.util.List;

public class Commodity extends SerialBaseBean {

    public static final long serialVersionUID = 3976377286478825054L;
    //商品名称
    public String title;
    //商品详情
    public String describe;
    //商品图片
    public String picurl;

    public String number;
    public int yesno;
    //规格
    public List<Spec> specs;
    //商品规格id
    public int skuId;
    public int goodsNum;
    //现价
    public String price;
    //原价
    public double delprice;
    
    public String getDescribe() {
        return describe;
    }

    /**
     * Floors the quantity at 1 on read: goodsNum 0 gives 1, -2 gives 1, 3 gives 3. Reading the
     * public field directly skips this and can yield 0 or a negative number.
     */
    public int getGoodsNum() {
        return Math.max(goodsNum, 1);
    }

    public String getNumber() {
        return number;
    }

    public String getPicurl() {
        return picurl;
    }

    public int getSkuId() {
        return skuId;
    }

    public List<Spec> getSpecs() {
        return specs;
    }

    public String getTitle() {
        return title;
    }

    public int getYesno() {
        return yesno;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    /**
     * Stores the raw value, even 0 or negative; the floor of 1 is applied only by getGoodsNum.
     */
    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    /**
     * Stores the list reference itself, so later changes the caller makes through that list show
     * up here, and null stays null.
     */
    public void setSpecs(List<Spec> specs) {
        this.specs = specs;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setYesno(int yesno) {
        this.yesno = yesno;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * delprice is a double while price is a String, so comparing or subtracting them needs price
     * parsed first; an unset delprice reads 0.0.
     */
    public double getDelprice() {
        return delprice;
    }

    public void setDelprice(double delprice) {
        this.delprice = delprice;
    }

    /**
     * One spec of the goods, as the server sends it in "specs".
     */
    public static class Spec extends SerialBaseBean {
    }
}
