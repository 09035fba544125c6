/*
 * Wraps a single DataObj on a BaseBean, and its getter and setter read and write that one field
 * directly.
 */
package com.selbelia.comp.shopping.home.bean;

import com.selbelia.comp.module.ui.bean.BaseBean;

public class HomePageData extends BaseBean {
    public DataObj dataObj;

    public DataObj getDataObj() {
        return dataObj;
    }

    public void setDataObj(DataObj dataObj) {
        this.dataObj = dataObj;
    }
}
