/*
 * First-level category record, bound from JSON and also Parcelable. It holds string fields, a
 * childList of second-level entries and a UI-only isSelect flag that the fragment uses to mark the
 * highlighted row. The Parcel constructor, readFromParcel and writeToParcel must read and write
 * the fields in the same order. Adding or moving a field in only one of them shifts every later
 * value.
 */
package com.selbelia.comp.module.product.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品类别
 */
public class CategoryGoods extends SerialBaseBean implements Parcelable {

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
	 * The second-level entries shown in the right pane when this category is selected. Null unless
	 * bound or set, and the fragment hands it straight to the adapter.
	 */
	public List<CategorySecondGoods> childList;

	/**
	 * Screen state only: it is not written to a Parcel, so unparcelled copies always come back
	 * false.
	 */
	public boolean isSelect = false;

	/**
	 * Reads in the exact order writeToParcel writes. childList is always a new list here, so a
	 * null list that was written comes back empty rather than null.
	 */
	public CategoryGoods(Parcel in) {
		goodsClassId = in.readString();
		goodsClassCode = in.readString();
		goodsClassParentcode = in.readString();
		goodsClassType = in.readString();
		goodsClassLogo = in.readString();
		goodsClassLast = in.readString();
		goodsClassName = in.readString();
		classtreeCode = in.readString();
		memberCode = in.readString();
		hasChild = in.readString();
		channelCode = in.readString();
		channelName = in.readString();
		memberName = in.readString();
		tenantCode = in.readString();
		goodsClassNum = in.readString();
		gmtCreate = in.readString();
		gmtModified = in.readString();
		dataState = in.readString();
		childList = new ArrayList<>();
		// The CategorySecondGoods class loader lets the Parcel resolve the element class when it
		// reads the list back.
		in.readList(childList, CategorySecondGoods.class.getClassLoader());
	}

	/**
	 * Parcelable requires this static CREATOR; it rebuilds instances through the Parcel
	 * constructor.
	 */
	public static final Creator<CategoryGoods> CREATOR = new Creator<CategoryGoods>() {
		@Override
		public CategoryGoods createFromParcel(Parcel in) {
			return new CategoryGoods(in);
		}

		@Override
		public CategoryGoods[] newArray(int size) {
			return new CategoryGoods[size];
		}
	};

	public String getChannelCode() {
		return channelCode;
	}

	public String getChannelName() {
		return channelName;
	}

	/**
	 * Returns the stored list itself, so changes made through it affect this object.
	 */
	public List<CategorySecondGoods> getChildList() {
		return childList;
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

	public boolean isSelect() {
		return isSelect;
	}

	/**
	 * The no-arg constructor used for JSON binding; the other constructor needs a Parcel.
	 */
	public CategoryGoods() {
	}

	@Override
	public int describeContents() {
		// 0 means the parcelled form holds no file descriptors.
		return 0;
	}

	/**
	 * Overwrites every field of an existing instance, in the same order as writeToParcel, and
	 * replaces childList with a new list.
	 */
	public void readFromParcel(Parcel source) {
		goodsClassId = source.readString();
		goodsClassCode = source.readString();
		goodsClassParentcode = source.readString();
		goodsClassType = source.readString();
		goodsClassLogo = source.readString();
		goodsClassLast = source.readString();
		goodsClassName = source.readString();
		classtreeCode = source.readString();
		memberCode = source.readString();
		hasChild = source.readString();
		channelCode = source.readString();
		channelName = source.readString();
		memberName = source.readString();
		tenantCode = source.readString();
		goodsClassNum = source.readString();
		gmtCreate = source.readString();
		gmtModified = source.readString();
		dataState = source.readString();
		childList = new ArrayList<>();
		source.readList(childList, CategorySecondGoods.class.getClassLoader());
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public void setChildList(List<CategorySecondGoods> childList) {
		this.childList = childList;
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

	public void setHasChild(String hasChild) {
		this.hasChild = hasChild;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	/**
	 * The fragment's click listener clears this flag on every item and then sets it on one item.
	 */
	public void setSelect(boolean select) {
		isSelect = select;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	/**
	 * flags is not used, and isSelect is left out. The order here is the contract both readers
	 * depend on.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(goodsClassId);
		dest.writeString(goodsClassCode);
		dest.writeString(goodsClassParentcode);
		dest.writeString(goodsClassType);
		dest.writeString(goodsClassLogo);
		dest.writeString(goodsClassLast);
		dest.writeString(goodsClassName);
		dest.writeString(classtreeCode);
		dest.writeString(memberCode);
		dest.writeString(hasChild);
		dest.writeString(channelCode);
		dest.writeString(channelName);
		dest.writeString(memberName);
		dest.writeString(tenantCode);
		dest.writeString(goodsClassNum);
		dest.writeString(gmtCreate);
		dest.writeString(gmtModified);
		dest.writeString(dataState);
		// writeList writes each element by its runtime type, so entries must be of a kind Parcel
		// can write.
		dest.writeList(childList);
	}
}
