/*
 * Holds a flat, mutable record whose fields are strings, primitive numbers, boxed integers and
 * lists, with no behaviour beyond storage and comparison. Every field is public and also has a
 * plain getter and setter, so a direct write and a setter call have the same effect. Nothing is
 * computed or validated: setters store whatever they receive, and getters hand back the stored
 * value or reference. equals and hashCode are built from the same set of fields, which keeps equal
 * rows hashing alike, and userGoodsCount and userGoodsType are left out of both. Because every
 * field stays writable, a row's hash changes whenever any compared field changes.
 */
package com.selbelia.comp.module.search.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

import java.util.List;
import java.util.Objects;

/**
 * Extends SerialBaseBean, yet neither equals nor hashCode below calls the superclass version, so
 * only the fields declared in this class decide whether two rows are equal and what they hash to.
 * No setter does more than assign, so a setter call and a direct write to the public field are
 * interchangeable.
 */
public class Rows extends SerialBaseBean {

	/**
	 * Fields with no initializer start as null for String, Integer and List types, 0 for int and
	 * long, and 0.0 for double. Nothing in the class fills in defaults, so two freshly constructed
	 * rows compare equal and hash alike.
	 */
	public String appmanageIcode;

	public String areaCode;

	public String areaName;

	public String brandCode;

	public String brandName;

	public String channelCode;

	public String channelName;

	/**
	 * channelTver and channelVer are primitives, so an unset value and an explicit 0 cannot be
	 * told apart, either here or in equals.
	 */
	public int channelTver;

	public int channelVer;

	public String classtreeCode;

	public String classtreeFullName;

	public String freightTemName;

	public String classtreeName;

	public String classtreeShopcode;

	public String classtreeShopname;

	/**
	 * dataOpbillstate, dataOpnextbillstate and dataState are plain ints with no range check
	 * anywhere in the class; any int, negatives included, is stored and compared as is.
	 */
	public int dataOpbillstate;

	public int dataOpnextbillstate;

	public String dataPic;

	public String dataPicpath;

	public int dataState;

	/**
	 * delSkuId is a String while skuId is a long. The class keeps them independent and never
	 * converts one into the other, so setting skuId leaves delSkuId as it was.
	 */
	public String delSkuId;

	public String freightTemCode;

	public String ginfoCode;

	/**
	 * gmtCreate and gmtModified are kept as raw strings, not parsed dates, so equals compares
	 * their text. Two strings naming the same instant in different formats make the rows unequal.
	 */
	public String gmtCreate;

	public String gmtModified;

	/**
	 * goodsAhnum holds an int and goodsAhnum1 holds a String, and no method keeps the two in step.
	 * equals checks both, so a row with goodsAhnum 5 and goodsAhnum1 null differs from one with
	 * goodsAhnum 5 and goodsAhnum1 "5".
	 */
	public int goodsAhnum;

	public String goodsAhnum1;

	/**
	 * goodsAhweight is an int, unlike goodsSeweight and goodsTopweight, which are Strings; this
	 * weight therefore carries no fractional part.
	 */
	public int goodsAhweight;

	public String goodsBillbatch;

	public String goodsBuyCodeStr;

	public String goodsBuyNameStr;

	public int goodsBuyType;

	public String goodsClass;

	public String goodsCode;

	public String goodsCodeOld;

	public String goodsContract;

	public String goodsDay;

	public String goodsDayinfo;

	public String goodsEdate;

	public String goodsEocode;

	/**
	 * goodsHangnum and goodsHangnum1 follow the same split as goodsAhnum: an int and a String that
	 * are set and compared independently.
	 */
	public int goodsHangnum;

	public String goodsHangnum1;

	public int goodsHangweight;

	public String goodsHdate;

	/**
	 * goodsId is a primitive long, so it defaults to 0 and equals compares it with ==. A row whose
	 * id was never set matches, on this field, any other row whose id is 0.
	 */
	public long goodsId;

	/**
	 * goodsList is a single String despite its name, and equals compares it by String content, not
	 * element by element.
	 */
	public String goodsList;

	public String goodsMaterial;

	public int goodsMinnum;

	public String goodsName;

	public String goodsNo;

	/**
	 * goodsNum (an int) and goodsNum1 (a String) are independent; updating one through its setter
	 * leaves the other untouched.
	 */
	public int goodsNum;

	public String goodsNum1;

	public String goodsOdate;

	public String goodsOldcode;

	public int goodsOneweight;

	/**
	 * goodsOrdnum, goodsOrdnum1 and goodsOrdweight mirror the Ahnum group (an int count, its
	 * String twin and an int weight), and each is compared on its own.
	 */
	public int goodsOrdnum;

	public String goodsOrdnum1;

	public int goodsOrdweight;

	public String goodsOrigin;

	public String goodsPp;

	public String goodsPro;

	public String goodsProperty;

	public String goodsProperty1;

	public String goodsProperty2;

	public String goodsProperty3;

	public String goodsProperty4;

	public String goodsProperty5;

	public String goodsRemark;

	public int goodsSalesvolume;

	public String goodsSdate;

	/**
	 * goodsSenum, goodsSenum1 and goodsSeweight are all Strings, so unlike the Ahnum and Hangnum
	 * groups this group has no numeric field.
	 */
	public String goodsSenum;

	public String goodsSenum1;

	public String goodsSeweight;

	/**
	 * goodsShopCodeStr and goodsShopNameStr are Lists despite the Str suffix, while
	 * goodsBuyCodeStr and goodsWhCodeStr are Strings. For the lists, equals relies on List.equals,
	 * which requires the same size and equal elements in the same order, so ["a","b"] and
	 * ["b","a"] make two rows unequal.
	 */
	public List<String> goodsShopCodeStr;

	public List<String> goodsShopNameStr;

	public String goodsShowname;

	public String goodsShowno;

	public int goodsSort;

	public String goodsSp;

	public String goodsSpec;

	public String goodsSpec1;

	/**
	 * goodsSpec1Num, goodsSpec2Num and goodsSpecNum are ints, while the goodsSpec3 to goodsSpec5
	 * strings have no numeric partner.
	 */
	public int goodsSpec1Num;

	public String goodsSpec2;

	public int goodsSpec2Num;

	public String goodsSpec3;

	public String goodsSpec4;

	public String goodsSpec5;

	public int goodsSpecNum;

	/**
	 * goodsSupplynum (an int) and goodsSupplynum1 (a String) form another independent pair;
	 * goodsSupplyweight is an int.
	 */
	public int goodsSupplynum;

	public String goodsSupplynum1;

	public int goodsSupplyweight;

	public String goodsThdate;

	/**
	 * goodsTopnum, goodsTopnum1 and goodsTopweight are all Strings; this class stores them as text
	 * and does no parsing.
	 */
	public String goodsTopnum;

	public String goodsTopnum1;

	public String goodsTopweight;

	public String goodsType;

	public String goodsUnitstr;

	public String goodsWebremark;

	public int goodsWeight;

	public String goodsWeightstr;

	public String goodsWhCodeStr;

	public String goodsWhNameStr;

	public String memberBcode;

	public String memberBname;

	public String memberCcode;

	public String memberCname;

	public String memberCode;

	public String memberContact;

	public String memberContactPhone;

	public String memberContactQq;

	public String memberMcode;

	public String memberMname;

	public String memberName;

	public String memo;

	/**
	 * minPricesetNprice is a String while pricesetNprice and oldPricesetNprice are doubles.
	 * Nothing here parses or derives one from another, so a caller that changes a price must set
	 * each form it wants kept consistent.
	 */
	public String minPricesetNprice;

	public String mschannelCode;

	public String mschannelName;

	/**
	 * oldPricesetNprice is a double that equals compares through Double.compare, which treats two
	 * NaN values as equal but 0.0 and -0.0 as different. A row holding 0.0 and one holding -0.0
	 * are therefore unequal.
	 */
	public double oldPricesetNprice;

	public String partsnameName;

	public String partsnameNumunit;

	public String partsnameNumunit1;

	public String partsnameWeightunit;

	/**
	 * pmPromotionDomainList holds PmPromotionDomainList elements, so equality on this field
	 * depends on List.equals and, through it, on each element's own equals.
	 */
	public List<PmPromotionDomainList> pmPromotionDomainList;

	public String pmbaseFlag;

	/**
	 * pmflag is an int and pmbaseFlag is a String; they are separate fields with no link kept
	 * between them.
	 */
	public int pmflag;

	public String pntreeCode;

	public String pntreeName;

	public String pricesetAllprice;

	/**
	 * pricesetAsprice, pricesetBaseprice, pricesetInsideprice, pricesetPrefprice and
	 * pricesetRefrice are ints and hold whole numbers only, whereas pricesetMakeprice and
	 * pricesetNprice are doubles.
	 */
	public int pricesetAsprice;

	public int pricesetBaseprice;

	public String pricesetChannenprice;

	public String pricesetCurrency;

	public String pricesetCurrency1;

	public int pricesetInsideprice;

	/**
	 * pricesetMakeprice is compared with Double.compare in equals and hashed through its boxed
	 * Double, so the two methods agree even for NaN and for signed zero.
	 */
	public double pricesetMakeprice;

	public String pricesetMakeshow;

	/**
	 * pricesetNprice (a double) and pricesetNprice1 (a String) are independent; setting the double
	 * does not refresh the String.
	 */
	public double pricesetNprice;

	public String pricesetNprice1;

	public int pricesetPrefprice;

	public String pricesetPro;

	public int pricesetRefrice;

	public String pricesetType;

	public String productareaName;

	/**
	 * propertiesList and propertiesValueList are single Strings and are compared by text.
	 */
	public String propertiesList;

	public String propertiesName;

	public String propertiesValueList;

	/**
	 * rsGoodsFileDomainList and rsGoodsRelDomainList are real Lists. equals compares them with
	 * List.equals, so order and each element's equals matter, and a null list differs from an
	 * empty one.
	 */
	public List<RsGoodsFileDomainList> rsGoodsFileDomainList;

	public List<RsGoodsRelDomainList> rsGoodsRelDomainList;

	/**
	 * rsGoodsRtagDomainList and the fields down to rsSkuDomainList are Strings despite the List in
	 * their names, so a caller reading them gets text, not a collection.
	 */
	public String rsGoodsRtagDomainList;

	public String rsGoodsRtagList;

	public String rsGoodsShopDomainList;

	public String rsGoodsWhDomainList;

	public String rsPropertiesValueDomainList;

	public String rsSkuDomainList;

	/**
	 * rsSpecValueDomainList is a List, while rsSpecValueList and rsSpecValueMap next to it are
	 * Strings.
	 */
	public List<RsSpecValueDomainList> rsSpecValueDomainList;

	public String rsSpecValueList;

	public String rsSpecValueMap;

	public String saleChannel;

	/**
	 * score is a double. setScore stores NaN or infinities unchanged, and under Double.compare two
	 * rows whose scores are both NaN still count as equal.
	 */
	public double score;

	public String skuBarcode;

	public String skuCode;

	public String skuCodeOld;

	public String skuEocode;

	public String skuHdate;

	/**
	 * skuId is a primitive long, so an unset id reads 0 and cannot be told apart from a real id of
	 * 0.
	 */
	public long skuId;

	public String skuName;

	public String skuNo;

	/**
	 * skuNoList is a List of Strings while skuNo is a single String, and no method keeps the two
	 * in step.
	 */
	public List<String> skuNoList;

	public String skuOdate;

	public String skuOldcode;

	public String skuRemark;

	public String skuShowno;

	public int skuSort;

	/**
	 * specList holds SpecList elements and takes part in equals through List.equals, so its
	 * element order counts.
	 */
	public List<SpecList> specList;

	public String spuCode;

	public int storeNum;

	public String tenantCode;

	/**
	 * userGoodsCount and userGoodsType are boxed Integers, null until set, and they are left out
	 * of both equals and hashCode. Two rows that differ only in these compare equal and hash
	 * alike.
	 */
	public Integer userGoodsCount;

	public Integer userGoodsType;


	/**
	 * warehouseCode and warehouseName are kept apart from goodsWhCodeStr and goodsWhNameStr, and
	 * each is compared on its own in equals.
	 */
	public String warehouseCode;

	public String warehouseName;

	/**
	 * 判断对象是否相等
	 *
	 * @param o 对象
	 * @return 返回true或返回false
	 */
	@Override
	public boolean equals(Object o) {
		// A row compared with itself is equal by definition, so this shortcut skips the
		// field-by-field comparison.
		if (this == o) {
			return true;
		}

		// Uses an exact class match instead of instanceof, so an instance of any subclass of Rows
		// never equals a plain Rows even when every field matches; this keeps equals symmetric. A
		// null argument returns false here rather than throwing.
		if (o == null || (Rows.class != o.getClass())) {
			return false;
		}

		// The cast cannot fail, because the check above has already required o to be exactly Rows.
		Rows rows = (Rows) o;
		// Primitive fields are compared first with ==, and doubles through Double.compare, so a
		// mismatch on a cheap number stops the chain before any String or List is examined. The
		// reference fields then go through Objects.equals, which treats two nulls as equal and a
		// null against a non-null as unequal. For example, rows equal everywhere except goodsName
		// null versus "x" give false. Any field added to this class must be added both here and in
		// hashCode, or equal rows could hash differently.
		return (this.goodsSupplynum == rows.goodsSupplynum && this.channelTver == rows.channelTver
				&& this.goodsSort == rows.goodsSort && this.goodsAhweight == rows.goodsAhweight
				&& Double.compare(rows.score, this.score) == 0 && this.pricesetInsideprice == rows.pricesetInsideprice
				&& this.pricesetAsprice == rows.pricesetAsprice && this.goodsSalesvolume == rows.goodsSalesvolume
				&& this.dataOpnextbillstate == rows.dataOpnextbillstate && this.goodsOneweight == rows.goodsOneweight
				&& this.goodsId == rows.goodsId && Double.compare(rows.pricesetMakeprice, this.pricesetMakeprice) == 0
				&& this.channelVer == rows.channelVer && this.goodsSpecNum == rows.goodsSpecNum
				&& this.goodsHangweight == rows.goodsHangweight
				&& Double.compare(rows.oldPricesetNprice, this.oldPricesetNprice) == 0
				&& this.goodsWeight == rows.goodsWeight && this.goodsSpec2Num == rows.goodsSpec2Num
				&& this.goodsOrdweight == rows.goodsOrdweight && this.pricesetRefrice == rows.pricesetRefrice
				&& this.pricesetPrefprice == rows.pricesetPrefprice && this.goodsHangnum == rows.goodsHangnum
				&& Double.compare(rows.pricesetNprice, this.pricesetNprice) == 0 && this.goodsAhnum == rows.goodsAhnum
				&& this.goodsSupplyweight == rows.goodsSupplyweight && this.goodsBuyType == rows.goodsBuyType
				&& this.skuId == rows.skuId && this.goodsMinnum == rows.goodsMinnum && this.pmflag == rows.pmflag
				&& this.dataState == rows.dataState && this.goodsSpec1Num == rows.goodsSpec1Num
				&& this.dataOpbillstate == rows.dataOpbillstate && this.pricesetBaseprice == rows.pricesetBaseprice
				&& this.storeNum == rows.storeNum && this.skuSort == rows.skuSort
				&& this.goodsOrdnum == rows.goodsOrdnum && this.goodsNum == rows.goodsNum
				&& Objects.equals(this.freightTemName, rows.freightTemName) && Objects
				.equals(this.pricesetChannenprice, rows.pricesetChannenprice) && Objects.equals(this.goodsSp, rows.goodsSp)
				&& Objects.equals(this.memberCname, rows.memberCname) && Objects.equals(this.goodsList, rows.goodsList)
				&& Objects.equals(this.memo, rows.memo) && Objects.equals(this.skuEocode, rows.skuEocode) && Objects
				.equals(this.memberBcode, rows.memberBcode) && Objects.equals(this.goodsShowno, rows.goodsShowno) && Objects
				.equals(this.goodsSupplynum1, rows.goodsSupplynum1) && Objects.equals(this.pricesetAllprice, rows.pricesetAllprice)
				&& Objects.equals(this.skuOdate, rows.skuOdate) && Objects.equals(this.pricesetNprice1, rows.pricesetNprice1)
				&& Objects.equals(this.skuNoList, rows.skuNoList) && Objects.equals(this.areaName, rows.areaName) && Objects
				.equals(this.delSkuId, rows.delSkuId) && Objects.equals(this.memberMcode, rows.memberMcode) && Objects
				.equals(this.goodsName, rows.goodsName) && Objects.equals(this.pricesetType, rows.pricesetType) && Objects
				.equals(this.brandCode, rows.brandCode) && Objects.equals(this.goodsWhNameStr, rows.goodsWhNameStr) && Objects
				.equals(this.goodsSdate, rows.goodsSdate) && Objects.equals(this.mschannelName, rows.mschannelName) && Objects
				.equals(this.goodsClass, rows.goodsClass) && Objects.equals(this.goodsHangnum1, rows.goodsHangnum1) && Objects
				.equals(this.specList, rows.specList) && Objects.equals(this.goodsOrigin, rows.goodsOrigin) && Objects
				.equals(this.goodsSpec, rows.goodsSpec) && Objects.equals(this.goodsOrdnum1, rows.goodsOrdnum1) && Objects
				.equals(this.goodsThdate, rows.goodsThdate) && Objects.equals(this.propertiesValueList, rows.propertiesValueList)
				&& Objects.equals(this.partsnameWeightunit, rows.partsnameWeightunit) && Objects
				.equals(this.productareaName, rows.productareaName) && Objects.equals(this.saleChannel, rows.saleChannel)
				&& Objects.equals(this.skuNo, rows.skuNo) && Objects.equals(this.skuRemark, rows.skuRemark) && Objects
				.equals(this.goodsOldcode, rows.goodsOldcode) && Objects.equals(this.ginfoCode, rows.ginfoCode) && Objects
				.equals(this.goodsSeweight, rows.goodsSeweight) && Objects.equals(this.skuCode, rows.skuCode) && Objects
				.equals(this.skuOldcode, rows.skuOldcode) && Objects.equals(this.rsGoodsWhDomainList, rows.rsGoodsWhDomainList)
				&& Objects.equals(this.propertiesList, rows.propertiesList) && Objects.equals(this.gmtModified, rows.gmtModified)
				&& Objects.equals(this.goodsWhCodeStr, rows.goodsWhCodeStr) && Objects.equals(this.memberName, rows.memberName)
				&& Objects.equals(this.goodsHdate, rows.goodsHdate) && Objects.equals(this.warehouseName, rows.warehouseName)
				&& Objects.equals(this.rsGoodsRtagList, rows.rsGoodsRtagList) && Objects.equals(this.classtreeName, rows.classtreeName)
				&& Objects.equals(this.goodsTopweight, rows.goodsTopweight) && Objects.equals(this.skuShowno, rows.skuShowno)
				&& Objects.equals(this.pntreeName, rows.pntreeName) && Objects.equals(this.rsSpecValueMap, rows.rsSpecValueMap)
				&& Objects.equals(this.freightTemCode, rows.freightTemCode) && Objects.equals(this.goodsOdate, rows.goodsOdate)
				&& Objects.equals(this.pmPromotionDomainList, rows.pmPromotionDomainList) && Objects
				.equals(this.pricesetCurrency1, rows.pricesetCurrency1) && Objects
				.equals(this.rsGoodsShopDomainList, rows.rsGoodsShopDomainList) && Objects.equals(this.gmtCreate, rows.gmtCreate) && Objects
				.equals(this.propertiesName, rows.propertiesName) && Objects.equals(this.classtreeShopcode, rows.classtreeShopcode) && Objects
				.equals(this.memberContactQq, rows.memberContactQq) && Objects.equals(this.goodsUnitstr, rows.goodsUnitstr) && Objects
				.equals(this.goodsShowname, rows.goodsShowname) && Objects.equals(this.pmbaseFlag, rows.pmbaseFlag) && Objects
				.equals(this.goodsShopCodeStr, rows.goodsShopCodeStr) && Objects.equals(this.channelName, rows.channelName) && Objects
				.equals(this.goodsCode, rows.goodsCode) && Objects.equals(this.skuBarcode, rows.skuBarcode) && Objects
				.equals(this.goodsCodeOld, rows.goodsCodeOld) && Objects.equals(this.goodsEocode, rows.goodsEocode) && Objects
				.equals(this.rsPropertiesValueDomainList, rows.rsPropertiesValueDomainList) && Objects
				.equals(this.appmanageIcode, rows.appmanageIcode) && Objects.equals(this.goodsProperty1, rows.goodsProperty1) && Objects
				.equals(this.memberMname, rows.memberMname) && Objects.equals(this.goodsProperty2, rows.goodsProperty2) && Objects
				.equals(this.dataPic, rows.dataPic) && Objects.equals(this.rsSpecValueList, rows.rsSpecValueList) && Objects
				.equals(this.pntreeCode, rows.pntreeCode) && Objects.equals(this.goodsProperty5, rows.goodsProperty5) && Objects
				.equals(this.goodsProperty3, rows.goodsProperty3) && Objects.equals(this.goodsProperty4, rows.goodsProperty4) && Objects
				.equals(this.memberBname, rows.memberBname) && Objects.equals(this.partsnameNumunit1, rows.partsnameNumunit1) && Objects
				.equals(this.rsGoodsRtagDomainList, rows.rsGoodsRtagDomainList) && Objects.equals(this.goodsTopnum, rows.goodsTopnum) && Objects
				.equals(this.goodsShopNameStr, rows.goodsShopNameStr) && Objects.equals(this.goodsMaterial, rows.goodsMaterial) && Objects
				.equals(this.memberCode, rows.memberCode) && Objects.equals(this.goodsPp, rows.goodsPp) && Objects
				.equals(this.brandName, rows.brandName) && Objects.equals(this.goodsWeightstr, rows.goodsWeightstr) && Objects
				.equals(this.partsnameName, rows.partsnameName) && Objects.equals(this.classtreeFullName, rows.classtreeFullName) && Objects
				.equals(this.rsGoodsFileDomainList, rows.rsGoodsFileDomainList) && Objects.equals(this.goodsType, rows.goodsType) && Objects
				.equals(this.areaCode, rows.areaCode) && Objects.equals(this.memberContact, rows.memberContact) && Objects
				.equals(this.pricesetCurrency, rows.pricesetCurrency) && Objects.equals(this.pricesetPro, rows.pricesetPro) && Objects
				.equals(this.goodsProperty, rows.goodsProperty) && Objects.equals(this.goodsBillbatch, rows.goodsBillbatch) && Objects
				.equals(this.memberCcode, rows.memberCcode) && Objects.equals(this.classtreeCode, rows.classtreeCode) && Objects
				.equals(this.goodsTopnum1, rows.goodsTopnum1) && Objects.equals(this.skuCodeOld, rows.skuCodeOld) && Objects
				.equals(this.goodsAhnum1, rows.goodsAhnum1) && Objects.equals(this.classtreeShopname, rows.classtreeShopname) && Objects
				.equals(this.tenantCode, rows.tenantCode) && Objects.equals(this.mschannelCode, rows.mschannelCode) && Objects
				.equals(this.pricesetMakeshow, rows.pricesetMakeshow) && Objects.equals(this.warehouseCode, rows.warehouseCode) && Objects
				.equals(this.skuName, rows.skuName) && Objects.equals(this.goodsBuyNameStr, rows.goodsBuyNameStr) && Objects
				.equals(this.skuHdate, rows.skuHdate) && Objects.equals(this.minPricesetNprice, rows.minPricesetNprice) && Objects
				.equals(this.spuCode, rows.spuCode) && Objects.equals(this.memberContactPhone, rows.memberContactPhone) && Objects
				.equals(this.channelCode, rows.channelCode) && Objects.equals(this.goodsEdate, rows.goodsEdate) && Objects
				.equals(this.goodsNo, rows.goodsNo) && Objects.equals(this.dataPicpath, rows.dataPicpath) && Objects
				.equals(this.rsGoodsRelDomainList, rows.rsGoodsRelDomainList) && Objects.equals(this.partsnameNumunit, rows.partsnameNumunit)
						&& Objects.equals(this.goodsSpec5, rows.goodsSpec5) && Objects.equals(this.goodsDay, rows.goodsDay)
						&& Objects.equals(this.goodsSpec2, rows.goodsSpec2) && Objects.equals(this.goodsContract, rows.goodsContract)
						&& Objects.equals(this.goodsSpec1, rows.goodsSpec1) && Objects.equals(this.goodsSpec4, rows.goodsSpec4) && Objects
						.equals(this.goodsRemark, rows.goodsRemark) && Objects.equals(this.goodsSpec3, rows.goodsSpec3) && Objects
						.equals(this.goodsDayinfo, rows.goodsDayinfo) && Objects.equals(this.goodsWebremark, rows.goodsWebremark) && Objects
						.equals(this.goodsBuyCodeStr, rows.goodsBuyCodeStr) && Objects.equals(this.goodsSenum, rows.goodsSenum) && Objects
						.equals(this.goodsPro, rows.goodsPro) && Objects.equals(this.goodsNum1, rows.goodsNum1) && Objects
						.equals(this.goodsSenum1, rows.goodsSenum1) && Objects.equals(this.rsSpecValueDomainList, rows.rsSpecValueDomainList)
						&& Objects.equals(this.rsSkuDomainList, rows.rsSkuDomainList));
	}

	/**
	 * Each getter returns the field as stored, with no null check or default, so a String getter
	 * returns null for a value that was never set.
	 */
	public String getAppmanageIcode() {
		return appmanageIcode;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public String getAreaName() {
		return areaName;
	}

	public String getBrandCode() {
		return brandCode;
	}

	public String getBrandName() {
		return brandName;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public String getChannelName() {
		return channelName;
	}

	/**
	 * Returns 0 both when channelTver was never set and when it was set to 0.
	 */
	public int getChannelTver() {
		return channelTver;
	}

	public int getChannelVer() {
		return channelVer;
	}

	public String getClasstreeCode() {
		return classtreeCode;
	}

	public String getClasstreeFullName() {
		return classtreeFullName;
	}

	public String getFreightTemName() {
		return freightTemName;
	}

	public String getClasstreeName() {
		return classtreeName;
	}

	public String getClasstreeShopcode() {
		return classtreeShopcode;
	}

	public String getClasstreeShopname() {
		return classtreeShopname;
	}

	public int getDataOpbillstate() {
		return dataOpbillstate;
	}

	public int getDataOpnextbillstate() {
		return dataOpnextbillstate;
	}

	public String getDataPic() {
		return dataPic;
	}

	public String getDataPicpath() {
		return dataPicpath;
	}

	public int getDataState() {
		return dataState;
	}

	public String getDelSkuId() {
		return delSkuId;
	}

	public String getFreightTemCode() {
		return freightTemCode;
	}

	public String getGinfoCode() {
		return ginfoCode;
	}

	public String getGmtCreate() {
		return gmtCreate;
	}

	public String getGmtModified() {
		return gmtModified;
	}

	public int getGoodsAhnum() {
		return goodsAhnum;
	}

	public String getGoodsAhnum1() {
		return goodsAhnum1;
	}

	public int getGoodsAhweight() {
		return goodsAhweight;
	}

	public String getGoodsBillbatch() {
		return goodsBillbatch;
	}

	public String getGoodsBuyCodeStr() {
		return goodsBuyCodeStr;
	}

	public String getGoodsBuyNameStr() {
		return goodsBuyNameStr;
	}

	public int getGoodsBuyType() {
		return goodsBuyType;
	}

	public String getGoodsClass() {
		return goodsClass;
	}

	public String getGoodsCode() {
		return goodsCode;
	}

	public String getGoodsCodeOld() {
		return goodsCodeOld;
	}

	public String getGoodsContract() {
		return goodsContract;
	}

	public String getGoodsDay() {
		return goodsDay;
	}

	public String getGoodsDayinfo() {
		return goodsDayinfo;
	}

	public String getGoodsEdate() {
		return goodsEdate;
	}

	public String getGoodsEocode() {
		return goodsEocode;
	}

	public int getGoodsHangnum() {
		return goodsHangnum;
	}

	public String getGoodsHangnum1() {
		return goodsHangnum1;
	}

	public int getGoodsHangweight() {
		return goodsHangweight;
	}

	public String getGoodsHdate() {
		return goodsHdate;
	}

	/**
	 * Returns 0 when no id was set, so a caller cannot use 0 to tell an unset id from a real one.
	 */
	public long getGoodsId() {
		return goodsId;
	}

	public String getGoodsList() {
		return goodsList;
	}

	public String getGoodsMaterial() {
		return goodsMaterial;
	}

	public int getGoodsMinnum() {
		return goodsMinnum;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getGoodsNo() {
		return goodsNo;
	}

	public int getGoodsNum() {
		return goodsNum;
	}

	public String getGoodsNum1() {
		return goodsNum1;
	}

	public String getGoodsOdate() {
		return goodsOdate;
	}

	public String getGoodsOldcode() {
		return goodsOldcode;
	}

	public int getGoodsOneweight() {
		return goodsOneweight;
	}

	public int getGoodsOrdnum() {
		return goodsOrdnum;
	}

	public String getGoodsOrdnum1() {
		return goodsOrdnum1;
	}

	public int getGoodsOrdweight() {
		return goodsOrdweight;
	}

	public String getGoodsOrigin() {
		return goodsOrigin;
	}

	public String getGoodsPp() {
		return goodsPp;
	}

	public String getGoodsPro() {
		return goodsPro;
	}

	public String getGoodsProperty() {
		return goodsProperty;
	}

	public String getGoodsProperty1() {
		return goodsProperty1;
	}

	public String getGoodsProperty2() {
		return goodsProperty2;
	}

	public String getGoodsProperty3() {
		return goodsProperty3;
	}

	public String getGoodsProperty4() {
		return goodsProperty4;
	}

	public String getGoodsProperty5() {
		return goodsProperty5;
	}

	public String getGoodsRemark() {
		return goodsRemark;
	}

	public int getGoodsSalesvolume() {
		return goodsSalesvolume;
	}

	public String getGoodsSdate() {
		return goodsSdate;
	}

	public String getGoodsSenum() {
		return goodsSenum;
	}

	public String getGoodsSenum1() {
		return goodsSenum1;
	}

	public String getGoodsSeweight() {
		return goodsSeweight;
	}

	/**
	 * Returns the list object held by this row, not a copy. Adding to it or removing from it
	 * changes this row, its equals result and its hashCode.
	 */
	public List<String> getGoodsShopCodeStr() {
		return goodsShopCodeStr;
	}

	/**
	 * Like getGoodsShopCodeStr, this hands out the live list, so edits made through it show up in
	 * this row.
	 */
	public List<String> getGoodsShopNameStr() {
		return goodsShopNameStr;
	}

	public String getGoodsShowname() {
		return goodsShowname;
	}

	public String getGoodsShowno() {
		return goodsShowno;
	}

	public int getGoodsSort() {
		return goodsSort;
	}

	public String getGoodsSp() {
		return goodsSp;
	}

	public String getGoodsSpec() {
		return goodsSpec;
	}

	public String getGoodsSpec1() {
		return goodsSpec1;
	}

	public int getGoodsSpec1Num() {
		return goodsSpec1Num;
	}

	public String getGoodsSpec2() {
		return goodsSpec2;
	}

	public int getGoodsSpec2Num() {
		return goodsSpec2Num;
	}

	public String getGoodsSpec3() {
		return goodsSpec3;
	}

	public String getGoodsSpec4() {
		return goodsSpec4;
	}

	public String getGoodsSpec5() {
		return goodsSpec5;
	}

	public int getGoodsSpecNum() {
		return goodsSpecNum;
	}

	public int getGoodsSupplynum() {
		return goodsSupplynum;
	}

	public String getGoodsSupplynum1() {
		return goodsSupplynum1;
	}

	public int getGoodsSupplyweight() {
		return goodsSupplyweight;
	}

	public String getGoodsThdate() {
		return goodsThdate;
	}

	public String getGoodsTopnum() {
		return goodsTopnum;
	}

	public String getGoodsTopnum1() {
		return goodsTopnum1;
	}

	public String getGoodsTopweight() {
		return goodsTopweight;
	}

	public String getGoodsType() {
		return goodsType;
	}

	public String getGoodsUnitstr() {
		return goodsUnitstr;
	}

	public String getGoodsWebremark() {
		return goodsWebremark;
	}

	public int getGoodsWeight() {
		return goodsWeight;
	}

	public String getGoodsWeightstr() {
		return goodsWeightstr;
	}

	public String getGoodsWhCodeStr() {
		return goodsWhCodeStr;
	}

	public String getGoodsWhNameStr() {
		return goodsWhNameStr;
	}

	public String getMemberBcode() {
		return memberBcode;
	}

	public String getMemberBname() {
		return memberBname;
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

	public String getMemberContact() {
		return memberContact;
	}

	public String getMemberContactPhone() {
		return memberContactPhone;
	}

	public String getMemberContactQq() {
		return memberContactQq;
	}

	public String getMemberMcode() {
		return memberMcode;
	}

	public String getMemberMname() {
		return memberMname;
	}

	public String getMemberName() {
		return memberName;
	}

	public String getMemo() {
		return memo;
	}

	public String getMinPricesetNprice() {
		return minPricesetNprice;
	}

	public String getMschannelCode() {
		return mschannelCode;
	}

	public String getMschannelName() {
		return mschannelName;
	}

	/**
	 * Returns the double as stored, which may be NaN if a caller set it so; no rounding is
	 * applied.
	 */
	public double getOldPricesetNprice() {
		return oldPricesetNprice;
	}

	public String getPartsnameName() {
		return partsnameName;
	}

	public String getPartsnameNumunit() {
		return partsnameNumunit;
	}

	public String getPartsnameNumunit1() {
		return partsnameNumunit1;
	}

	public String getPartsnameWeightunit() {
		return partsnameWeightunit;
	}

	/**
	 * Returns the held list itself, so changing its contents changes how this row compares and
	 * hashes.
	 */
	public List<PmPromotionDomainList> getPmPromotionDomainList() {
		return pmPromotionDomainList;
	}

	public String getPmbaseFlag() {
		return pmbaseFlag;
	}

	public int getPmflag() {
		return pmflag;
	}

	public String getPntreeCode() {
		return pntreeCode;
	}

	public String getPntreeName() {
		return pntreeName;
	}

	public String getPricesetAllprice() {
		return pricesetAllprice;
	}

	public int getPricesetAsprice() {
		return pricesetAsprice;
	}

	public int getPricesetBaseprice() {
		return pricesetBaseprice;
	}

	public String getPricesetChannenprice() {
		return pricesetChannenprice;
	}

	public String getPricesetCurrency() {
		return pricesetCurrency;
	}

	public String getPricesetCurrency1() {
		return pricesetCurrency1;
	}

	public int getPricesetInsideprice() {
		return pricesetInsideprice;
	}

	/**
	 * Returns pricesetMakeprice unrounded; pricesetMakeshow is a separate String and is not
	 * derived from it.
	 */
	public double getPricesetMakeprice() {
		return pricesetMakeprice;
	}

	public String getPricesetMakeshow() {
		return pricesetMakeshow;
	}

	/**
	 * Returns the double price only; this getter does not consult pricesetNprice1 or
	 * minPricesetNprice, which must be read separately.
	 */
	public double getPricesetNprice() {
		return pricesetNprice;
	}

	public String getPricesetNprice1() {
		return pricesetNprice1;
	}

	public int getPricesetPrefprice() {
		return pricesetPrefprice;
	}

	public String getPricesetPro() {
		return pricesetPro;
	}

	public int getPricesetRefrice() {
		return pricesetRefrice;
	}

	public String getPricesetType() {
		return pricesetType;
	}

	public String getProductareaName() {
		return productareaName;
	}

	public String getPropertiesList() {
		return propertiesList;
	}

	public String getPropertiesName() {
		return propertiesName;
	}

	public String getPropertiesValueList() {
		return propertiesValueList;
	}

	/**
	 * Returns the stored list reference. A null return means the list was never set, which equals
	 * treats differently from an empty list.
	 */
	public List<RsGoodsFileDomainList> getRsGoodsFileDomainList() {
		return rsGoodsFileDomainList;
	}

	/**
	 * Hands out the live list, so a caller that sorts or filters it in place reorders this row's
	 * data and changes its hashCode.
	 */
	public List<RsGoodsRelDomainList> getRsGoodsRelDomainList() {
		return rsGoodsRelDomainList;
	}

	public String getRsGoodsRtagDomainList() {
		return rsGoodsRtagDomainList;
	}

	public String getRsGoodsRtagList() {
		return rsGoodsRtagList;
	}

	public String getRsGoodsShopDomainList() {
		return rsGoodsShopDomainList;
	}

	/**
	 * Returns a String although the name ends in List; a caller that wants a collection must
	 * convert it itself.
	 */
	public String getRsGoodsWhDomainList() {
		return rsGoodsWhDomainList;
	}

	public String getRsPropertiesValueDomainList() {
		return rsPropertiesValueDomainList;
	}

	public String getRsSkuDomainList() {
		return rsSkuDomainList;
	}

	/**
	 * Returns the live list, whose element order takes part in equality.
	 */
	public List<RsSpecValueDomainList> getRsSpecValueDomainList() {
		return rsSpecValueDomainList;
	}

	public String getRsSpecValueList() {
		return rsSpecValueList;
	}

	public String getRsSpecValueMap() {
		return rsSpecValueMap;
	}

	public String getSaleChannel() {
		return saleChannel;
	}

	public double getScore() {
		return score;
	}

	public String getSkuBarcode() {
		return skuBarcode;
	}

	public String getSkuCode() {
		return skuCode;
	}

	public String getSkuCodeOld() {
		return skuCodeOld;
	}

	public String getSkuEocode() {
		return skuEocode;
	}

	public String getSkuHdate() {
		return skuHdate;
	}

	/**
	 * Returns 0 when no SKU id was set.
	 */
	public long getSkuId() {
		return skuId;
	}

	public String getSkuName() {
		return skuName;
	}

	public String getSkuNo() {
		return skuNo;
	}

	/**
	 * Returns the live skuNoList, not a copy; skuNo is held separately and is not updated when
	 * this list changes.
	 */
	public List<String> getSkuNoList() {
		return skuNoList;
	}

	public String getSkuOdate() {
		return skuOdate;
	}

	public String getSkuOldcode() {
		return skuOldcode;
	}

	public String getSkuRemark() {
		return skuRemark;
	}

	public String getSkuShowno() {
		return skuShowno;
	}

	public int getSkuSort() {
		return skuSort;
	}

	/**
	 * Returns the live specList, so in-place edits alter this row's equality and hash.
	 */
	public List<SpecList> getSpecList() {
		return specList;
	}

	public String getSpuCode() {
		return spuCode;
	}

	public int getStoreNum() {
		return storeNum;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	/**
	 * May return null, since the field is a boxed Integer with no default. Assigning the result to
	 * an int unboxes it and throws NullPointerException when it is null.
	 */
	public Integer getUserGoodsCount() {
		return userGoodsCount;
	}

	/**
	 * Follows the same null rule as getUserGoodsCount: unboxing a null result into an int throws
	 * NullPointerException.
	 */
	public Integer getUserGoodsType() {
		return userGoodsType;
	}

	public String getWarehouseCode() {
		return warehouseCode;
	}

	public String getWarehouseName() {
		return warehouseName;
	}

	/**
	 * Hash方法，根据字段生成Hash码
	 *
	 * @return hashCode码
	 */
	@Override
	public int hashCode() {
		return Objects.hash(freightTemName, goodsSupplynum, pricesetChannenprice, goodsSp, channelTver, memberCname, goodsList,
				memo, skuEocode, goodsSort, memberBcode, goodsAhweight, goodsShowno, goodsSupplynum1, pricesetAllprice, skuOdate, score,
				pricesetNprice1, skuNoList, pricesetInsideprice, areaName, delSkuId, memberMcode, pricesetAsprice, goodsName, pricesetType,
				brandCode, goodsWhNameStr, goodsSdate, mschannelName, goodsClass, goodsHangnum1, specList, goodsOrigin, goodsSpec,
				goodsSalesvolume, goodsOrdnum1, goodsThdate, propertiesValueList, partsnameWeightunit, productareaName, saleChannel, skuNo,
				skuRemark, goodsOldcode, ginfoCode, goodsSeweight, skuCode, skuOldcode, dataOpnextbillstate, rsGoodsWhDomainList,
				propertiesList, gmtModified, goodsWhCodeStr, goodsOneweight, goodsId, pricesetMakeprice, memberName, channelVer,
				goodsSpecNum, goodsHangweight, goodsHdate, oldPricesetNprice, warehouseName, goodsWeight, rsGoodsRtagList, goodsSpec2Num,
				classtreeName, goodsTopweight, skuShowno, pntreeName, rsSpecValueMap, freightTemCode, goodsOdate, goodsOrdweight,
				pmPromotionDomainList, pricesetCurrency1, rsGoodsShopDomainList, gmtCreate, propertiesName, pricesetRefrice,
				classtreeShopcode, memberContactQq, goodsUnitstr, goodsShowname, pmbaseFlag, goodsShopCodeStr, channelName, goodsCode,
				pricesetPrefprice, skuBarcode, goodsHangnum, goodsCodeOld, pricesetNprice, goodsEocode, rsPropertiesValueDomainList,
				appmanageIcode, goodsProperty1, memberMname, goodsProperty2, dataPic, goodsAhnum, rsSpecValueList, pntreeCode, goodsProperty5,
				goodsProperty3, goodsProperty4, memberBname, partsnameNumunit1, rsGoodsRtagDomainList, goodsTopnum, goodsSupplyweight,
				goodsShopNameStr, goodsBuyType, goodsMaterial, skuId, goodsMinnum, memberCode, goodsPp, brandName, goodsWeightstr,
				partsnameName, pmflag, classtreeFullName, dataState, rsGoodsFileDomainList, goodsType, areaCode, goodsSpec1Num, memberContact,
				pricesetCurrency, pricesetPro, goodsProperty, dataOpbillstate, goodsBillbatch, pricesetBaseprice, memberCcode, classtreeCode,
				goodsTopnum1, storeNum, skuCodeOld, skuSort, goodsAhnum1, classtreeShopname, tenantCode, mschannelCode, pricesetMakeshow,
				warehouseCode, skuName, goodsBuyNameStr, goodsOrdnum, skuHdate, minPricesetNprice, spuCode, memberContactPhone, goodsNum,
				channelCode, goodsEdate, goodsNo, dataPicpath, rsGoodsRelDomainList, partsnameNumunit, goodsSpec5, goodsDay, goodsSpec2,
				goodsContract, goodsSpec1, goodsSpec4, goodsRemark, goodsSpec3, goodsDayinfo, goodsWebremark, goodsBuyCodeStr, goodsSenum,
				goodsPro, goodsNum1, goodsSenum1, rsSpecValueDomainList, rsSkuDomainList);
	}

	/**
	 * Setters only assign. They accept null and do no trimming or validation, so a bad value is
	 * stored exactly as given.
	 */
	public void setAppmanageIcode(String appmanageIcode) {
		this.appmanageIcode = appmanageIcode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setBrandCode(String brandCode) {
		this.brandCode = brandCode;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	/**
	 * Changing channelTver, or any other field compared in equals, changes this row's hashCode. A
	 * row already stored as a key in a HashMap or HashSet would then no longer be found under its
	 * new hash.
	 */
	public void setChannelTver(int channelTver) {
		this.channelTver = channelTver;
	}

	public void setChannelVer(int channelVer) {
		this.channelVer = channelVer;
	}

	public void setClasstreeCode(String classtreeCode) {
		this.classtreeCode = classtreeCode;
	}

	public void setClasstreeFullName(String classtreeFullName) {
		this.classtreeFullName = classtreeFullName;
	}

	public void setFreightTemName(String freightTemName) {
		this.freightTemName = freightTemName;
	}

	public void setClasstreeName(String classtreeName) {
		this.classtreeName = classtreeName;
	}

	public void setClasstreeShopcode(String classtreeShopcode) {
		this.classtreeShopcode = classtreeShopcode;
	}

	public void setClasstreeShopname(String classtreeShopname) {
		this.classtreeShopname = classtreeShopname;
	}

	public void setDataOpbillstate(int dataOpbillstate) {
		this.dataOpbillstate = dataOpbillstate;
	}

	public void setDataOpnextbillstate(int dataOpnextbillstate) {
		this.dataOpnextbillstate = dataOpnextbillstate;
	}

	public void setDataPic(String dataPic) {
		this.dataPic = dataPic;
	}

	public void setDataPicpath(String dataPicpath) {
		this.dataPicpath = dataPicpath;
	}

	public void setDataState(int dataState) {
		this.dataState = dataState;
	}

	/**
	 * Stores delSkuId without touching skuId, and setSkuId likewise leaves this field alone.
	 */
	public void setDelSkuId(String delSkuId) {
		this.delSkuId = delSkuId;
	}

	public void setFreightTemCode(String freightTemCode) {
		this.freightTemCode = freightTemCode;
	}

	public void setGinfoCode(String ginfoCode) {
		this.ginfoCode = ginfoCode;
	}

	public void setGmtCreate(String gmtCreate) {
		this.gmtCreate = gmtCreate;
	}

	public void setGmtModified(String gmtModified) {
		this.gmtModified = gmtModified;
	}

	/**
	 * Sets only the int goodsAhnum. goodsAhnum1 keeps its previous text, so both setters are
	 * needed to keep the pair consistent.
	 */
	public void setGoodsAhnum(int goodsAhnum) {
		this.goodsAhnum = goodsAhnum;
	}

	/**
	 * Stores the text form only. Nothing parses it into goodsAhnum, so a non-numeric string is
	 * accepted.
	 */
	public void setGoodsAhnum1(String goodsAhnum1) {
		this.goodsAhnum1 = goodsAhnum1;
	}

	public void setGoodsAhweight(int goodsAhweight) {
		this.goodsAhweight = goodsAhweight;
	}

	public void setGoodsBillbatch(String goodsBillbatch) {
		this.goodsBillbatch = goodsBillbatch;
	}

	public void setGoodsBuyCodeStr(String goodsBuyCodeStr) {
		this.goodsBuyCodeStr = goodsBuyCodeStr;
	}

	public void setGoodsBuyNameStr(String goodsBuyNameStr) {
		this.goodsBuyNameStr = goodsBuyNameStr;
	}

	public void setGoodsBuyType(int goodsBuyType) {
		this.goodsBuyType = goodsBuyType;
	}

	public void setGoodsClass(String goodsClass) {
		this.goodsClass = goodsClass;
	}

	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}

	public void setGoodsCodeOld(String goodsCodeOld) {
		this.goodsCodeOld = goodsCodeOld;
	}

	public void setGoodsContract(String goodsContract) {
		this.goodsContract = goodsContract;
	}

	public void setGoodsDay(String goodsDay) {
		this.goodsDay = goodsDay;
	}

	public void setGoodsDayinfo(String goodsDayinfo) {
		this.goodsDayinfo = goodsDayinfo;
	}

	public void setGoodsEdate(String goodsEdate) {
		this.goodsEdate = goodsEdate;
	}

	public void setGoodsEocode(String goodsEocode) {
		this.goodsEocode = goodsEocode;
	}

	/**
	 * Updates only goodsHangnum, leaving goodsHangnum1 as it was.
	 */
	public void setGoodsHangnum(int goodsHangnum) {
		this.goodsHangnum = goodsHangnum;
	}

	public void setGoodsHangnum1(String goodsHangnum1) {
		this.goodsHangnum1 = goodsHangnum1;
	}

	public void setGoodsHangweight(int goodsHangweight) {
		this.goodsHangweight = goodsHangweight;
	}

	public void setGoodsHdate(String goodsHdate) {
		this.goodsHdate = goodsHdate;
	}

	/**
	 * Stores any long, including 0 and negatives; nothing here checks the id.
	 */
	public void setGoodsId(long goodsId) {
		this.goodsId = goodsId;
	}

	public void setGoodsList(String goodsList) {
		this.goodsList = goodsList;
	}

	public void setGoodsMaterial(String goodsMaterial) {
		this.goodsMaterial = goodsMaterial;
	}

	public void setGoodsMinnum(int goodsMinnum) {
		this.goodsMinnum = goodsMinnum;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setGoodsNo(String goodsNo) {
		this.goodsNo = goodsNo;
	}

	/**
	 * Updates only goodsNum; goodsNum1 keeps its old text.
	 */
	public void setGoodsNum(int goodsNum) {
		this.goodsNum = goodsNum;
	}

	public void setGoodsNum1(String goodsNum1) {
		this.goodsNum1 = goodsNum1;
	}

	public void setGoodsOdate(String goodsOdate) {
		this.goodsOdate = goodsOdate;
	}

	public void setGoodsOldcode(String goodsOldcode) {
		this.goodsOldcode = goodsOldcode;
	}

	public void setGoodsOneweight(int goodsOneweight) {
		this.goodsOneweight = goodsOneweight;
	}

	public void setGoodsOrdnum(int goodsOrdnum) {
		this.goodsOrdnum = goodsOrdnum;
	}

	public void setGoodsOrdnum1(String goodsOrdnum1) {
		this.goodsOrdnum1 = goodsOrdnum1;
	}

	public void setGoodsOrdweight(int goodsOrdweight) {
		this.goodsOrdweight = goodsOrdweight;
	}

	public void setGoodsOrigin(String goodsOrigin) {
		this.goodsOrigin = goodsOrigin;
	}

	public void setGoodsPp(String goodsPp) {
		this.goodsPp = goodsPp;
	}

	public void setGoodsPro(String goodsPro) {
		this.goodsPro = goodsPro;
	}

	public void setGoodsProperty(String goodsProperty) {
		this.goodsProperty = goodsProperty;
	}

	public void setGoodsProperty1(String goodsProperty1) {
		this.goodsProperty1 = goodsProperty1;
	}

	public void setGoodsProperty2(String goodsProperty2) {
		this.goodsProperty2 = goodsProperty2;
	}

	public void setGoodsProperty3(String goodsProperty3) {
		this.goodsProperty3 = goodsProperty3;
	}

	public void setGoodsProperty4(String goodsProperty4) {
		this.goodsProperty4 = goodsProperty4;
	}

	public void setGoodsProperty5(String goodsProperty5) {
		this.goodsProperty5 = goodsProperty5;
	}

	public void setGoodsRemark(String goodsRemark) {
		this.goodsRemark = goodsRemark;
	}

	public void setGoodsSalesvolume(int goodsSalesvolume) {
		this.goodsSalesvolume = goodsSalesvolume;
	}

	public void setGoodsSdate(String goodsSdate) {
		this.goodsSdate = goodsSdate;
	}

	public void setGoodsSenum(String goodsSenum) {
		this.goodsSenum = goodsSenum;
	}

	public void setGoodsSenum1(String goodsSenum1) {
		this.goodsSenum1 = goodsSenum1;
	}

	public void setGoodsSeweight(String goodsSeweight) {
		this.goodsSeweight = goodsSeweight;
	}

	/**
	 * Keeps the caller's list object rather than copying it, so later changes the caller makes to
	 * that list also change this row.
	 */
	public void setGoodsShopCodeStr(List<String> goodsShopCodeStr) {
		this.goodsShopCodeStr = goodsShopCodeStr;
	}

	/**
	 * Stores the given list reference as is. Passing null leaves the field null, which equals
	 * treats as different from an empty list.
	 */
	public void setGoodsShopNameStr(List<String> goodsShopNameStr) {
		this.goodsShopNameStr = goodsShopNameStr;
	}

	public void setGoodsShowname(String goodsShowname) {
		this.goodsShowname = goodsShowname;
	}

	public void setGoodsShowno(String goodsShowno) {
		this.goodsShowno = goodsShowno;
	}

	public void setGoodsSort(int goodsSort) {
		this.goodsSort = goodsSort;
	}

	public void setGoodsSp(String goodsSp) {
		this.goodsSp = goodsSp;
	}

	public void setGoodsSpec(String goodsSpec) {
		this.goodsSpec = goodsSpec;
	}

	public void setGoodsSpec1(String goodsSpec1) {
		this.goodsSpec1 = goodsSpec1;
	}

	public void setGoodsSpec1Num(int goodsSpec1Num) {
		this.goodsSpec1Num = goodsSpec1Num;
	}

	public void setGoodsSpec2(String goodsSpec2) {
		this.goodsSpec2 = goodsSpec2;
	}

	public void setGoodsSpec2Num(int goodsSpec2Num) {
		this.goodsSpec2Num = goodsSpec2Num;
	}

	public void setGoodsSpec3(String goodsSpec3) {
		this.goodsSpec3 = goodsSpec3;
	}

	public void setGoodsSpec4(String goodsSpec4) {
		this.goodsSpec4 = goodsSpec4;
	}

	public void setGoodsSpec5(String goodsSpec5) {
		this.goodsSpec5 = goodsSpec5;
	}

	public void setGoodsSpecNum(int goodsSpecNum) {
		this.goodsSpecNum = goodsSpecNum;
	}

	/**
	 * Updates only the int goodsSupplynum; goodsSupplynum1 is set through its own setter.
	 */
	public void setGoodsSupplynum(int goodsSupplynum) {
		this.goodsSupplynum = goodsSupplynum;
	}

	public void setGoodsSupplynum1(String goodsSupplynum1) {
		this.goodsSupplynum1 = goodsSupplynum1;
	}

	public void setGoodsSupplyweight(int goodsSupplyweight) {
		this.goodsSupplyweight = goodsSupplyweight;
	}

	public void setGoodsThdate(String goodsThdate) {
		this.goodsThdate = goodsThdate;
	}

	public void setGoodsTopnum(String goodsTopnum) {
		this.goodsTopnum = goodsTopnum;
	}

	public void setGoodsTopnum1(String goodsTopnum1) {
		this.goodsTopnum1 = goodsTopnum1;
	}

	public void setGoodsTopweight(String goodsTopweight) {
		this.goodsTopweight = goodsTopweight;
	}

	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}

	public void setGoodsUnitstr(String goodsUnitstr) {
		this.goodsUnitstr = goodsUnitstr;
	}

	public void setGoodsWebremark(String goodsWebremark) {
		this.goodsWebremark = goodsWebremark;
	}

	public void setGoodsWeight(int goodsWeight) {
		this.goodsWeight = goodsWeight;
	}

	public void setGoodsWeightstr(String goodsWeightstr) {
		this.goodsWeightstr = goodsWeightstr;
	}

	public void setGoodsWhCodeStr(String goodsWhCodeStr) {
		this.goodsWhCodeStr = goodsWhCodeStr;
	}

	public void setGoodsWhNameStr(String goodsWhNameStr) {
		this.goodsWhNameStr = goodsWhNameStr;
	}

	public void setMemberBcode(String memberBcode) {
		this.memberBcode = memberBcode;
	}

	public void setMemberBname(String memberBname) {
		this.memberBname = memberBname;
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

	public void setMemberContact(String memberContact) {
		this.memberContact = memberContact;
	}

	public void setMemberContactPhone(String memberContactPhone) {
		this.memberContactPhone = memberContactPhone;
	}

	public void setMemberContactQq(String memberContactQq) {
		this.memberContactQq = memberContactQq;
	}

	public void setMemberMcode(String memberMcode) {
		this.memberMcode = memberMcode;
	}

	public void setMemberMname(String memberMname) {
		this.memberMname = memberMname;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setMinPricesetNprice(String minPricesetNprice) {
		this.minPricesetNprice = minPricesetNprice;
	}

	public void setMschannelCode(String mschannelCode) {
		this.mschannelCode = mschannelCode;
	}

	public void setMschannelName(String mschannelName) {
		this.mschannelName = mschannelName;
	}

	/**
	 * Stores the old price as given. It is not taken from pricesetNprice, so callers keep the two
	 * in step themselves.
	 */
	public void setOldPricesetNprice(double oldPricesetNprice) {
		this.oldPricesetNprice = oldPricesetNprice;
	}

	public void setPartsnameName(String partsnameName) {
		this.partsnameName = partsnameName;
	}

	public void setPartsnameNumunit(String partsnameNumunit) {
		this.partsnameNumunit = partsnameNumunit;
	}

	public void setPartsnameNumunit1(String partsnameNumunit1) {
		this.partsnameNumunit1 = partsnameNumunit1;
	}

	public void setPartsnameWeightunit(String partsnameWeightunit) {
		this.partsnameWeightunit = partsnameWeightunit;
	}

	/**
	 * Stores the caller's list reference, so elements added to that list afterwards become part of
	 * this row's equality.
	 */
	public void setPmPromotionDomainList(List<PmPromotionDomainList> pmPromotionDomainList) {
		this.pmPromotionDomainList = pmPromotionDomainList;
	}

	public void setPmbaseFlag(String pmbaseFlag) {
		this.pmbaseFlag = pmbaseFlag;
	}

	public void setPmflag(int pmflag) {
		this.pmflag = pmflag;
	}

	public void setPntreeCode(String pntreeCode) {
		this.pntreeCode = pntreeCode;
	}

	public void setPntreeName(String pntreeName) {
		this.pntreeName = pntreeName;
	}

	public void setPricesetAllprice(String pricesetAllprice) {
		this.pricesetAllprice = pricesetAllprice;
	}

	public void setPricesetAsprice(int pricesetAsprice) {
		this.pricesetAsprice = pricesetAsprice;
	}

	public void setPricesetBaseprice(int pricesetBaseprice) {
		this.pricesetBaseprice = pricesetBaseprice;
	}

	public void setPricesetChannenprice(String pricesetChannenprice) {
		this.pricesetChannenprice = pricesetChannenprice;
	}

	public void setPricesetCurrency(String pricesetCurrency) {
		this.pricesetCurrency = pricesetCurrency;
	}

	public void setPricesetCurrency1(String pricesetCurrency1) {
		this.pricesetCurrency1 = pricesetCurrency1;
	}

	public void setPricesetInsideprice(int pricesetInsideprice) {
		this.pricesetInsideprice = pricesetInsideprice;
	}

	/**
	 * Stores any double, NaN included; equals then compares it with Double.compare.
	 */
	public void setPricesetMakeprice(double pricesetMakeprice) {
		this.pricesetMakeprice = pricesetMakeprice;
	}

	public void setPricesetMakeshow(String pricesetMakeshow) {
		this.pricesetMakeshow = pricesetMakeshow;
	}

	/**
	 * Sets only the double price; pricesetNprice1, minPricesetNprice and oldPricesetNprice are
	 * left unchanged.
	 */
	public void setPricesetNprice(double pricesetNprice) {
		this.pricesetNprice = pricesetNprice;
	}

	public void setPricesetNprice1(String pricesetNprice1) {
		this.pricesetNprice1 = pricesetNprice1;
	}

	public void setPricesetPrefprice(int pricesetPrefprice) {
		this.pricesetPrefprice = pricesetPrefprice;
	}

	public void setPricesetPro(String pricesetPro) {
		this.pricesetPro = pricesetPro;
	}

	public void setPricesetRefrice(int pricesetRefrice) {
		this.pricesetRefrice = pricesetRefrice;
	}

	public void setPricesetType(String pricesetType) {
		this.pricesetType = pricesetType;
	}

	public void setProductareaName(String productareaName) {
		this.productareaName = productareaName;
	}

	public void setPropertiesList(String propertiesList) {
		this.propertiesList = propertiesList;
	}

	public void setPropertiesName(String propertiesName) {
		this.propertiesName = propertiesName;
	}

	public void setPropertiesValueList(String propertiesValueList) {
		this.propertiesValueList = propertiesValueList;
	}

	public void setRsGoodsFileDomainList(List<RsGoodsFileDomainList> rsGoodsFileDomainList) {
		this.rsGoodsFileDomainList = rsGoodsFileDomainList;
	}

	/**
	 * Stores the given list. Passing an empty list and passing null give rows that are not equal
	 * to each other.
	 */
	public void setRsGoodsRelDomainList(List<RsGoodsRelDomainList> rsGoodsRelDomainList) {
		this.rsGoodsRelDomainList = rsGoodsRelDomainList;
	}

	public void setRsGoodsRtagDomainList(String rsGoodsRtagDomainList) {
		this.rsGoodsRtagDomainList = rsGoodsRtagDomainList;
	}

	public void setRsGoodsRtagList(String rsGoodsRtagList) {
		this.rsGoodsRtagList = rsGoodsRtagList;
	}

	public void setRsGoodsShopDomainList(String rsGoodsShopDomainList) {
		this.rsGoodsShopDomainList = rsGoodsShopDomainList;
	}

	public void setRsGoodsWhDomainList(String rsGoodsWhDomainList) {
		this.rsGoodsWhDomainList = rsGoodsWhDomainList;
	}

	public void setRsPropertiesValueDomainList(String rsPropertiesValueDomainList) {
		this.rsPropertiesValueDomainList = rsPropertiesValueDomainList;
	}

	/**
	 * Takes a String to match the field type, even though the name speaks of a list.
	 */
	public void setRsSkuDomainList(String rsSkuDomainList) {
		this.rsSkuDomainList = rsSkuDomainList;
	}

	/**
	 * Keeps the caller's list reference without copying it.
	 */
	public void setRsSpecValueDomainList(List<RsSpecValueDomainList> rsSpecValueDomainList) {
		this.rsSpecValueDomainList = rsSpecValueDomainList;
	}

	public void setRsSpecValueList(String rsSpecValueList) {
		this.rsSpecValueList = rsSpecValueList;
	}

	public void setRsSpecValueMap(String rsSpecValueMap) {
		this.rsSpecValueMap = rsSpecValueMap;
	}

	public void setSaleChannel(String saleChannel) {
		this.saleChannel = saleChannel;
	}

	/**
	 * Stores NaN, infinities and negative scores unchanged.
	 */
	public void setScore(double score) {
		this.score = score;
	}

	public void setSkuBarcode(String skuBarcode) {
		this.skuBarcode = skuBarcode;
	}

	public void setSkuCode(String skuCode) {
		this.skuCode = skuCode;
	}

	public void setSkuCodeOld(String skuCodeOld) {
		this.skuCodeOld = skuCodeOld;
	}

	public void setSkuEocode(String skuEocode) {
		this.skuEocode = skuEocode;
	}

	public void setSkuHdate(String skuHdate) {
		this.skuHdate = skuHdate;
	}

	/**
	 * Stores the SKU id; delSkuId, held as a String, is not updated.
	 */
	public void setSkuId(long skuId) {
		this.skuId = skuId;
	}

	public void setSkuName(String skuName) {
		this.skuName = skuName;
	}

	public void setSkuNo(String skuNo) {
		this.skuNo = skuNo;
	}

	/**
	 * Stores the caller's list; skuNo is not derived from it.
	 */
	public void setSkuNoList(List<String> skuNoList) {
		this.skuNoList = skuNoList;
	}

	public void setSkuOdate(String skuOdate) {
		this.skuOdate = skuOdate;
	}

	public void setSkuOldcode(String skuOldcode) {
		this.skuOldcode = skuOldcode;
	}

	public void setSkuRemark(String skuRemark) {
		this.skuRemark = skuRemark;
	}

	public void setSkuShowno(String skuShowno) {
		this.skuShowno = skuShowno;
	}

	public void setSkuSort(int skuSort) {
		this.skuSort = skuSort;
	}

	/**
	 * Stores the caller's specList reference without copying it.
	 */
	public void setSpecList(List<SpecList> specList) {
		this.specList = specList;
	}

	public void setSpuCode(String spuCode) {
		this.spuCode = spuCode;
	}

	public void setStoreNum(int storeNum) {
		this.storeNum = storeNum;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	/**
	 * userGoodsCount is outside equals and hashCode, so setting it never changes how this row
	 * compares or hashes; null is accepted.
	 */
	public void setUserGoodsCount(Integer userGoodsCount) {
		this.userGoodsCount = userGoodsCount;
	}

	/**
	 * Like setUserGoodsCount, this leaves equality and the hash unchanged, so a row held in a
	 * hash-based collection stays findable after the call.
	 */
	public void setUserGoodsType(Integer userGoodsType) {
		this.userGoodsType = userGoodsType;
	}

	public void setWarehouseCode(String warehouseCode) {
		this.warehouseCode = warehouseCode;
	}

	public void setWarehouseName(String warehouseName) {
		this.warehouseName = warehouseName;
	}


}
