/*
 * Wraps a single UserDeviceObj in the dataObj field with a getter and setter. dataObj stays null
 * until set.
 */
package com.selbelia.comp.module.associate.bean;

import com.selbelia.comp.module.ui.bean.BaseBean;

public class UserDeviceInfoDataObj extends BaseBean {
    public static final long serialVersionUID = -1343605649564706181L;

    public UserDeviceObj getDataObj() {
        return dataObj;
    }

    public void setDataObj(UserDeviceObj dataObj) {
        this.dataObj = dataObj;
    }

    public UserDeviceObj dataObj;
}
