/*
 * Holds one DataObj reference in a BaseBean subclass, reachable through the public field or its
 * accessors.
 */
package com.selbelia.comp.modlule.itemdetail.bean;

import com.selbelia.comp.module.ui.bean.BaseBean;

public class Remmandlbean extends BaseBean {

	public DataObj dataObj;

	public DataObj getDataObj() {
		return dataObj;
	}

	public void setDataObj(DataObj dataObj) {
		this.dataObj = dataObj;
	}

}
