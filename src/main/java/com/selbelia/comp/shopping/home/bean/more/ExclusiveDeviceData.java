/*
 * Wraps a single DataObjBean payload on top of BaseBean, exposing it through one getter and one
 * setter; the field is null until set.
 */
package com.selbelia.comp.shopping.home.bean.more;

import com.selbelia.comp.module.ui.bean.BaseBean;

public class ExclusiveDeviceData extends BaseBean {

    /**
     * dataObj : DataObjBean
     */

    public DataObjBean dataObj;
    public static final long serialVersionUID = -8175818730390765697L;

    public DataObjBean getDataObj() {
        return dataObj;
    }

    public void setDataObj(DataObjBean dataObj) {
        this.dataObj = dataObj;
    }
}
