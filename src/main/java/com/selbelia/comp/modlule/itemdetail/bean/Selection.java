/*
 * Holds one selectable option: a name, selected and available flags, and a list of SKU codes, each
 * a public field with direct accessors.
 */
package com.selbelia.comp.modlule.itemdetail.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

import java.util.List;

public class Selection extends SerialBaseBean {

	public static final long serialVersionUID = -3754171306043737735L;

	public String name;

	/**
	 * Both flags default to false until they are set.
	 */
	public boolean selected;

	public boolean avaliable;

	public List<String> skuList;

	public String getName() {
		return name;
	}

	public List<String> getSkuList() {
		return skuList;
	}

	public boolean isAvaliable() {
		return avaliable;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setAvaliable(boolean avaliable) {
		this.avaliable = avaliable;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * Keeps the caller's list itself rather than a copy, so later changes to that list show
	 * through here; skuList stays null until this is called.
	 */
	public void setSkuList(List<String> skuList) {
		this.skuList = skuList;
	}

}
