/*
 * Describes one spec value of a sku: the spec's code and name, the value's code and name, a
 * checked flag and a nested SkuDomain, all public with plain accessors.
 */
package com.selbelia.comp.modlule.itemdetail.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

public class GoodsSpecValueVoList extends SerialBaseBean {

    public static final long serialVersionUID = 9084115241910969217L;

    public String skuCode;

    public String specCode;

    public String specName;

    /**
     * Primitive boolean that starts false; nothing here keeps only one value checked per spec when
     * several instances are set.
     */
    public boolean checked;

    public String specValueCode;

    public String specValueName;

    /**
     * Its type is the nested SkuDomain, which declares no fields, so a value here carries only
     * what SerialBaseBean supplies; it is null until set.
     */
    public SkuDomain rsSkuDomain;

    public SkuDomain getRsSkuDomain() {
        return rsSkuDomain;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public String getSpecCode() {
        return specCode;
    }

    public String getSpecName() {
        return specName;
    }

    public String getSpecValueCode() {
        return specValueCode;
    }

    public String getSpecValueName() {
        return specValueName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setRsSkuDomain(SkuDomain rsSkuDomain) {
        this.rsSkuDomain = rsSkuDomain;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setSpecCode(String specCode) {
        this.specCode = specCode;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public void setSpecValueCode(String specValueCode) {
        this.specValueCode = specValueCode;
    }

    public void setSpecValueName(String specValueName) {
        this.specValueName = specValueName;
    }

    /**
     * The sku that a spec value selects, as the server sends it in "rsSkuDomain".
     */
    public static class SkuDomain extends SerialBaseBean {
    }
}
