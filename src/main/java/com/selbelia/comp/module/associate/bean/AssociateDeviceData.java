package com.selbelia.comp.module.associate.bean;

import com.selbelia.comp.module.ui.bean.BaseBean;
import com.selbelia.comp.module.ui.bean.device.Device;

/**
 * The device query response of the associate page: one page of devices in dataObj.rows.
 */
public class AssociateDeviceData extends BaseBean {

    public Device dataObj;

    public Device getDataObj() {
        return dataObj;
    }

    public void setDataObj(Device dataObj) {
        this.dataObj = dataObj;
    }
}
