/*
 * Holds a flat, mutable record of text codes and names, int counters, double and int price
 * figures, one boolean flag and two lists of nested objects, all kept as public fields. Each field
 * also has a getter and setter that only read or assign it, with no checks, conversions or side
 * effects, so a value written through either the field or the setter reads back the same both
 * ways. No method calls another or depends on call order. A fresh instance holds null in reference
 * fields, 0 in int fields, 0.0 in double fields and false in the boolean, and each field keeps
 * whatever was last assigned. Several quantities exist both as text and as numbers, and nothing
 * here keeps related fields in step.
 */
package com.selbelia.comp.module.shoppingcar.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

import java.util.List;

/**
 * Declares no constructor, so instances come from the implicit no-argument one and are filled
 * afterwards, field by field, through assignments or setters; it extends SerialBaseBean and adds
 * no behaviour beyond storage.
 */
public class ShoppingGoodsList extends SerialBaseBean {

    /**
     * Every field is public as well as exposed through an accessor, so direct writes bypass the
     * setter; since each setter is a bare assignment both routes store the same value, but any
     * check placed in a setter would not see writes made straight to the field.
     */
    public String productareaName;
    public String appmanageIcode;
    /**
     * Held as one String rather than a collection, and never split or parsed here, so any
     * separator or inner format is settled entirely by whoever writes and reads it.
     */
    public String adaptersListStr;
    public String skuBarcode;
    /**
     * skuCode, spuCode and goodsCode are independent Strings; nothing in the class checks that
     * they refer to one consistent item, so each must be set separately and may be null while the
     * others are filled.
     */
    public String skuCode;
    public String spuCode;
    public String companyShortname;
    public String departCode;
    public String brandCode;
    public String brandName;
    public String goodsCode;
    public String classtreeCode;
    public String classtreeShopcode;
    public String goodsType;
    public String goodsName;
    /**
     * Kept as text although many other counters are int; arithmetic needs parsing first, and text
     * order differs from numeric order, e.g. "12" sorts before "9" because the character '1'
     * precedes '9'.
     */
    public String goodsOrdnum;
    /**
     * Text like goodsOrdnum, so a numeric comparison with the int weight fields needs an explicit
     * parse; Double.parseDouble on text such as "abc" throws NumberFormatException and on null
     * throws NullPointerException.
     */
    public String goodsOrdweight;
    public String goodsContract;
    public String goodsClass;
    public String contractProperty;
    public String goodsNo;
    public String skuNo;
    public String goodsSpec;
    public String goodsOrigin;
    public String goodsPro;
    public String goodsMaterial;
    public String partsnameWeightunit;
    /**
     * An int holds whole numbers only: a caller converting a weight of 2.9 with an (int) cast
     * stores 2, since the cast drops the fraction toward zero, and negative values are stored as
     * given.
     */
    public int goodsWeight;
    public String mpriceType;
    /**
     * No rule links this to goodsCamount; a minimum of 5 with goodsCamount 3 is stored unchanged,
     * so any such relation has to be enforced by the code that fills the record.
     */
    public int goodsMinnum;
    public int goodsCamount;
    public String shoppingGoodsPm;
    public String shoppingGoodsPmname;
    public String shoppingGoodsPmclass;
    public String shoppingpackgeCode;
    /**
     * Accepts any int, not only 0 and 1; values such as 2 or -1 are stored as given, and this int
     * is separate from the boolean shoppingGoodsDelectCheck, so setting one leaves the other
     * unchanged.
     */
    public int shoppingGoodsCheck;
    public int shoppingGoodsAmount;
    public String shoppingCode;
    public String goodsShowno;
    public String skuShowno;
    /**
     * Text, while the paired-looking goodsTopnum below is an int; comparing them means parsing
     * this value first, and the class does neither conversion.
     */
    public String goodsTopweight;
    public int goodsTopnum;
    public String goodsDayinfo;
    public String goodsDay;
    public String goodsSp;
    public String goodsProperty;
    /**
     * The numbered slots are separate fields rather than an array, so setting goodsProperty3
     * leaves the others untouched and nothing ties them to the unnumbered goodsProperty;
     * goodsSpec1 to goodsSpec5 below follow the same pattern.
     */
    public String goodsProperty1;
    public String goodsProperty2;
    public String goodsProperty3;
    public String goodsProperty4;
    public String goodsProperty5;
    public String goodsSpec1;
    public String goodsSpec2;
    public String goodsSpec3;
    public String goodsSpec4;
    public String goodsSpec5;
    public int goodsNum;
    public String dataPic;
    public String dataPicpath;
    /**
     * Despite ending in List, this is a single String, not a collection; callers expecting
     * elements must interpret the text themselves.
     */
    public String rsDeviceInfoReDomainList;
    public String tenantCode;
    public String skuName;
    /**
     * Each member name is set independently of its matching code further down, so memberName and
     * memberCode can disagree or be null separately; no setter cross-checks them.
     */
    public String memberName;
    public String memberMname;
    public String memberCname;
    public String memberBname;
    public String userName;
    public String memberCode;
    public String memberMcode;
    public String memberCcode;
    public String memberBcode;
    public String userCode;
    /**
     * Counts held as int default to 0, so a record where this was never set looks the same as one
     * where 0 was assigned.
     */
    public int goodsHangnum;
    public String areaCode;
    public String areaName;
    public String warehouseCode;
    public String warehouseName;
    public int goodsHangweight;
    public String companyCode;
    public String shoppingType;
    public String custrelCode;
    /**
     * Text, whereas discountPrice beside it is a double; computing a difference means parsing this
     * first, e.g. "20.00" parsed gives 20.0, and 20.0 minus a discountPrice of 18.5 gives 1.5.
     */
    public String goodsOriginalPrice;
    /**
     * Binary floating point, so repeated sums carry rounding, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004; an exact == comparison against a decimal literal can therefore come out
     * false.
     */
    public double discountPrice;
    public String pntreeCode;
    public String pntreeName;
    public String partsnameName;
    public String partsnameNumunit;
    public String channelName;
    public String channelCode;
    public String mschannelCode;
    public String mschannelName;
    public String ginfoCode;
    public String promotionType;
    /**
     * Held as int, so a fractional amount such as 9.99 cast to int arrives here as 9.
     */
    public int depositNprice;
    /**
     * A single String despite the List in its name; the class never parses it into elements.
     */
    public String mpMpriceStairDomainList;
    /**
     * Text form alongside the double pricesetNprice; the two are separate fields and setting one
     * never updates the other, so both must be written if both are read.
     */
    public String pricesetNpriceNew;
    public String departShortname;
    public String employeeCode;
    public String employeeName;
    /**
     * These supply, count and weight values are plain ints with no range checks; a negative or a
     * value larger than another count is stored unchanged.
     */
    public int goodsSupplynum;
    public int goodsSupplyweight;
    public int goodsCweight;
    public int goodsOneweight;
    public String goodsRemark;
    public int goodsAhnum;
    public int goodsAhweight;
    public String shoppingGoodsCode;
    /**
     * Null until set; the getter returns this very reference, so adding to or removing from the
     * returned list changes what this object holds, and callers iterating it need a null check
     * first.
     */
    public List<ComboGoodsSkuDomain> comboGoodsSkuDomainList;
    /**
     * The field has the same name as its element type; inside this class the bare name
     * pmPromotionList in an expression resolves to the field, because a variable obscures a type
     * of the same name, so static members of that type need a qualified name here.
     */
    public List<pmPromotionList> pmPromotionList;
    /**
     * Defaults to 0, which cannot be told apart from an explicit 0; a String field, by contrast,
     * distinguishes null from an assigned value.
     */
    public int dataState;
    public int shoppingGoodsWeight;
    public String memo;
    /**
     * An int id tops out at 2147483647; a long id of 2147483648 narrowed with an (int) cast wraps
     * to -2147483648.
     */
    public int shoppingGoodsId;

    /**
     * Primitive boolean, so it is false until set and can never be null; its getter uses the is
     * prefix rather than get.
     */
    public boolean shoppingGoodsDelectCheck;

    /**
     * The only price figure held as double; the int prices below drop fractions, e.g. 19.99 cast
     * to int is stored as 19, so mixing them in one sum loses the cents of the int ones.
     */
    public double pricesetNprice;
    public int pricesetBaseprice;
    public int pricesetAsprice;
    public int pricesetInsideprice;
    public int pricesetMakeprice;
    public int pricesetPrefprice;
    public int pricesetRefrice;

    /**
     * Accessors follow get/set naming, so bean-mapping tools derive property names by dropping the
     * prefix and lowering the first letter, e.g. getShoppingpackgeCode maps to shoppingpackgeCode
     * with the spelling kept as written.
     */
    public int getDataState() {
        return dataState;
    }

    public String getProductareaName() {
        return productareaName;
    }

    /**
     * Stores the argument unchanged, null included; no trimming or validation happens on any
     * String setter.
     */
    public void setProductareaName(String productareaName) {
        this.productareaName = productareaName;
    }

    public void setDataState(int dataState) {
        this.dataState = dataState;
    }

    /**
     * Returns the stored reference itself, not a copy, so changes made through the result show up
     * in this object.
     */
    public List<pmPromotionList> getPmPromotionList() {
        return pmPromotionList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list are
     * visible here, and passing null clears the field.
     */
    public void setPmPromotionList(List<pmPromotionList> pmPromotionList) {
        this.pmPromotionList = pmPromotionList;
    }

    public List<ComboGoodsSkuDomain> getComboGoodsSkuDomainList() {
        return comboGoodsSkuDomainList;
    }

    /**
     * Same sharing as setPmPromotionList: the list passed in becomes this object's list, not a
     * copy of it.
     */
    public void setComboGoodsSkuDomainList(List<ComboGoodsSkuDomain> comboGoodsSkuDomainList) {
        this.comboGoodsSkuDomainList = comboGoodsSkuDomainList;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * Returns 0 when no id was ever assigned, the same value an id of 0 would give.
     */
    public int getShoppingGoodsId() {
        return shoppingGoodsId;
    }

    public void setShoppingGoodsId(int shoppingGoodsId) {
        this.shoppingGoodsId = shoppingGoodsId;
    }

    public String getAppmanageIcode() {
        return appmanageIcode;
    }

    public void setAppmanageIcode(String appmanageIcode) {
        this.appmanageIcode = appmanageIcode;
    }

    public String getAdaptersListStr() {
        return adaptersListStr;
    }

    public void setAdaptersListStr(String adaptersListStr) {
        this.adaptersListStr = adaptersListStr;
    }

    public String getSkuBarcode() {
        return skuBarcode;
    }

    public void setSkuBarcode(String skuBarcode) {
        this.skuBarcode = skuBarcode;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getSpuCode() {
        return spuCode;
    }

    public void setSpuCode(String spuCode) {
        this.spuCode = spuCode;
    }

    public String getCompanyShortname() {
        return companyShortname;
    }

    public void setCompanyShortname(String companyShortname) {
        this.companyShortname = companyShortname;
    }

    public String getDepartCode() {
        return departCode;
    }

    public void setDepartCode(String departCode) {
        this.departCode = departCode;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getClasstreeCode() {
        return classtreeCode;
    }

    public void setClasstreeCode(String classtreeCode) {
        this.classtreeCode = classtreeCode;
    }

    public String getClasstreeShopcode() {
        return classtreeShopcode;
    }

    public void setClasstreeShopcode(String classtreeShopcode) {
        this.classtreeShopcode = classtreeShopcode;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsOrdnum() {
        return goodsOrdnum;
    }

    public void setGoodsOrdnum(String goodsOrdnum) {
        this.goodsOrdnum = goodsOrdnum;
    }

    public String getGoodsOrdweight() {
        return goodsOrdweight;
    }

    public void setGoodsOrdweight(String goodsOrdweight) {
        this.goodsOrdweight = goodsOrdweight;
    }

    public String getGoodsContract() {
        return goodsContract;
    }

    public void setGoodsContract(String goodsContract) {
        this.goodsContract = goodsContract;
    }

    public String getGoodsClass() {
        return goodsClass;
    }

    public void setGoodsClass(String goodsClass) {
        this.goodsClass = goodsClass;
    }

    public String getContractProperty() {
        return contractProperty;
    }

    public void setContractProperty(String contractProperty) {
        this.contractProperty = contractProperty;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public String getGoodsSpec() {
        return goodsSpec;
    }

    public void setGoodsSpec(String goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    public String getGoodsOrigin() {
        return goodsOrigin;
    }

    public void setGoodsOrigin(String goodsOrigin) {
        this.goodsOrigin = goodsOrigin;
    }

    public String getGoodsPro() {
        return goodsPro;
    }

    public void setGoodsPro(String goodsPro) {
        this.goodsPro = goodsPro;
    }

    public String getGoodsMaterial() {
        return goodsMaterial;
    }

    public void setGoodsMaterial(String goodsMaterial) {
        this.goodsMaterial = goodsMaterial;
    }

    public String getPartsnameWeightunit() {
        return partsnameWeightunit;
    }

    public void setPartsnameWeightunit(String partsnameWeightunit) {
        this.partsnameWeightunit = partsnameWeightunit;
    }

    public int getGoodsWeight() {
        return goodsWeight;
    }

    /**
     * Any int is accepted, including 0 and negatives; callers needing a positive weight must check
     * before calling.
     */
    public void setGoodsWeight(int goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public String getMpriceType() {
        return mpriceType;
    }

    public void setMpriceType(String mpriceType) {
        this.mpriceType = mpriceType;
    }

    public int getGoodsMinnum() {
        return goodsMinnum;
    }

    public void setGoodsMinnum(int goodsMinnum) {
        this.goodsMinnum = goodsMinnum;
    }

    public int getGoodsCamount() {
        return goodsCamount;
    }

    public void setGoodsCamount(int goodsCamount) {
        this.goodsCamount = goodsCamount;
    }

    public String getShoppingGoodsPm() {
        return shoppingGoodsPm;
    }

    public void setShoppingGoodsPm(String shoppingGoodsPm) {
        this.shoppingGoodsPm = shoppingGoodsPm;
    }

    public String getShoppingGoodsPmname() {
        return shoppingGoodsPmname;
    }

    public void setShoppingGoodsPmname(String shoppingGoodsPmname) {
        this.shoppingGoodsPmname = shoppingGoodsPmname;
    }

    public String getShoppingGoodsPmclass() {
        return shoppingGoodsPmclass;
    }

    public void setShoppingGoodsPmclass(String shoppingGoodsPmclass) {
        this.shoppingGoodsPmclass = shoppingGoodsPmclass;
    }

    public String getShoppingpackgeCode() {
        return shoppingpackgeCode;
    }

    public void setShoppingpackgeCode(String shoppingpackgeCode) {
        this.shoppingpackgeCode = shoppingpackgeCode;
    }

    /**
     * Returns the raw int; a value of 2 comes back as 2, not normalised to 1.
     */
    public int getShoppingGoodsCheck() {
        return shoppingGoodsCheck;
    }

    public void setShoppingGoodsCheck(int shoppingGoodsCheck) {
        this.shoppingGoodsCheck = shoppingGoodsCheck;
    }

    public int getShoppingGoodsAmount() {
        return shoppingGoodsAmount;
    }

    public void setShoppingGoodsAmount(int shoppingGoodsAmount) {
        this.shoppingGoodsAmount = shoppingGoodsAmount;
    }

    public String getShoppingCode() {
        return shoppingCode;
    }

    public void setShoppingCode(String shoppingCode) {
        this.shoppingCode = shoppingCode;
    }

    public String getGoodsShowno() {
        return goodsShowno;
    }

    public void setGoodsShowno(String goodsShowno) {
        this.goodsShowno = goodsShowno;
    }

    public String getSkuShowno() {
        return skuShowno;
    }

    public void setSkuShowno(String skuShowno) {
        this.skuShowno = skuShowno;
    }

    public String getGoodsTopweight() {
        return goodsTopweight;
    }

    public void setGoodsTopweight(String goodsTopweight) {
        this.goodsTopweight = goodsTopweight;
    }

    public int getGoodsTopnum() {
        return goodsTopnum;
    }

    public void setGoodsTopnum(int goodsTopnum) {
        this.goodsTopnum = goodsTopnum;
    }

    public String getGoodsDayinfo() {
        return goodsDayinfo;
    }

    public void setGoodsDayinfo(String goodsDayinfo) {
        this.goodsDayinfo = goodsDayinfo;
    }

    public String getGoodsDay() {
        return goodsDay;
    }

    public void setGoodsDay(String goodsDay) {
        this.goodsDay = goodsDay;
    }

    public String getGoodsSp() {
        return goodsSp;
    }

    public void setGoodsSp(String goodsSp) {
        this.goodsSp = goodsSp;
    }

    public String getGoodsProperty() {
        return goodsProperty;
    }

    public void setGoodsProperty(String goodsProperty) {
        this.goodsProperty = goodsProperty;
    }

    public String getGoodsProperty1() {
        return goodsProperty1;
    }

    public void setGoodsProperty1(String goodsProperty1) {
        this.goodsProperty1 = goodsProperty1;
    }

    public String getGoodsProperty2() {
        return goodsProperty2;
    }

    public void setGoodsProperty2(String goodsProperty2) {
        this.goodsProperty2 = goodsProperty2;
    }

    public String getGoodsProperty3() {
        return goodsProperty3;
    }

    public void setGoodsProperty3(String goodsProperty3) {
        this.goodsProperty3 = goodsProperty3;
    }

    public String getGoodsProperty4() {
        return goodsProperty4;
    }

    public void setGoodsProperty4(String goodsProperty4) {
        this.goodsProperty4 = goodsProperty4;
    }

    public String getGoodsProperty5() {
        return goodsProperty5;
    }

    public void setGoodsProperty5(String goodsProperty5) {
        this.goodsProperty5 = goodsProperty5;
    }

    public String getGoodsSpec1() {
        return goodsSpec1;
    }

    public void setGoodsSpec1(String goodsSpec1) {
        this.goodsSpec1 = goodsSpec1;
    }

    public String getGoodsSpec2() {
        return goodsSpec2;
    }

    public void setGoodsSpec2(String goodsSpec2) {
        this.goodsSpec2 = goodsSpec2;
    }

    public String getGoodsSpec3() {
        return goodsSpec3;
    }

    public void setGoodsSpec3(String goodsSpec3) {
        this.goodsSpec3 = goodsSpec3;
    }

    public String getGoodsSpec4() {
        return goodsSpec4;
    }

    public void setGoodsSpec4(String goodsSpec4) {
        this.goodsSpec4 = goodsSpec4;
    }

    public String getGoodsSpec5() {
        return goodsSpec5;
    }

    public void setGoodsSpec5(String goodsSpec5) {
        this.goodsSpec5 = goodsSpec5;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getDataPic() {
        return dataPic;
    }

    public void setDataPic(String dataPic) {
        this.dataPic = dataPic;
    }

    public String getDataPicpath() {
        return dataPicpath;
    }

    public void setDataPicpath(String dataPicpath) {
        this.dataPicpath = dataPicpath;
    }

    public String getRsDeviceInfoReDomainList() {
        return rsDeviceInfoReDomainList;
    }

    public void setRsDeviceInfoReDomainList(String rsDeviceInfoReDomainList) {
        this.rsDeviceInfoReDomainList = rsDeviceInfoReDomainList;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberMname() {
        return memberMname;
    }

    public void setMemberMname(String memberMname) {
        this.memberMname = memberMname;
    }

    public String getMemberCname() {
        return memberCname;
    }

    public void setMemberCname(String memberCname) {
        this.memberCname = memberCname;
    }

    public String getMemberBname() {
        return memberBname;
    }

    public void setMemberBname(String memberBname) {
        this.memberBname = memberBname;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getMemberMcode() {
        return memberMcode;
    }

    public void setMemberMcode(String memberMcode) {
        this.memberMcode = memberMcode;
    }

    public String getMemberCcode() {
        return memberCcode;
    }

    public void setMemberCcode(String memberCcode) {
        this.memberCcode = memberCcode;
    }

    public String getMemberBcode() {
        return memberBcode;
    }

    public void setMemberBcode(String memberBcode) {
        this.memberBcode = memberBcode;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public int getGoodsHangnum() {
        return goodsHangnum;
    }

    public void setGoodsHangnum(int goodsHangnum) {
        this.goodsHangnum = goodsHangnum;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public int getGoodsHangweight() {
        return goodsHangweight;
    }

    public void setGoodsHangweight(int goodsHangweight) {
        this.goodsHangweight = goodsHangweight;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getShoppingType() {
        return shoppingType;
    }

    public void setShoppingType(String shoppingType) {
        this.shoppingType = shoppingType;
    }

    public String getCustrelCode() {
        return custrelCode;
    }

    public void setCustrelCode(String custrelCode) {
        this.custrelCode = custrelCode;
    }

    /**
     * Returns text, so callers doing price arithmetic parse it themselves and must handle null
     * when it was never set.
     */
    public String getGoodsOriginalPrice() {
        return goodsOriginalPrice;
    }

    public void setGoodsOriginalPrice(String goodsOriginalPrice) {
        this.goodsOriginalPrice = goodsOriginalPrice;
    }


    public String getPntreeCode() {
        return pntreeCode;
    }

    public void setPntreeCode(String pntreeCode) {
        this.pntreeCode = pntreeCode;
    }

    public String getPntreeName() {
        return pntreeName;
    }

    public void setPntreeName(String pntreeName) {
        this.pntreeName = pntreeName;
    }

    public String getPartsnameName() {
        return partsnameName;
    }

    public void setPartsnameName(String partsnameName) {
        this.partsnameName = partsnameName;
    }

    public String getPartsnameNumunit() {
        return partsnameNumunit;
    }

    public void setPartsnameNumunit(String partsnameNumunit) {
        this.partsnameNumunit = partsnameNumunit;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getMschannelCode() {
        return mschannelCode;
    }

    public void setMschannelCode(String mschannelCode) {
        this.mschannelCode = mschannelCode;
    }

    public String getMschannelName() {
        return mschannelName;
    }

    public void setMschannelName(String mschannelName) {
        this.mschannelName = mschannelName;
    }

    public String getGinfoCode() {
        return ginfoCode;
    }

    public void setGinfoCode(String ginfoCode) {
        this.ginfoCode = ginfoCode;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    /**
     * Returns the whole-number amount only; any fraction was lost before it was stored.
     */
    public int getDepositNprice() {
        return depositNprice;
    }

    public void setDepositNprice(int depositNprice) {
        this.depositNprice = depositNprice;
    }

    public String getMpMpriceStairDomainList() {
        return mpMpriceStairDomainList;
    }

    public void setMpMpriceStairDomainList(String mpMpriceStairDomainList) {
        this.mpMpriceStairDomainList = mpMpriceStairDomainList;
    }

    /**
     * May disagree with getPricesetNprice, since the text and double forms are assigned
     * separately.
     */
    public String getPricesetNpriceNew() {
        return pricesetNpriceNew;
    }

    public void setPricesetNpriceNew(String pricesetNpriceNew) {
        this.pricesetNpriceNew = pricesetNpriceNew;
    }

    public String getDepartShortname() {
        return departShortname;
    }

    public void setDepartShortname(String departShortname) {
        this.departShortname = departShortname;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public int getGoodsSupplynum() {
        return goodsSupplynum;
    }

    public void setGoodsSupplynum(int goodsSupplynum) {
        this.goodsSupplynum = goodsSupplynum;
    }

    public int getGoodsSupplyweight() {
        return goodsSupplyweight;
    }

    public void setGoodsSupplyweight(int goodsSupplyweight) {
        this.goodsSupplyweight = goodsSupplyweight;
    }

    public int getGoodsCweight() {
        return goodsCweight;
    }

    public void setGoodsCweight(int goodsCweight) {
        this.goodsCweight = goodsCweight;
    }

    public int getGoodsOneweight() {
        return goodsOneweight;
    }

    public void setGoodsOneweight(int goodsOneweight) {
        this.goodsOneweight = goodsOneweight;
    }

    public String getGoodsRemark() {
        return goodsRemark;
    }

    public void setGoodsRemark(String goodsRemark) {
        this.goodsRemark = goodsRemark;
    }

    public int getGoodsAhnum() {
        return goodsAhnum;
    }

    public void setGoodsAhnum(int goodsAhnum) {
        this.goodsAhnum = goodsAhnum;
    }

    public int getGoodsAhweight() {
        return goodsAhweight;
    }

    public void setGoodsAhweight(int goodsAhweight) {
        this.goodsAhweight = goodsAhweight;
    }

    public String getShoppingGoodsCode() {
        return shoppingGoodsCode;
    }

    public void setShoppingGoodsCode(String shoppingGoodsCode) {
        this.shoppingGoodsCode = shoppingGoodsCode;
    }

    /**
     * Returns the double exactly as stored, including any binary rounding from how it was
     * computed.
     */
    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    /**
     * The is prefix lets bean tools expose this as property shoppingGoodsDelectCheck; renaming the
     * method changes that derived property name.
     */
    public boolean isShoppingGoodsDelectCheck() {
        return shoppingGoodsDelectCheck;
    }

    public void setShoppingGoodsDelectCheck(boolean shoppingGoodsDelectCheck) {
        this.shoppingGoodsDelectCheck = shoppingGoodsDelectCheck;
    }

    public int getShoppingGoodsWeight() {
        return shoppingGoodsWeight;
    }

    public void setShoppingGoodsWeight(int shoppingGoodsWeight) {
        this.shoppingGoodsWeight = shoppingGoodsWeight;
    }

    /**
     * Reads the double form; 0.0 here may mean either never set or an explicit zero.
     */
    public double getPricesetNprice() {
        return pricesetNprice;
    }

    public void setPricesetNprice(double pricesetNprice) {
        this.pricesetNprice = pricesetNprice;
    }

    public int getPricesetBaseprice() {
        return pricesetBaseprice;
    }

    public void setPricesetBaseprice(int pricesetBaseprice) {
        this.pricesetBaseprice = pricesetBaseprice;
    }

    public int getPricesetAsprice() {
        return pricesetAsprice;
    }

    public void setPricesetAsprice(int pricesetAsprice) {
        this.pricesetAsprice = pricesetAsprice;
    }

    public int getPricesetInsideprice() {
        return pricesetInsideprice;
    }

    public void setPricesetInsideprice(int pricesetInsideprice) {
        this.pricesetInsideprice = pricesetInsideprice;
    }

    public int getPricesetMakeprice() {
        return pricesetMakeprice;
    }

    public void setPricesetMakeprice(int pricesetMakeprice) {
        this.pricesetMakeprice = pricesetMakeprice;
    }

    public int getPricesetPrefprice() {
        return pricesetPrefprice;
    }

    public void setPricesetPrefprice(int pricesetPrefprice) {
        this.pricesetPrefprice = pricesetPrefprice;
    }

    /**
     * The derived property name is pricesetRefrice as spelled, so mapped data keyed by any other
     * spelling does not reach this field.
     */
    public int getPricesetRefrice() {
        return pricesetRefrice;
    }

    /**
     * Like every setter here it only assigns, so values such as 0 or negatives pass through with
     * no range check.
     */
    public void setPricesetRefrice(int pricesetRefrice) {
        this.pricesetRefrice = pricesetRefrice;
    }
}
