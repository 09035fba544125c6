/*
 * Holds one goods-relation record as a flat data carrier: identifiers, quantities, weights,
 * prices, SKU details and organization names of a related product. No method computes anything;
 * each getter returns its field as stored and each setter overwrites it, with no validation,
 * trimming or conversion. Because every field is also public, code can skip the accessors, and
 * both paths read and write the same state. Apart from the id and the sort order, numeric-looking
 * values are held as text, so parsing and unit handling fall to whoever reads them.
 */
package com.selbelia.comp.shopping.home.bean.seckill;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

/**
 * Nothing in this class keeps related fields consistent, such as a relation quantity against its
 * minimum and maximum, or a weight against its unit.
 */
public class RsGoodsRelDomainList extends SerialBaseBean {

	/**
	 * Java serialization reads this value when the class is serializable; changing it makes
	 * instances written with the old value fail to deserialize.
	 */
	public static final long serialVersionUID = 3579959813819820528L;
	/**
	 * A primitive long, so it holds 0 rather than null until set, and an unset id cannot be told
	 * apart from an explicit id of 0.
	 */
	public long goodsRelId;// 逻辑主键
	public String goodsRelCode;// 关联编码
	/**
	 * Quantity as text: a value like "3" must be parsed by the reader, and the field is null when
	 * never set.
	 */
	public String goodsRelNum;// 数量
	public String goodsRelType;// 类型
	public String goodsName;// 商品名
	/**
	 * partsnameNumunit and goodsRelNumunit are independent fields, as are the two weight-unit
	 * fields; setting one never updates the other, so a reader must decide which one it uses.
	 */
	public String partsnameNumunit;// 数量单位
	public String partsnameWeightunit;// 重量单位
	public String tenantCode;// 平台编码
	public String memberCode;// 组织编码
	public String appmanageIcode;// 内部编码
	public String goodsRelRat;// 比率
	public String goodsSkuCode;// 商品内部编码
	public String goodsCode;// 商品编码
	public String goodsNum;// 循环产品内部编号
	public String goodsRelOneweight;// 润滑部位对应的商品重量
	public String goodsRelBmakeprice;// 循环产品加工价
	public String goodsRelBnprice;// 循环产品销售价
	/**
	 * Stored as text like the maximum below, so any range check against goodsRelNum needs both
	 * values parsed first.
	 */
	public String goodsRelMinnum;// 起售数量
	public String goodsWeight;// 润滑部位对应的重量
	public String goodsOneweight;// 润滑部位对应的重量
	public String goodsRelWeight;// 润滑部位总重量
	public String goodsRelGcode;// 商品分类编码
	public String goodsRelClassname;// 商品分类名称
	public String goodsRelWeightunit;// 重量单位
	/**
	 * A primitive int that defaults to 0, so records whose sort value was never set look the same
	 * as records set to 0.
	 */
	public int goodsRelSort;// 排序
	public String dataPic;// 图片文件名
	public String dataPicpath;// 图片文件路径名
	public String goodsRelNumunit;// 数量单位
	public String pntreeRelCode;// 润滑部位关联编码
	public String rsResourceGoods;// 商品本地唯一编码
	/**
	 * The price fields are text with no currency or scale enforced; parse them, for example with
	 * BigDecimal, before arithmetic: new BigDecimal("12.50") keeps two decimal places, while
	 * joining the strings "1" and "2" gives "12" instead of 3.
	 */
	public String goodsRelNprice;// 商品销售价 ---------冗余属性
	public String goodsRelMakeprice;// 商品加工费 -----------冗余属性
	public String skuCode;// 商品skucode(物料号)
	public String skuName;// 商品名称(物料号名称)
	public String skuShowno;// 商品展示型号
	public String skuNo;// 商品型号
	public String skuBarcode;// 商品条形码
	/**
	 * The price-table values are separate from goodsRelNprice and goodsRelMakeprice; nothing here
	 * copies one set into the other.
	 */
	public String pricesetNprice;// 物料价格表中销售价
	public String pricesetMakeprice;// 物料价格表中加工费
	public String pricesetBaseprice;// 物料价格表中基准价
	public String memberName;// 组织名
	public String memberCcode;// 组织级联编码
	public String memberCname;// 组织级联名称
	/**
	 * Comparing the minimum and maximum as strings orders them by character, so "10" sorts before
	 * "9"; parse both before comparing.
	 */
	public String goodsRelMaxnum;// 商品最大数量
	public String goodsMinnum;// 商品最小数量

	/**
	 * Getters from here on return the stored reference directly; since String is immutable, a
	 * caller cannot change the bean through a returned value.
	 */
	public String getAppmanageIcode() {
		return appmanageIcode;
	}

	public String getDataPic() {
		return dataPic;
	}

	public String getDataPicpath() {
		return dataPicpath;
	}

	public String getGoodsCode() {
		return goodsCode;
	}

	public String getGoodsMinnum() {
		return goodsMinnum;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getGoodsNum() {
		return goodsNum;
	}

	public String getGoodsOneweight() {
		return goodsOneweight;
	}

	public String getGoodsRelBmakeprice() {
		return goodsRelBmakeprice;
	}

	public String getGoodsRelBnprice() {
		return goodsRelBnprice;
	}

	public String getGoodsRelClassname() {
		return goodsRelClassname;
	}

	public String getGoodsRelCode() {
		return goodsRelCode;
	}

	public String getGoodsRelGcode() {
		return goodsRelGcode;
	}

	/**
	 * Under JavaBean naming the pair getGoodsRelId and setGoodsRelId exposes a property called
	 * goodsRelId to property-based tools, and the same pattern holds for every accessor pair here.
	 */
	public long getGoodsRelId() {
		return goodsRelId;
	}

	public String getGoodsRelMakeprice() {
		return goodsRelMakeprice;
	}

	public String getGoodsRelMaxnum() {
		return goodsRelMaxnum;
	}

	public String getGoodsRelMinnum() {
		return goodsRelMinnum;
	}

	public String getGoodsRelNprice() {
		return goodsRelNprice;
	}

	public String getGoodsRelNum() {
		return goodsRelNum;
	}

	public String getGoodsRelNumunit() {
		return goodsRelNumunit;
	}

	public String getGoodsRelOneweight() {
		return goodsRelOneweight;
	}

	public String getGoodsRelRat() {
		return goodsRelRat;
	}

	/**
	 * Returns 0 for a record whose sort order was never assigned.
	 */
	public int getGoodsRelSort() {
		return goodsRelSort;
	}

	public String getGoodsRelType() {
		return goodsRelType;
	}

	public String getGoodsRelWeight() {
		return goodsRelWeight;
	}

	public String getGoodsRelWeightunit() {
		return goodsRelWeightunit;
	}

	public String getGoodsSkuCode() {
		return goodsSkuCode;
	}

	public String getGoodsWeight() {
		return goodsWeight;
	}

	public String getMemberCcode() {
		return memberCcode;
	}

	public String getMemberCname() {
		return memberCname;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public String getMemberName() {
		return memberName;
	}

	public String getPartsnameNumunit() {
		return partsnameNumunit;
	}

	public String getPartsnameWeightunit() {
		return partsnameWeightunit;
	}

	public String getPntreeRelCode() {
		return pntreeRelCode;
	}

	public String getPricesetBaseprice() {
		return pricesetBaseprice;
	}

	public String getPricesetMakeprice() {
		return pricesetMakeprice;
	}

	public String getPricesetNprice() {
		return pricesetNprice;
	}

	public String getRsResourceGoods() {
		return rsResourceGoods;
	}

	public String getSkuBarcode() {
		return skuBarcode;
	}

	public String getSkuCode() {
		return skuCode;
	}

	public String getSkuName() {
		return skuName;
	}

	public String getSkuNo() {
		return skuNo;
	}

	public String getSkuShowno() {
		return skuShowno;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	/**
	 * Setters from here on store the argument unchanged, including null or an empty string, and
	 * return void, so calls cannot be chained.
	 */
	public void setAppmanageIcode(String appmanageIcode) {
		this.appmanageIcode = appmanageIcode;
	}

	public void setDataPic(String dataPic) {
		this.dataPic = dataPic;
	}

	public void setDataPicpath(String dataPicpath) {
		this.dataPicpath = dataPicpath;
	}

	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}

	public void setGoodsMinnum(String goodsMinnum) {
		this.goodsMinnum = goodsMinnum;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setGoodsNum(String goodsNum) {
		this.goodsNum = goodsNum;
	}

	public void setGoodsOneweight(String goodsOneweight) {
		this.goodsOneweight = goodsOneweight;
	}

	public void setGoodsRelBmakeprice(String goodsRelBmakeprice) {
		this.goodsRelBmakeprice = goodsRelBmakeprice;
	}

	public void setGoodsRelBnprice(String goodsRelBnprice) {
		this.goodsRelBnprice = goodsRelBnprice;
	}

	public void setGoodsRelClassname(String goodsRelClassname) {
		this.goodsRelClassname = goodsRelClassname;
	}

	public void setGoodsRelCode(String goodsRelCode) {
		this.goodsRelCode = goodsRelCode;
	}

	public void setGoodsRelGcode(String goodsRelGcode) {
		this.goodsRelGcode = goodsRelGcode;
	}

	/**
	 * Takes a primitive long, so passing a null Long unboxes and throws NullPointerException
	 * before the assignment runs.
	 */
	public void setGoodsRelId(long goodsRelId) {
		this.goodsRelId = goodsRelId;
	}

	public void setGoodsRelMakeprice(String goodsRelMakeprice) {
		this.goodsRelMakeprice = goodsRelMakeprice;
	}

	public void setGoodsRelMaxnum(String goodsRelMaxnum) {
		this.goodsRelMaxnum = goodsRelMaxnum;
	}

	public void setGoodsRelMinnum(String goodsRelMinnum) {
		this.goodsRelMinnum = goodsRelMinnum;
	}

	public void setGoodsRelNprice(String goodsRelNprice) {
		this.goodsRelNprice = goodsRelNprice;
	}

	public void setGoodsRelNum(String goodsRelNum) {
		this.goodsRelNum = goodsRelNum;
	}

	public void setGoodsRelNumunit(String goodsRelNumunit) {
		this.goodsRelNumunit = goodsRelNumunit;
	}

	public void setGoodsRelOneweight(String goodsRelOneweight) {
		this.goodsRelOneweight = goodsRelOneweight;
	}

	public void setGoodsRelRat(String goodsRelRat) {
		this.goodsRelRat = goodsRelRat;
	}

	/**
	 * Takes a primitive int; a null Integer argument throws NullPointerException on unboxing, as
	 * with setGoodsRelId.
	 */
	public void setGoodsRelSort(int goodsRelSort) {
		this.goodsRelSort = goodsRelSort;
	}

	public void setGoodsRelType(String goodsRelType) {
		this.goodsRelType = goodsRelType;
	}

	public void setGoodsRelWeight(String goodsRelWeight) {
		this.goodsRelWeight = goodsRelWeight;
	}

	public void setGoodsRelWeightunit(String goodsRelWeightunit) {
		this.goodsRelWeightunit = goodsRelWeightunit;
	}

	public void setGoodsSkuCode(String goodsSkuCode) {
		this.goodsSkuCode = goodsSkuCode;
	}

	public void setGoodsWeight(String goodsWeight) {
		this.goodsWeight = goodsWeight;
	}

	public void setMemberCcode(String memberCcode) {
		this.memberCcode = memberCcode;
	}

	public void setMemberCname(String memberCname) {
		this.memberCname = memberCname;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public void setPartsnameNumunit(String partsnameNumunit) {
		this.partsnameNumunit = partsnameNumunit;
	}

	public void setPartsnameWeightunit(String partsnameWeightunit) {
		this.partsnameWeightunit = partsnameWeightunit;
	}

	public void setPntreeRelCode(String pntreeRelCode) {
		this.pntreeRelCode = pntreeRelCode;
	}

	public void setPricesetBaseprice(String pricesetBaseprice) {
		this.pricesetBaseprice = pricesetBaseprice;
	}

	public void setPricesetMakeprice(String pricesetMakeprice) {
		this.pricesetMakeprice = pricesetMakeprice;
	}

	public void setPricesetNprice(String pricesetNprice) {
		this.pricesetNprice = pricesetNprice;
	}

	public void setRsResourceGoods(String rsResourceGoods) {
		this.rsResourceGoods = rsResourceGoods;
	}

	public void setSkuBarcode(String skuBarcode) {
		this.skuBarcode = skuBarcode;
	}

	public void setSkuCode(String skuCode) {
		this.skuCode = skuCode;
	}

	public void setSkuName(String skuName) {
		this.skuName = skuName;
	}

	public void setSkuNo(String skuNo) {
		this.skuNo = skuNo;
	}

	public void setSkuShowno(String skuShowno) {
		this.skuShowno = skuShowno;
	}

	/**
	 * Changing tenantCode leaves memberCode and the other organization fields untouched; keeping
	 * them in step is up to the caller.
	 */
	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
