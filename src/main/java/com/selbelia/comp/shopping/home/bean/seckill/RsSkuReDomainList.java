/*
 * Carries one SKU record as a flat bag of values with no behaviour of its own. Every getter
 * returns its field unchanged, and every setter assigns its argument unchanged, with no
 * validation, defaulting, parsing or copying. Because the fields are also public, code may read or
 * write them directly. That path and the accessors share the same storage, so a value set one way
 * is seen the other way. Unset String and List fields stay null, and unset numeric fields stay 0.
 * The class extends SerialBaseBean and adds nothing that interacts with it.
 */
package com.selbelia.comp.shopping.home.bean.seckill;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

import java.util.List;

/**
 * 这个bean是商品活动sku（创建SKU）
 */

public class RsSkuReDomainList extends SerialBaseBean {

    /**
     * When the class is Serializable through its superclass, Java serialization compares this
     * value with the one stored in the stream. Changing it makes instances written before the
     * change fail to deserialize with an InvalidClassException. Adding or removing fields while
     * keeping it lets old streams load, with missing fields left at their defaults.
     */
    public static final long serialVersionUID = -3479528539268133054L;
    /**
     * String fields like this one start as null, and nothing here replaces null with an empty
     * string, so any reader that calls a method on the value must check for null first.
     */
    public String appmanageIcode;
    public String brandCode;
    public String brandName;
    public String channelCode;
    public String channelName;
    /**
     * Like every int field here, this starts at 0 and cannot hold null, so a record whose value
     * was never supplied looks the same as one explicitly set to 0.
     */
    public int channelTver;
    public int channelVer;
    public String classtreeCode;
    public String classtreeName;
    public String classtreeShopcode;
    public String classtreeShopname;
    /**
     * These two state values are bare ints with no range or set of allowed codes checked here, so
     * any int, including a negative one, is stored as given.
     */
    public int dataOpbillstate;
    public int dataOpnextbillstate;
    public String dataPic;
    public int dataState;
    public String deviceModel;
    public String deviceName;
    public String freightTemCode;
    public String giftChange;
    public String giftUserCamt;
    public String giftUserCnum;
    public String ginfoCode;
    /**
     * Both timestamps are held as text, not as a date type. The setter stores whatever string it
     * receives, so format and time zone are fixed only by the code that writes them, and
     * String.compareTo orders two values by characters, not by time.
     */
    public String gmtCreate;
    public String gmtModified;
    /**
     * The goods quantity and weight fields mix types: this one and several others are int, while
     * goodsCamount, goodsCweight, goodsSalesvolume, goodsSenum, goodsSeweight, goodsTopnum and
     * goodsTopweight are String. Code that does arithmetic across them must parse the String ones
     * itself, and Integer.parseInt throws NumberFormatException on null, on an empty string or on
     * a value with a decimal point.
     */
    public int goodsAhnum;
    public int goodsAhweight;
    public String goodsCamount;
    public String goodsClass;
    public String goodsCode;
    public String goodsCweight;
    public String goodsEocode;
    public int goodsHangnum;
    public int goodsHangweight;
    /**
     * goodsMinnum is stored without comparing it to goodsNum or any other field, so no relation
     * between minimum and available quantities is enforced here.
     */
    public int goodsMinnum;
    public String goodsName;
    public String goodsNo;
    /**
     * An int holds up to 2147483647 and the setter applies no range check. A negative count is
     * stored as is, and sums that callers build from these fields wrap around silently on overflow
     * unless they widen to long first.
     */
    public int goodsNum;
    public String goodsOldcode;
    public int goodsOneweight;
    public int goodsOrdnum;
    public int goodsOrdweight;
    public String goodsOrigin;
    public String goodsPro;
    public String goodsSalesvolume;
    public String goodsSenum;
    public String goodsSeweight;
    public String goodsShowname;
    public String goodsShowno;
    public String goodsSp;
    public int goodsSupplynum;
    public int goodsSupplyweight;
    public String goodsTopnum;
    public String goodsTopweight;
    public String goodsType;
    public int goodsWeight;
    public String memberBcode;
    public String memberBname;
    public String memberCcode;
    public String memberCname;
    public String memberCode;
    public String memberMcode;
    public String memberMname;
    public String memberName;
    public String memo;
    /**
     * Despite the List in its name, mpMpriceStairDomainList is a single String, as is
     * mpMpriceDomain. Any structure inside them is not parsed here, so callers receive exactly the
     * text that was set.
     */
    public String mpMpriceDomain;
    public String mpMpriceStairDomainList;
    public String mschannelCode;
    public String mschannelName;
    public String partsnameNumunit;
    public String partsnameWeightunit;
    public String pprlOpurl;
    /**
     * The int price fields keep whole numbers only. A decimal price must be cast to fit, and a
     * cast such as (int) 9.99 truncates toward zero to 9, so any fractional part is lost before it
     * reaches the field.
     */
    public int pricesetAsprice;
    public int pricesetBaseprice;
    public int pricesetInsideprice;
    /**
     * pricesetMakeprice and pricesetNprice are double, unlike the other priceset fields, so they
     * keep fractions in binary floating point. An int passed to their setters widens exactly, so 5
     * becomes 5.0, but decimal sums are inexact: 0.1 + 0.2 yields 0.30000000000000004.
     */
    public double pricesetMakeprice;
    public double pricesetNprice;
    public int pricesetPrefprice;
    public int pricesetRefrice;
    public String promotionUrl;
    /**
     * propertiesList is a plain String despite its name, so no element access or size is available
     * here, and an unset value is null.
     */
    public String propertiesList;
    public String saleChannel;
    public int showNum;
    public int showWeight;
    public String skuBarcode;
    public String skuCode;
    public String skuCodeOld;
    public String skuEocode;
    /**
     * skuHdate and skuOdate are long values defaulting to 0. No conversion to or from a date
     * happens in this class, so their unit is whatever the writer used.
     */
    public long skuHdate;
    /**
     * skuId is a primitive long, so a never-populated record reports 0 rather than null, and a
     * caller cannot tell the two apart from this field alone.
     */
    public long skuId;
    public String skuName;
    public String skuNo;
    public long skuOdate;
    public String skuOldcode;
    public String skuRemark;
    public String skuShowno;
    public int skuSort;
    /**
     * Same as propertiesList: a single String, null until set.
     */
    public String specList;
    public String spuCode;
    public String tenantCode;

    /**
     * Returns the field as stored: null until setMpriceType or a direct field write gives it a
     * value.
     */
    public String getMpriceType() {
        return mpriceType;
    }

    public void setMpriceType(String mpriceType) {
        this.mpriceType = mpriceType;
    }

    /**
     * Declared after its accessors, which Java allows because fields are resolved at class level,
     * not by position. Like the other fields, it is null when the object is created.
     */
    public String mpriceType;

    public String getAppmanageIcode() {
        return appmanageIcode;
    }

    public void setAppmanageIcode(String appmanageIcode) {
        this.appmanageIcode = appmanageIcode;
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

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public int getChannelTver() {
        return channelTver;
    }

    public void setChannelTver(int channelTver) {
        this.channelTver = channelTver;
    }

    public int getChannelVer() {
        return channelVer;
    }

    public void setChannelVer(int channelVer) {
        this.channelVer = channelVer;
    }

    public String getClasstreeCode() {
        return classtreeCode;
    }

    public void setClasstreeCode(String classtreeCode) {
        this.classtreeCode = classtreeCode;
    }

    public String getClasstreeName() {
        return classtreeName;
    }

    public void setClasstreeName(String classtreeName) {
        this.classtreeName = classtreeName;
    }

    public String getClasstreeShopcode() {
        return classtreeShopcode;
    }

    public void setClasstreeShopcode(String classtreeShopcode) {
        this.classtreeShopcode = classtreeShopcode;
    }

    public String getClasstreeShopname() {
        return classtreeShopname;
    }

    public void setClasstreeShopname(String classtreeShopname) {
        this.classtreeShopname = classtreeShopname;
    }

    public int getDataOpbillstate() {
        return dataOpbillstate;
    }

    public void setDataOpbillstate(int dataOpbillstate) {
        this.dataOpbillstate = dataOpbillstate;
    }

    public int getDataOpnextbillstate() {
        return dataOpnextbillstate;
    }

    public void setDataOpnextbillstate(int dataOpnextbillstate) {
        this.dataOpnextbillstate = dataOpnextbillstate;
    }

    public String getDataPic() {
        return dataPic;
    }

    public void setDataPic(String dataPic) {
        this.dataPic = dataPic;
    }

    public int getDataState() {
        return dataState;
    }

    public void setDataState(int dataState) {
        this.dataState = dataState;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getFreightTemCode() {
        return freightTemCode;
    }

    public void setFreightTemCode(String freightTemCode) {
        this.freightTemCode = freightTemCode;
    }

    public String getGiftChange() {
        return giftChange;
    }

    public void setGiftChange(String giftChange) {
        this.giftChange = giftChange;
    }

    public String getGiftUserCamt() {
        return giftUserCamt;
    }

    public void setGiftUserCamt(String giftUserCamt) {
        this.giftUserCamt = giftUserCamt;
    }

    public String getGiftUserCnum() {
        return giftUserCnum;
    }

    public void setGiftUserCnum(String giftUserCnum) {
        this.giftUserCnum = giftUserCnum;
    }

    public String getGinfoCode() {
        return ginfoCode;
    }

    public void setGinfoCode(String ginfoCode) {
        this.ginfoCode = ginfoCode;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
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

    public String getGoodsCamount() {
        return goodsCamount;
    }

    public void setGoodsCamount(String goodsCamount) {
        this.goodsCamount = goodsCamount;
    }

    public String getGoodsClass() {
        return goodsClass;
    }

    public void setGoodsClass(String goodsClass) {
        this.goodsClass = goodsClass;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getGoodsCweight() {
        return goodsCweight;
    }

    public void setGoodsCweight(String goodsCweight) {
        this.goodsCweight = goodsCweight;
    }

    public String getGoodsEocode() {
        return goodsEocode;
    }

    public void setGoodsEocode(String goodsEocode) {
        this.goodsEocode = goodsEocode;
    }

    public int getGoodsHangnum() {
        return goodsHangnum;
    }

    public void setGoodsHangnum(int goodsHangnum) {
        this.goodsHangnum = goodsHangnum;
    }

    public int getGoodsHangweight() {
        return goodsHangweight;
    }

    public void setGoodsHangweight(int goodsHangweight) {
        this.goodsHangweight = goodsHangweight;
    }

    public int getGoodsMinnum() {
        return goodsMinnum;
    }

    public void setGoodsMinnum(int goodsMinnum) {
        this.goodsMinnum = goodsMinnum;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    /**
     * Taking a primitive int means a call with a null Integer unboxes and throws
     * NullPointerException before the field is touched, so a caller holding a nullable Integer
     * must decide the fallback itself.
     */
    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getGoodsOldcode() {
        return goodsOldcode;
    }

    public void setGoodsOldcode(String goodsOldcode) {
        this.goodsOldcode = goodsOldcode;
    }

    public int getGoodsOneweight() {
        return goodsOneweight;
    }

    public void setGoodsOneweight(int goodsOneweight) {
        this.goodsOneweight = goodsOneweight;
    }

    public int getGoodsOrdnum() {
        return goodsOrdnum;
    }

    public void setGoodsOrdnum(int goodsOrdnum) {
        this.goodsOrdnum = goodsOrdnum;
    }

    public int getGoodsOrdweight() {
        return goodsOrdweight;
    }

    public void setGoodsOrdweight(int goodsOrdweight) {
        this.goodsOrdweight = goodsOrdweight;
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

    public String getGoodsSalesvolume() {
        return goodsSalesvolume;
    }

    public void setGoodsSalesvolume(String goodsSalesvolume) {
        this.goodsSalesvolume = goodsSalesvolume;
    }

    public String getGoodsSenum() {
        return goodsSenum;
    }

    public void setGoodsSenum(String goodsSenum) {
        this.goodsSenum = goodsSenum;
    }

    public String getGoodsSeweight() {
        return goodsSeweight;
    }

    public void setGoodsSeweight(String goodsSeweight) {
        this.goodsSeweight = goodsSeweight;
    }

    public String getGoodsShowname() {
        return goodsShowname;
    }

    public void setGoodsShowname(String goodsShowname) {
        this.goodsShowname = goodsShowname;
    }

    public String getGoodsShowno() {
        return goodsShowno;
    }

    public void setGoodsShowno(String goodsShowno) {
        this.goodsShowno = goodsShowno;
    }

    public String getGoodsSp() {
        return goodsSp;
    }

    public void setGoodsSp(String goodsSp) {
        this.goodsSp = goodsSp;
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

    public String getGoodsTopnum() {
        return goodsTopnum;
    }

    public void setGoodsTopnum(String goodsTopnum) {
        this.goodsTopnum = goodsTopnum;
    }

    public String getGoodsTopweight() {
        return goodsTopweight;
    }

    public void setGoodsTopweight(String goodsTopweight) {
        this.goodsTopweight = goodsTopweight;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public int getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(int goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public String getMemberBcode() {
        return memberBcode;
    }

    public void setMemberBcode(String memberBcode) {
        this.memberBcode = memberBcode;
    }

    public String getMemberBname() {
        return memberBname;
    }

    public void setMemberBname(String memberBname) {
        this.memberBname = memberBname;
    }

    public String getMemberCcode() {
        return memberCcode;
    }

    public void setMemberCcode(String memberCcode) {
        this.memberCcode = memberCcode;
    }

    public String getMemberCname() {
        return memberCname;
    }

    public void setMemberCname(String memberCname) {
        this.memberCname = memberCname;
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

    public String getMemberMname() {
        return memberMname;
    }

    public void setMemberMname(String memberMname) {
        this.memberMname = memberMname;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getMpMpriceDomain() {
        return mpMpriceDomain;
    }

    public void setMpMpriceDomain(String mpMpriceDomain) {
        this.mpMpriceDomain = mpMpriceDomain;
    }

    public String getMpMpriceStairDomainList() {
        return mpMpriceStairDomainList;
    }

    public void setMpMpriceStairDomainList(String mpMpriceStairDomainList) {
        this.mpMpriceStairDomainList = mpMpriceStairDomainList;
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

    public String getPartsnameNumunit() {
        return partsnameNumunit;
    }

    public void setPartsnameNumunit(String partsnameNumunit) {
        this.partsnameNumunit = partsnameNumunit;
    }

    public String getPartsnameWeightunit() {
        return partsnameWeightunit;
    }

    public void setPartsnameWeightunit(String partsnameWeightunit) {
        this.partsnameWeightunit = partsnameWeightunit;
    }

    public String getPprlOpurl() {
        return pprlOpurl;
    }

    public void setPprlOpurl(String pprlOpurl) {
        this.pprlOpurl = pprlOpurl;
    }

    public int getPricesetAsprice() {
        return pricesetAsprice;
    }

    public void setPricesetAsprice(int pricesetAsprice) {
        this.pricesetAsprice = pricesetAsprice;
    }

    public int getPricesetBaseprice() {
        return pricesetBaseprice;
    }

    public void setPricesetBaseprice(int pricesetBaseprice) {
        this.pricesetBaseprice = pricesetBaseprice;
    }

    public int getPricesetInsideprice() {
        return pricesetInsideprice;
    }

    public void setPricesetInsideprice(int pricesetInsideprice) {
        this.pricesetInsideprice = pricesetInsideprice;
    }

    /**
     * Returns the stored double unrounded, so display or comparison code must do its own rounding.
     * Comparing two computed prices with == can fail even when they print the same after rounding.
     */
    public double getPricesetMakeprice() {
        return pricesetMakeprice;
    }

    /**
     * Accepts NaN, infinities and negatives alike; none are rejected here.
     */
    public void setPricesetMakeprice(double pricesetMakeprice) {
        this.pricesetMakeprice = pricesetMakeprice;
    }

    public double getPricesetNprice() {
        return pricesetNprice;
    }

    public void setPricesetNprice(double pricesetNprice) {
        this.pricesetNprice = pricesetNprice;
    }

    public int getPricesetPrefprice() {
        return pricesetPrefprice;
    }

    public void setPricesetPrefprice(int pricesetPrefprice) {
        this.pricesetPrefprice = pricesetPrefprice;
    }

    public int getPricesetRefrice() {
        return pricesetRefrice;
    }

    public void setPricesetRefrice(int pricesetRefrice) {
        this.pricesetRefrice = pricesetRefrice;
    }

    public String getPromotionUrl() {
        return promotionUrl;
    }

    public void setPromotionUrl(String promotionUrl) {
        this.promotionUrl = promotionUrl;
    }

    public String getPropertiesList() {
        return propertiesList;
    }

    public void setPropertiesList(String propertiesList) {
        this.propertiesList = propertiesList;
    }

    public String getSaleChannel() {
        return saleChannel;
    }

    public void setSaleChannel(String saleChannel) {
        this.saleChannel = saleChannel;
    }

    public int getShowNum() {
        return showNum;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    public int getShowWeight() {
        return showWeight;
    }

    public void setShowWeight(int showWeight) {
        this.showWeight = showWeight;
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

    public String getSkuCodeOld() {
        return skuCodeOld;
    }

    public void setSkuCodeOld(String skuCodeOld) {
        this.skuCodeOld = skuCodeOld;
    }

    public String getSkuEocode() {
        return skuEocode;
    }

    public void setSkuEocode(String skuEocode) {
        this.skuEocode = skuEocode;
    }

    public long getSkuHdate() {
        return skuHdate;
    }

    public void setSkuHdate(long skuHdate) {
        this.skuHdate = skuHdate;
    }

    public long getSkuId() {
        return skuId;
    }

    /**
     * Any long is accepted, including 0 and negatives, and nothing checks uniqueness among
     * records.
     */
    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public long getSkuOdate() {
        return skuOdate;
    }

    public void setSkuOdate(long skuOdate) {
        this.skuOdate = skuOdate;
    }

    public String getSkuOldcode() {
        return skuOldcode;
    }

    public void setSkuOldcode(String skuOldcode) {
        this.skuOldcode = skuOldcode;
    }

    public String getSkuRemark() {
        return skuRemark;
    }

    public void setSkuRemark(String skuRemark) {
        this.skuRemark = skuRemark;
    }

    public String getSkuShowno() {
        return skuShowno;
    }

    public void setSkuShowno(String skuShowno) {
        this.skuShowno = skuShowno;
    }

    public int getSkuSort() {
        return skuSort;
    }

    public void setSkuSort(int skuSort) {
        this.skuSort = skuSort;
    }

    public String getSpecList() {
        return specList;
    }

    public void setSpecList(String specList) {
        this.specList = specList;
    }

    public String getSpuCode() {
        return spuCode;
    }

    public void setSpuCode(String spuCode) {
        this.spuCode = spuCode;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    /**
     * The three list fields start as null, not as empty lists, so iterating over one that was
     * never set throws NullPointerException. The setters below store the very list object passed
     * in, and the getters return it.
     */
    public List<RsGoodsFileDomainList> rsGoodsFileDomainList;
    /**
     * rsDeviceInfoReDomainList holds bare Strings, unlike its neighbours, which hold
     * RsGoodsFileDomainList and RsGoodsRelDomainList elements.
     */
    public List<String> rsDeviceInfoReDomainList;
    public List<RsGoodsRelDomainList> rsGoodsRelDomainList;

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this bean's
     * contents. The same list may also be shared with whoever passed it to the setter.
     */
    public List<RsGoodsFileDomainList> getRsGoodsFileDomainList() {
        return rsGoodsFileDomainList;
    }

    /**
     * Keeps the caller's list by reference with no copy, so later changes the caller makes to that
     * list show up here. Passing null clears the field, and an unmodifiable list stays
     * unmodifiable for anyone who later tries to edit it through the getter.
     */
    public void setRsGoodsFileDomainList(List<RsGoodsFileDomainList> rsGoodsFileDomainList) {
        this.rsGoodsFileDomainList = rsGoodsFileDomainList;
    }

    public List<String> getRsDeviceInfoReDomainList() {
        return rsDeviceInfoReDomainList;
    }

    /**
     * Stores the reference as given, with no check of element values, duplicates or null elements.
     */
    public void setRsDeviceInfoReDomainList(List<String> rsDeviceInfoReDomainList) {
        this.rsDeviceInfoReDomainList = rsDeviceInfoReDomainList;
    }

    public List<RsGoodsRelDomainList> getRsGoodsRelDomainList() {
        return rsGoodsRelDomainList;
    }

    /**
     * Same reference handling as the other list setters: no copy and no null check, and the
     * previous list is simply dropped from this bean.
     */
    public void setRsGoodsRelDomainList(List<RsGoodsRelDomainList> rsGoodsRelDomainList) {
        this.rsGoodsRelDomainList = rsGoodsRelDomainList;
    }
}
