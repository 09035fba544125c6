/*
 * Wraps one DataObj in a BaseBean, exposed as a public field and through a plain getter and
 * setter.
 */
package com.selbelia.comp.shopping.home.bean.seckill;

import com.selbelia.comp.module.ui.bean.BaseBean;

public class Seckill extends BaseBean {

    public DataObj dataObj;

    public DataObj getDataObj() {
        return dataObj;
    }

    public void setDataObj(DataObj dataObj) {
        this.dataObj = dataObj;
    }
}
