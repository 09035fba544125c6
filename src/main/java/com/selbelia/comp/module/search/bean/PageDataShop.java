/*
 * Wraps a single SearchShopBean in the public dataObj field, as the shop counterpart of PageData;
 * dataObj is null until set.
 */
package com.selbelia.comp.module.search.bean;

import com.selbelia.comp.module.ui.bean.BaseBean;

public class PageDataShop extends BaseBean {
    /**
     * Java serialization compares this fixed id when a stored instance is read back.
     */
    public static final long serialVersionUID = -3674450564574271316L;
    public SearchShopBean dataObj;

    public SearchShopBean getDataObj() {
        return dataObj;
    }

    public void setDataObj(SearchShopBean dataObj) {
        this.dataObj = dataObj;
    }
}
