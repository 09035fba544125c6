package com.selbelia.comp.modlule.itemdetail.bean;

import com.selbelia.comp.module.ui.bean.BaseBean;

import java.util.List;

/**
 * The goods detail response: the page's floors, one DataObj per floorId.
 */
public class ItemDetailbean extends BaseBean {

	public List<DataObj> dataObj;

	public List<DataObj> getDataObj() {
		return dataObj;
	}

	public void setDataObj(List<DataObj> dataObj) {
		this.dataObj = dataObj;
	}

}
