/*
 * Carries a bind status as an int state, a name, a boolean flag and a codeListStr string, with
 * plain accessors and no checks.
 */
package com.selbelia.comp.modlule.itemdetail.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

public class DeviceGoodsBindStatusBean extends SerialBaseBean {

  public static final long serialVersionUID = 1778227339520907523L;
  public int state;

  public String name;

  /**
   * The field is named isBinder, but its accessors are isBinder() and setBinder(), so bean tools
   * name the property binder while field-based mapping uses isBinder.
   */
  public boolean isBinder;

  public String codeListStr;

  public String getCodeListStr() {
    return codeListStr;
  }

  public String getName() {
    return name;
  }

  public int getState() {
    return state;
  }

  public boolean isBinder() {
    return isBinder;
  }

  public void setBinder(boolean isBinder) {
    this.isBinder = isBinder;
  }

  public void setCodeListStr(String codeListStr) {
    this.codeListStr = codeListStr;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setState(int state) {
    this.state = state;
  }
}
