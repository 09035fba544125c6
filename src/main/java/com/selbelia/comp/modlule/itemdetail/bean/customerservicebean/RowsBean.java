/*
 * Serializable holder of five strings for one customer-service row, held in shopdeFreeTime,
 * shopdeUrl5, shopdeWeixinUrl, shopdeLink2 and shopdeLink. Each field is public and also reachable
 * through a getter and setter that only read or assign it, with no validation, trimming or
 * copying, and a field never set stays null.
 */
package com.selbelia.comp.modlule.itemdetail.bean.customerservicebean;

import java.io.Serializable;

public class RowsBean implements Serializable {

    public String shopdeFreeTime;
    public String shopdeUrl5;
    public String shopdeWeixinUrl;
    public String shopdeLink2;
    public String shopdeLink;

    public String getShopdeFreeTime() {
        return shopdeFreeTime;
    }

    public String getShopdeLink() {
        return shopdeLink;
    }

    public String getShopdeLink2() {
        return shopdeLink2;
    }

    public String getShopdeUrl5() {
        return shopdeUrl5;
    }

    public String getShopdeWeixinUrl() {
        return shopdeWeixinUrl;
    }

    public void setShopdeFreeTime(String shopdeFreeTime) {
        this.shopdeFreeTime = shopdeFreeTime;
    }

    public void setShopdeLink(String shopdeLink) {
        this.shopdeLink = shopdeLink;
    }

    public void setShopdeLink2(String shopdeLink2) {
        this.shopdeLink2 = shopdeLink2;
    }

    public void setShopdeUrl5(String shopdeUrl5) {
        this.shopdeUrl5 = shopdeUrl5;
    }

    public void setShopdeWeixinUrl(String shopdeWeixinUrl) {
        this.shopdeWeixinUrl = shopdeWeixinUrl;
    }
}
