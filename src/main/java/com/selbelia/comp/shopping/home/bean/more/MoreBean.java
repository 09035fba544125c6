/*
 * Same shape as ExclusiveDeviceData: one DataObjBean payload added to BaseBean, readable and
 * writable through a plain getter and setter.
 */
package com.selbelia.comp.shopping.home.bean.more;

import com.selbelia.comp.module.ui.bean.BaseBean;

public class MoreBean extends BaseBean {

    /**
     * dataObj : DataObjBean
     */

    public DataObjBean dataObj;
    public static final long serialVersionUID = 5787282590610401799L;

    public DataObjBean getDataObj() {
        return dataObj;
    }

    public void setDataObj(DataObjBean dataObj) {
        this.dataObj = dataObj;
    }
}
