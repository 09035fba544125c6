/*
 * Holds one promotion entry for the shopping cart: its promotion code, name and numeric id, the pb
 * code and name, and the tenant code. The fields are public and can also be reached through plain
 * getters and setters. The serializable base comes from SerialBaseBean.
 */
package com.selbelia.comp.module.shoppingcar.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

public class pmPromotionList extends SerialBaseBean {
    /**
     * Fixed serial version; changing it makes instances serialized earlier fail to deserialize.
     */
    public static final long serialVersionUID = 2288730157740166060L;
    public String pbCode;
    public String pbName;
    public String promotionCode;
    /**
     * A primitive int, so an id that was never set reads as 0 rather than null.
     */
    public int promotionId;
    public String promotionName;
    public String tenantCode;

    public String getPbCode() {
        return this.pbCode;
    }

    public String getPbName() {
        return this.pbName;
    }

    public String getPromotionCode() {
        return this.promotionCode;
    }

    public int getPromotionId() {
        return this.promotionId;
    }

    public String getPromotionName() {
        return this.promotionName;
    }

    public String getTenantCode() {
        return this.tenantCode;
    }

    public void setPbCode(String pbCode) {
        this.pbCode = pbCode;
    }

    public void setPbName(String pbName) {
        this.pbName = pbName;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public void setPromotionId(int promotionId) {
        this.promotionId = promotionId;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
