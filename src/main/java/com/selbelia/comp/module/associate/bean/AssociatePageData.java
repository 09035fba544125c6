package com.selbelia.comp.module.associate.bean;

import com.selbelia.comp.module.ui.bean.BaseBean;

import java.util.List;

/**
 * The root class tree response of the associate page: the device classes in dataObj.
 */
public class AssociatePageData extends BaseBean {

    public List<DeviceClassBean> dataObj;

    public List<DeviceClassBean> getDataObj() {
        return dataObj;
    }

    public void setDataObj(List<DeviceClassBean> dataObj) {
        this.dataObj = dataObj;
    }
}
