/*
 * Leaf of the three-level category tree: the same string fields as the upper levels but no
 * childList, so nesting ends here. Getters and setters only read and store fields, with no checks
 * or conversion. hasChild and goodsClassLast are kept as plain strings, so whatever the server
 * sends is passed through unchanged.
 */
package com.selbelia.comp.module.product.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

/**
 * 商品类别三级
 */
public class CategoryThirdGoods extends SerialBaseBean {

	/**
	 * 商品分类图标
	 */
	public String goodsClassLogo;

	/**
	 * 租户编码
	 */
	public String tenantCode;

	/**
	 * 组织机构名称
	 */
	public String memberName;

	public String dataState;

	/**
	 * 商品分类名称
	 */
	public String goodsClassName;

	/**
	 * 更改日期
	 */
	public String gmtModified;

	/**
	 * 是否有下级
	 */
	public String hasChild;

	/**
	 * 机构标记
	 */
	public String memberCode;

	/**
	 * 商品分类id
	 */
	public String goodsClassId;

	/**
	 * 商品分类编号
	 */
	public String goodsClassNum;

	/**
	 * 商品分类编码
	 */
	public String goodsClassCode;

	/**
	 * 操作平台
	 */
	public String channelName;

	/**
	 * 创建日期
	 */
	public String gmtCreate;

	/**
	 * 商品分类类型
	 */
	public String goodsClassType;

	/**
	 * 是否最底层
	 */
	public String goodsClassLast;

	/**
	 * 上级分类编码
	 */
	public String goodsClassParentcode;

	/**
	 * 操作平台标识
	 */
	public String channelCode;

	public String classtreeCode;

	/**
	 * Gives JSON binding a no-arg constructor to create instances.
	 */
	public CategoryThirdGoods() {
	}

	public String getChannelCode() {
		return channelCode;
	}

	public String getChannelName() {
		return channelName;
	}

	public String getClasstreeCode() {
		return classtreeCode;
	}

	public String getDataState() {
		return dataState;
	}

	public String getGmtCreate() {
		return gmtCreate;
	}

	public String getGmtModified() {
		return gmtModified;
	}

	public String getGoodsClassCode() {
		return goodsClassCode;
	}

	public String getGoodsClassId() {
		return goodsClassId;
	}

	/**
	 * Kept as the raw string from the response; this class never turns it into a flag.
	 */
	public String getGoodsClassLast() {
		return goodsClassLast;
	}

	public String getGoodsClassLogo() {
		return goodsClassLogo;
	}

	public String getGoodsClassName() {
		return goodsClassName;
	}

	public String getGoodsClassNum() {
		return goodsClassNum;
	}

	public String getGoodsClassParentcode() {
		return goodsClassParentcode;
	}

	public String getGoodsClassType() {
		return goodsClassType;
	}

	/**
	 * Returns the raw text; even at this last level the value is whatever the server sent.
	 */
	public String getHasChild() {
		return hasChild;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public String getMemberName() {
		return memberName;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public void setClasstreeCode(String classtreeCode) {
		this.classtreeCode = classtreeCode;
	}

	public void setDataState(String dataState) {
		this.dataState = dataState;
	}

	public void setGmtCreate(String gmtCreate) {
		this.gmtCreate = gmtCreate;
	}

	public void setGmtModified(String gmtModified) {
		this.gmtModified = gmtModified;
	}

	public void setGoodsClassCode(String goodsClassCode) {
		this.goodsClassCode = goodsClassCode;
	}

	public void setGoodsClassId(String goodsClassId) {
		this.goodsClassId = goodsClassId;
	}

	public void setGoodsClassLast(String goodsClassLast) {
		this.goodsClassLast = goodsClassLast;
	}

	public void setGoodsClassLogo(String goodsClassLogo) {
		this.goodsClassLogo = goodsClassLogo;
	}

	public void setGoodsClassName(String goodsClassName) {
		this.goodsClassName = goodsClassName;
	}

	public void setGoodsClassNum(String goodsClassNum) {
		this.goodsClassNum = goodsClassNum;
	}

	public void setGoodsClassParentcode(String goodsClassParentcode) {
		this.goodsClassParentcode = goodsClassParentcode;
	}

	public void setGoodsClassType(String goodsClassType) {
		this.goodsClassType = goodsClassType;
	}

	/**
	 * Stores the value unchanged; no value is rejected or normalised.
	 */
	public void setHasChild(String hasChild) {
		this.hasChild = hasChild;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

}
