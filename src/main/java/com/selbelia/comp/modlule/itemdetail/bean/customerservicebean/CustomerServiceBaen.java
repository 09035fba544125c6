/*
 * Response wrapper whose payload is dataObj, a CustomerServiceRows, readable and writable both
 * directly and through the accessor pair; everything else comes from BaseBean.
 */
package com.selbelia.comp.modlule.itemdetail.bean.customerservicebean;

import com.selbelia.comp.module.ui.bean.BaseBean;

public class CustomerServiceBaen extends BaseBean {
    public CustomerServiceRows dataObj;

    public CustomerServiceRows getDataObj() {
        return dataObj;
    }

    public void setDataObj(CustomerServiceRows dataObj) {
        this.dataObj = dataObj;
    }
}
