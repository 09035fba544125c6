/*
 * Wraps one Device in the public dataObj field with a plain getter and setter, and extends
 * BaseBean rather than SerialBaseBean.
 */
package com.selbelia.comp.modlule.itemdetail.bean;

import com.selbelia.comp.module.ui.bean.BaseBean;
import com.selbelia.comp.module.ui.bean.device.Device;

public class DetailDeviceData extends BaseBean {

  public Device dataObj;

  public Device getDataObj() {
    return dataObj;
  }

  public void setDataObj(Device dataObj) {
    this.dataObj = dataObj;
  }
}
