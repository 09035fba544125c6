/*
 * Bean extending SerialBaseBean that holds one DataObj, reachable as a public field or through its
 * getter and setter.
 */
package com.selbelia.comp.shopping.module.mine.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

public class RecommendData extends SerialBaseBean {
    public DataObj dataObj;

    public DataObj getDataObj() {
        return dataObj;
    }

    public void setDataObj(DataObj dataObj) {
        this.dataObj = dataObj;
    }
}
