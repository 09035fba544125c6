/*
 * Wraps a single SearchBean in the public dataObj field, with a getter and setter; dataObj is null
 * until set.
 */
package com.selbelia.comp.module.search.bean;

import com.selbelia.comp.module.ui.bean.BaseBean;

public class PageData extends BaseBean {

    public SearchBean dataObj;

    public SearchBean getDataObj() {
        return dataObj;
    }

    public void setDataObj(SearchBean dataObj) {
        this.dataObj = dataObj;
    }
}
