/*
 * Holds a flat, mutable record of goods data as public instance fields, with plain getters and
 * setters that read or write those fields directly. No method validates, copies, converts or
 * derives anything, so the object carries exactly what callers put in. Strings start as null and
 * numeric fields start at 0 or 0.0 until set. Instances share no state, and no order of calls is
 * required; any setter can be called at any time and simply overwrites the previous value.
 */
package com.selbelia.comp.modlule.itemdetail.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

/**
 * Every instance field is public, so code can assign it directly without the setter; today both
 * paths do the same thing, but any check later added to a setter would be skipped by direct field
 * writes.
 */
public class SpuVo extends SerialBaseBean{

	/**
	 * When an instance goes through Java serialization, this value is compared between the writing
	 * and reading class; changing it makes earlier serialized data fail to read with
	 * InvalidClassException. Serialization only needs it to be static final long, so its public
	 * access has no effect there.
	 */
	public static final long serialVersionUID = 6921938988441657831L;

	/**
	 * String fields here and below default to null, and no getter substitutes an empty string, so
	 * readers must handle null for any field that was never set.
	 */
	public String tenantCode;
	public String skuNo;
	/**
	 * As a primitive long this cannot be null: an instance whose setGoodsId was never called
	 * reports 0, which looks the same as an explicit id of 0.
	 */
	public long goodsId;
	public String saleChannel;
	/**
	 * Code and name fields come in adjacent pairs like this one; each setter writes one field only
	 * and nothing links the two, so a caller changing a code must also set the matching name or
	 * the object holds a mismatched pair.
	 */
	public String areaCode;
	public String areaName;
	public String brandCode;
	public String brandName;
	public String classtreeCode;
	public String classtreeName;
	public String classtreeShopcode;
	public String classtreeShopname;
	public String pntreeCode;
	public String pntreeName;
	public String partsnameName;
	public String partsnameNumunit;
	public String partsnameWeightunit;
	/**
	 * These member code and name fields are independent strings; the object does not relate them
	 * to each other or to the memberContact fields declared near the end.
	 */
	public String memberCode;
	public String memberName;
	public String memberBcode;
	public String memberBname;
	public String memberCcode;
	public String memberCname;
	public String memberMcode;
	public String memberMname;
	public String mschannelCode;
	public String mschannelName;
	public String goodsNo;
	public String goodsCode;
	public String goodsName;
	public String goodsSp;
	public String goodsShowno;
	public String goodsShowname;
	/**
	 * Primitive int with default 0, so an instance never given a sort value and one explicitly set
	 * to 0 cannot be told apart by anything comparing this field.
	 */
	public int goodsSort;
	public String goodsProperty;
	public String goodsType;
	public String goodsCodeOld;
	public String goodsThdate;
	/**
	 * pricesetType sits among the goods fields while the other priceset fields are declared at the
	 * end; field placement in the class body has no effect on how accessors reach them.
	 */
	public String pricesetType;
	public String goodsBillbatch;
	public String goodsContract;
	public String goodsDayinfo;
	public String goodsEdate;
	public String goodsRemark;
	public String goodsOldcode;
	public String goodsEocode;
	/**
	 * The int fields from here hold 32-bit values with no range check in their setters, so
	 * negative numbers are stored as given, and arithmetic on them by callers can overflow past
	 * 2147483647.
	 */
	public int goodsHangnum;
	public int goodsHangweight;
	public int goodsSupplynum;
	public int goodsSupplyweight;
	public int goodsMinnum;
	public int goodsTopnum;
	/**
	 * Unlike goodsTopnum just above, this field is a String, so it keeps text as given and any
	 * numeric use needs parsing by the caller, which fails on null, empty or non-numeric content.
	 */
	public String goodsTopweight;
	public String goodsDay;
	public String goodsSdate;
	public String goodsOdate;
	public int goodsAhnum;
	public int goodsAhweight;
	/**
	 * goodsSenum and goodsSeweight are also Strings, while the neighbouring goodsAhnum and
	 * goodsAhweight are ints; code reading these groups together has to handle both types.
	 */
	public String goodsSenum;
	public String goodsSeweight;
	public int goodsNum;
	public int goodsWeight;
	/**
	 * goodsHdate is a long while goodsSdate, goodsOdate, goodsEdate and goodsThdate are Strings.
	 * The class never converts between the two forms, so each must be set in the type it is
	 * declared with.
	 */
	public long goodsHdate;
	public int goodsOrdnum;
	public int goodsOrdweight;
	public int goodsOneweight;
	public String freightTemCode;
	public String freightTemName;
	public String goodsClass;
	/**
	 * The numbered spec and property fields are separate slots rather than an array. Adding
	 * another slot means a new field plus its own getter and setter, and nothing here loops over
	 * them.
	 */
	public String goodsSpec;
	public String goodsSpec1;
	public String goodsSpec2;
	public String goodsSpec3;
	public String goodsSpec4;
	public String goodsSpec5;
	public String goodsProperty1;
	public String goodsProperty2;
	public String goodsProperty3;
	public String goodsProperty4;
	public String goodsProperty5;
	public String goodsMaterial;
	public String goodsOrigin;
	public String goodsPro;
	public String goodsWebremark;

	public String ginfoCode;
	/**
	 * These longs are not filled in automatically: no constructor or setter stamps them, so they
	 * stay 0 until a caller sets them, and setting one never changes the other.
	 */
	public long gmtCreate;
	public long gmtModified;
	/**
	 * The three data state ints hold whatever codes callers supply; the class defines no allowed
	 * values, and 0 is also what an instance reports before any state is set.
	 */
	public int dataState;
	public int dataOpbillstate;
	public int dataOpnextbillstate;
	public String memo;
	/**
	 * dataPic and dataPicpath are stored independently; neither setter reads or adjusts the other
	 * field.
	 */
	public String dataPic;
	public String dataPicpath;
	public String warehouseCode;
	public String warehouseName;

	/**
	 * The field this reads is declared near the end of the class. Java lets method bodies use
	 * instance fields declared anywhere in the class, so this order is legal, and moving the
	 * declarations would not change behaviour.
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
	 * Both channel version getters return primitive ints, so an unset version reads as 0 rather
	 * than null.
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
	/**
	 * Returns the stored value only. It does not build a name from classtreeCode or classtreeName,
	 * so it stays null unless setClasstreeFullName was called.
	 */
	public String getClasstreeFullName() {
		return classtreeFullName;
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
	public String getFreightTemCode() {
		return freightTemCode;
	}
	public String getFreightTemName() {
		return freightTemName;
	}
	public String getGinfoCode() {
		return ginfoCode;
	}
	public long getGmtCreate() {
		return gmtCreate;
	}
	public long getGmtModified() {
		return gmtModified;
	}
	public int getGoodsAhnum() {
		return goodsAhnum;
	}
	public int getGoodsAhweight() {
		return goodsAhweight;
	}
	public String getGoodsBillbatch() {
		return goodsBillbatch;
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
	public int getGoodsHangweight() {
		return goodsHangweight;
	}
	public long getGoodsHdate() {
		return goodsHdate;
	}
	/**
	 * Returns the primitive directly, so callers boxing it into a Long get a new value each call
	 * and should compare with equals rather than ==.
	 */
	public long getGoodsId() {
		return goodsId;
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
	public int getGoodsOrdweight() {
		return goodsOrdweight;
	}
	public String getGoodsOrigin() {
		return goodsOrigin;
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
	public String getGoodsSdate() {
		return goodsSdate;
	}
	public String getGoodsSenum() {
		return goodsSenum;
	}
	public String getGoodsSeweight() {
		return goodsSeweight;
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
	public String getGoodsSpec2() {
		return goodsSpec2;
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
	public int getGoodsSupplynum() {
		return goodsSupplynum;
	}
	public int getGoodsSupplyweight() {
		return goodsSupplyweight;
	}
	public String getGoodsThdate() {
		return goodsThdate;
	}
	public int getGoodsTopnum() {
		return goodsTopnum;
	}
	public String getGoodsTopweight() {
		return goodsTopweight;
	}
	public String getGoodsType() {
		return goodsType;
	}
	public String getGoodsWebremark() {
		return goodsWebremark;
	}
	public int getGoodsWeight() {
		return goodsWeight;
	}
	/**
	 * Returns a String, not a boolean, so it can hold any text or null. JavaBeans introspection
	 * still maps getIsCardUser to a property named isCardUser.
	 */
	public String getIsCardUser() {
		return isCardUser;
	}
	/**
	 * Returns an int rather than a boolean, so callers test it against specific numbers, and an
	 * unset instance gives 0.
	 */
	public int getIsShow() {
		return isShow;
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
	public String getMschannelCode() {
		return mschannelCode;
	}
	public String getMschannelName() {
		return mschannelName;
	}
	public String getPartsnameName() {
		return partsnameName;
	}
	public String getPartsnameNumunit() {
		return partsnameNumunit;
	}
	public String getPartsnameWeightunit() {
		return partsnameWeightunit;
	}
	public String getPntreeCode() {
		return pntreeCode;
	}
	public String getPntreeName() {
		return pntreeName;
	}
	/**
	 * Price fields use three types: this one is int, pricesetMakeprice and pricesetNprice are
	 * double, and the rest are String. Combining them needs an explicit conversion by the caller.
	 */
	public int getPricesetAsprice() {
		return pricesetAsprice;
	}
	public String getPricesetBaseprice() {
		return pricesetBaseprice;
	}
	public String getPricesetCurrency() {
		return pricesetCurrency;
	}
	public String getPricesetCurrency1() {
		return pricesetCurrency1;
	}
	public String getPricesetInsideprice() {
		return pricesetInsideprice;
	}
	/**
	 * A double cannot hold most decimal fractions exactly; for example 0.1 + 0.2 evaluates to
	 * 0.30000000000000004, so sums built from these values can drift by tiny amounts.
	 */
	public double getPricesetMakeprice() {
		return pricesetMakeprice;
	}
	public String getPricesetMakeshow() {
		return pricesetMakeshow;
	}
	public double getPricesetNprice() {
		return pricesetNprice;
	}
	public String getPricesetPrefprice() {
		return pricesetPrefprice;
	}
	public String getPricesetRefrice() {
		return pricesetRefrice;
	}
	public String getPricesetType() {
		return pricesetType;
	}
	public String getProductareaName() {
		return productareaName;
	}
	public String getSaleChannel() {
		return saleChannel;
	}
	public String getSkuNo() {
		return skuNo;
	}
	/**
	 * spuCode, skuNo and goodsCode are separate fields; setting any one of them leaves the others
	 * unchanged.
	 */
	public String getSpuCode() {
		return spuCode;
	}
	public String getTenantCode() {
		return tenantCode;
	}
	public String getWarehouseCode() {
		return warehouseCode;
	}
	public String getWarehouseName() {
		return warehouseName;
	}
	/**
	 * Setters store the argument as given, with no null check, trimming or length limit. String is
	 * immutable, so keeping the caller's reference cannot let the caller change the stored text
	 * afterwards.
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
	 * Accepts any int, including negatives, and does not compare it with channelVer.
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
	/**
	 * Writes only classtreeFullName; classtreeCode and classtreeName keep whatever they held
	 * before.
	 */
	public void setClasstreeFullName(String classtreeFullName) {
		this.classtreeFullName = classtreeFullName;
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
	public void setFreightTemCode(String freightTemCode) {
		this.freightTemCode = freightTemCode;
	}
	public void setFreightTemName(String freightTemName) {
		this.freightTemName = freightTemName;
	}
	public void setGinfoCode(String ginfoCode) {
		this.ginfoCode = ginfoCode;
	}
	/**
	 * Stores the value as given; nothing here stops gmtCreate from being later than gmtModified.
	 */
	public void setGmtCreate(long gmtCreate) {
		this.gmtCreate = gmtCreate;
	}
	public void setGmtModified(long gmtModified) {
		this.gmtModified = gmtModified;
	}
	public void setGoodsAhnum(int goodsAhnum) {
		this.goodsAhnum = goodsAhnum;
	}
	public void setGoodsAhweight(int goodsAhweight) {
		this.goodsAhweight = goodsAhweight;
	}
	public void setGoodsBillbatch(String goodsBillbatch) {
		this.goodsBillbatch = goodsBillbatch;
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
	public void setGoodsHangnum(int goodsHangnum) {
		this.goodsHangnum = goodsHangnum;
	}
	public void setGoodsHangweight(int goodsHangweight) {
		this.goodsHangweight = goodsHangweight;
	}
	public void setGoodsHdate(long goodsHdate) {
		this.goodsHdate = goodsHdate;
	}
	/**
	 * Any long is accepted, including 0 and negative values, with no uniqueness check across
	 * instances.
	 */
	public void setGoodsId(long goodsId) {
		this.goodsId = goodsId;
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
	public void setGoodsNum(int goodsNum) {
		this.goodsNum = goodsNum;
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
	public void setGoodsOrdweight(int goodsOrdweight) {
		this.goodsOrdweight = goodsOrdweight;
	}
	public void setGoodsOrigin(String goodsOrigin) {
		this.goodsOrigin = goodsOrigin;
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
	public void setGoodsSdate(String goodsSdate) {
		this.goodsSdate = goodsSdate;
	}
	public void setGoodsSenum(String goodsSenum) {
		this.goodsSenum = goodsSenum;
	}
	public void setGoodsSeweight(String goodsSeweight) {
		this.goodsSeweight = goodsSeweight;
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
	public void setGoodsSpec2(String goodsSpec2) {
		this.goodsSpec2 = goodsSpec2;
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
	public void setGoodsSupplynum(int goodsSupplynum) {
		this.goodsSupplynum = goodsSupplynum;
	}
	public void setGoodsSupplyweight(int goodsSupplyweight) {
		this.goodsSupplyweight = goodsSupplyweight;
	}
	public void setGoodsThdate(String goodsThdate) {
		this.goodsThdate = goodsThdate;
	}
	public void setGoodsTopnum(int goodsTopnum) {
		this.goodsTopnum = goodsTopnum;
	}
	public void setGoodsTopweight(String goodsTopweight) {
		this.goodsTopweight = goodsTopweight;
	}
	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}
	public void setGoodsWebremark(String goodsWebremark) {
		this.goodsWebremark = goodsWebremark;
	}
	public void setGoodsWeight(int goodsWeight) {
		this.goodsWeight = goodsWeight;
	}
	/**
	 * Stores arbitrary text, so values like "true", "1" or "" all pass through unchanged, and
	 * readers must agree on the format themselves.
	 */
	public void setIsCardUser(String isCardUser) {
		this.isCardUser = isCardUser;
	}
	public void setIsShow(int isShow) {
		this.isShow = isShow;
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
	public void setMschannelCode(String mschannelCode) {
		this.mschannelCode = mschannelCode;
	}
	public void setMschannelName(String mschannelName) {
		this.mschannelName = mschannelName;
	}
	public void setPartsnameName(String partsnameName) {
		this.partsnameName = partsnameName;
	}
	public void setPartsnameNumunit(String partsnameNumunit) {
		this.partsnameNumunit = partsnameNumunit;
	}
	public void setPartsnameWeightunit(String partsnameWeightunit) {
		this.partsnameWeightunit = partsnameWeightunit;
	}
	public void setPntreeCode(String pntreeCode) {
		this.pntreeCode = pntreeCode;
	}
	public void setPntreeName(String pntreeName) {
		this.pntreeName = pntreeName;
	}
	public void setPricesetAsprice(int pricesetAsprice) {
		this.pricesetAsprice = pricesetAsprice;
	}
	public void setPricesetBaseprice(String pricesetBaseprice) {
		this.pricesetBaseprice = pricesetBaseprice;
	}
	public void setPricesetCurrency(String pricesetCurrency) {
		this.pricesetCurrency = pricesetCurrency;
	}
	public void setPricesetCurrency1(String pricesetCurrency1) {
		this.pricesetCurrency1 = pricesetCurrency1;
	}
	public void setPricesetInsideprice(String pricesetInsideprice) {
		this.pricesetInsideprice = pricesetInsideprice;
	}
	/**
	 * Any double is accepted, including NaN and the infinities, and it is stored without rounding.
	 */
	public void setPricesetMakeprice(double pricesetMakeprice) {
		this.pricesetMakeprice = pricesetMakeprice;
	}
	public void setPricesetMakeshow(String pricesetMakeshow) {
		this.pricesetMakeshow = pricesetMakeshow;
	}
	public void setPricesetNprice(double pricesetNprice) {
		this.pricesetNprice = pricesetNprice;
	}
	public void setPricesetPrefprice(String pricesetPrefprice) {
		this.pricesetPrefprice = pricesetPrefprice;
	}
	public void setPricesetRefrice(String pricesetRefrice) {
		this.pricesetRefrice = pricesetRefrice;
	}
	public void setPricesetType(String pricesetType) {
		this.pricesetType = pricesetType;
	}
	public void setProductareaName(String productareaName) {
		this.productareaName = productareaName;
	}
	public void setSaleChannel(String saleChannel) {
		this.saleChannel = saleChannel;
	}
	public void setSkuNo(String skuNo) {
		this.skuNo = skuNo;
	}
	/**
	 * Overwrites spuCode only; skuNo and goodsCode are not touched.
	 */
	public void setSpuCode(String spuCode) {
		this.spuCode = spuCode;
	}
	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
	public void setWarehouseCode(String warehouseCode) {
		this.warehouseCode = warehouseCode;
	}
	public void setWarehouseName(String warehouseName) {
		this.warehouseName = warehouseName;
	}
	/**
	 * Fields from here behave like those at the top: same public access, same null, 0 or 0.0
	 * defaults, and the accessors above already read and write them.
	 */
	public String classtreeFullName;
	public int channelTver;
	public int channelVer;
	public String channelName;
	public String channelCode;
	public String appmanageIcode;
	public String spuCode;
	public String pricesetCurrency;
	public String pricesetBaseprice;
	public String pricesetRefrice;
	public String pricesetPrefprice;
	public String pricesetInsideprice;
	public String pricesetMakeshow;
	public String pricesetCurrency1;
	/**
	 * Both double fields default to 0.0, so an unset price and an explicit zero price look the
	 * same.
	 */
	public double pricesetMakeprice;
	public double pricesetNprice;
	public int pricesetAsprice;
	public String productareaName;
	public String isCardUser;
	public String memberContact;
	public String memberContactPhone;
	public String memberContactQq;
	/**
	 * Primitive int with default 0, so an object built without calling setIsShow carries 0 here.
	 */
	public int isShow;

}
