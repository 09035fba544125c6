/*
 * Groups three double values with a ShoppingInfoPage that carries the page of Row entries. The
 * fields are public and the accessors pass values through unchanged, and nothing computes
 * disMoney, payPrice or sumMoney from one another or from the rows.
 */
package com.selbelia.comp.module.shoppingcar.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

public class DataObj  extends SerialBaseBean{
    public static final long serialVersionUID = -7629137432974504469L;
    /**
     * Primitive doubles default to 0.0 when never set, so an unset value cannot be told apart from
     * a real zero.
     */
    public double disMoney;
    public double payPrice;
    public ShoppingInfoPage shoppingInfoPage;
    public double sumMoney;

    public double getDisMoney() {
        return disMoney;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public ShoppingInfoPage getShoppingInfoPage() {
        return shoppingInfoPage;
    }

    public double getSumMoney() {
        return sumMoney;
    }

    public void setDisMoney(double disMoney) {
        this.disMoney = disMoney;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public void setShoppingInfoPage(ShoppingInfoPage shoppingInfoPage) {
        this.shoppingInfoPage = shoppingInfoPage;
    }

    public void setSumMoney(double sumMoney) {
        this.sumMoney = sumMoney;
    }
}
