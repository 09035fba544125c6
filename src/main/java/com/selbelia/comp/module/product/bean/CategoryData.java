/*
 * Response body for the category request: fastjson fills dataObj with first-level categories.
 */
package com.selbelia.comp.module.product.bean;

import com.selbelia.comp.module.ui.bean.BaseBean;

import java.util.List;

public class CategoryData extends BaseBean {

	public List<CategoryGoods> dataObj;

	public List<CategoryGoods> getDataObj() {
		return dataObj;
	}

	public void setDataObj(List<CategoryGoods> dataObj) {
		this.dataObj = dataObj;
	}
}
