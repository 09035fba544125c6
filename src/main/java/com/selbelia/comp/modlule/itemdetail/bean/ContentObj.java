/*
 * Holds one item-detail record as a flat set of public fields, each paired with a plain getter and
 * setter that read or write it with no checks, conversion or copying. Most values are String,
 * including ones named with Num, Weight or gmt, while count, the three price fields and oilFlag
 * are primitives. Lists carry promotions, evaluations and combo SKUs, and seckill holds one nested
 * object. Because every field is public, direct field access and the accessors see the same state,
 * and nothing requires calls in any order.
 */
package com.selbelia.comp.modlule.itemdetail.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

import java.util.List;

public class ContentObj extends SerialBaseBean {

    /**
     * Under Java serialization a stream is read back into this class only when its stored id
     * equals this value, so changing it makes earlier serialized ContentObj data fail with
     * InvalidClassException; being static, it is not part of any instance's state.
     */
    public static final long serialVersionUID = -3496234714595446066L;

    /**
     * String fields start as null until set, and nothing here supplies a default or rejects empty
     * text, so readers must handle both null and "".
     */
    public String brandCode;

    public String brandName;

    public String channelCode;

    public String channelName;

    public String channelTver;

    public String channelVer;

    public String classtreeCode;

    public String classtreeFullName;

    public String classtreeName;

    public String classtreeShopcode;

    public String classtreeShopname;

    public String customerService;

    public String dataOpbillstate;

    /**
     * Held as String here, whereas EvaluateScopeReList keeps dataState as an int, so the same name
     * cannot be compared across the two beans without converting one side.
     */
    public String dataState;

    public String freightTemCode;

    public String goodsClass;

    /**
     * A code and an id are kept both for the goods and, below, for the SKU; the bean neither links
     * nor checks them, so either may be set without the other.
     */
    public String goodsCode;

    public String goodsId;

    public String goodsName;

    public String goodsNo;

    public String goodsType;

    public String isShow;

    public String memberCode;

    public String memberName;

    public String partsnameNumunit;

    public String pntreeCode;

    public String pntreeName;

    /**
     * Kept as String, so a rate arrives as text in whatever form was stored, and nothing here
     * bounds it to a range.
     */
    public String positiveRate;

    public String pricesetMakeshow;

    public String skuCode;

    public String skuId;

    public String skuName;

    public String skuNo;

    public String spuCode;

    public String tenantCode;

    public String dataOpnextbillstate;

    /**
     * dataPic and dataPicpath are separate Strings; neither is derived from the other, so each
     * must be set on its own.
     */
    public String dataPic;

    public String dataPicpath;

    public String goodsOldcode;

    /**
     * Kept as String, unlike the long gmtCreate and gmtModified in EvaluateScopeReList, so sorting
     * these values directly is text ordering: "9" sorts after "10" unless a caller parses them
     * first.
     */
    public String gmtCreate;

    public String gmtModified;
    
    /**
     * This block of ...num and ...weight fields is all String rather than numeric; a value such as
     * "2.5" must be parsed before arithmetic, and Double.parseDouble throws on null or on
     * non-numeric text.
     */
    public String goodsAhnum;

	public String goodsAhweight;

	public String goodsHangnum;

	public String goodsHangweight;

	public String goodsHdate;

	public String goodsMinnum;

	public String goodsNum;

	public String goodsOneweight;

	public String goodsOrdnum;

	public String goodsOrdweight;

	public String goodsRemark;

	/**
	 * Stored apart from goodsName; neither field falls back to the other when empty.
	 */
	public String goodsShowname;

	public String goodsShowno;

	public String goodsSupplynum;

	public String goodsSupplyweight;

	public String goodsWebremark;
    public String goodsWeight;

    public String memberCcode;

    public String memberCname;

    public String memberMcode;

    public String memberMname;

    /**
     * Holds the list reference exactly as assigned, since setPromotion does not copy it, so later
     * changes by whoever passed it in show up here; it stays null, not empty, when never set.
     */
    public List<PromotionList> promotion;

    /**
     * A single nested object rather than a list; it is null when absent, so readers check it
     * before touching its members.
     */
    public Seckill seckill;

    public String goodsOrigin;

    public String goodsProperty;

    public String goodsPro;

    public String goodsSort;

    /**
     * Follows the same rule as promotion: the reference is kept without copying and stays null
     * until set.
     */
    public List<CommentGoodList> resEvaluateGoodsList;
    
    /**
     * Primitive boolean, so an unset value reads as false and cannot be told apart from an
     * explicit false; its accessor is isOilFlag, making the bean property name oilFlag.
     */
    public boolean oilFlag;
    
    public String imageDesc;
    
    
	/**
	 * Primitive int starting at 0; with no checks in the setter, negative values are stored as
	 * given.
	 */
	public int count;
	
	/**
	 * The three prices are double, so an unset price reads 0.0, the same as a real zero, and
	 * decimal amounts are binary approximations: 0.1 + 0.2 gives 0.30000000000000004, so exact
	 * equality between computed prices can fail.
	 */
	public double pricesetNprice;
	public double pricesetMakeprice;
	public double startingPrice;
	// 套餐
	public List<ComboGoodsSkuDomain> comboGoodsSkuDomainList;
	
	
	/**
	 * The combo list accessors sit before the others but behave the same way: the getter hands
	 * back the stored reference itself, so adding or removing elements through it changes this
	 * object.
	 */
	public List<ComboGoodsSkuDomain> getComboGoodsSkuDomainList() {
		return comboGoodsSkuDomainList;
	}
	/**
	 * Stores the caller's list as is; passing null clears it, and no copy guards against later
	 * edits by the caller.
	 */
	public void setComboGoodsSkuDomainList(List<ComboGoodsSkuDomain> comboGoodsSkuDomainList) {
		this.comboGoodsSkuDomainList = comboGoodsSkuDomainList;
	}
	/**
	 * Getters from here on return the field unchanged, with no null substitution, so a missing
	 * value reaches the caller as null.
	 */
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
    public String getChannelTver() {
        return channelTver;
    }
    public String getChannelVer() {
        return channelVer;
    }
    public String getClasstreeCode() {
        return classtreeCode;
    }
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
    public String getCustomerService() {
        return customerService;
    }
    public String getDataOpbillstate() {
        return dataOpbillstate;
    }
    public String getDataState() {
        return dataState;
    }
    public String getFreightTemCode() {
        return freightTemCode;
    }
    public String getGoodsClass() {
        return goodsClass;
    }
    public String getGoodsCode() {
        return goodsCode;
    }
    public String getGoodsId() {
        return goodsId;
    }
    public String getGoodsName() {
        return goodsName;
    }
    public String getGoodsNo() {
        return goodsNo;
    }
    public String getGoodsType() {
        return goodsType;
    }
    /**
     * Named getIsShow, so bean tools see a String property called isShow, unlike oilFlag, whose
     * boolean accessor drops the get prefix.
     */
    public String getIsShow() {
        return isShow;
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
    public String getPntreeCode() {
        return pntreeCode;
    }
    public String getPntreeName() {
        return pntreeName;
    }
    public String getPositiveRate() {
        return positiveRate;
    }
    public String getPricesetMakeshow() {
        return pricesetMakeshow;
    }
    public String getSkuCode() {
        return skuCode;
    }
    public String getSkuId() {
        return skuId;
    }
    public String getSkuName() {
        return skuName;
    }
    public String getSkuNo() {
        return skuNo;
    }
    public String getSpuCode() {
        return spuCode;
    }
    public String getTenantCode() {
        return tenantCode;
    }
    public String getDataOpnextbillstate() {
        return dataOpnextbillstate;
    }
    public String getDataPic() {
        return dataPic;
    }
    public String getDataPicpath() {
        return dataPicpath;
    }
    public String getGoodsOldcode() {
        return goodsOldcode;
    }
    public String getGmtCreate() {
        return gmtCreate;
    }
    public String getGmtModified() {
        return gmtModified;
    }
    public String getGoodsAhnum() {
        return goodsAhnum;
    }
    public String getGoodsAhweight() {
        return goodsAhweight;
    }
    public String getGoodsHangnum() {
        return goodsHangnum;
    }
    public String getGoodsHangweight() {
        return goodsHangweight;
    }
    public String getGoodsHdate() {
        return goodsHdate;
    }
    public String getGoodsMinnum() {
        return goodsMinnum;
    }
    public String getGoodsNum() {
        return goodsNum;
    }
    public String getGoodsOneweight() {
        return goodsOneweight;
    }
    public String getGoodsOrdnum() {
        return goodsOrdnum;
    }
    public String getGoodsOrdweight() {
        return goodsOrdweight;
    }
    public String getGoodsRemark() {
        return goodsRemark;
    }
    public String getGoodsShowname() {
        return goodsShowname;
    }
    public String getGoodsShowno() {
        return goodsShowno;
    }
    public String getGoodsSupplynum() {
        return goodsSupplynum;
    }
    public String getGoodsSupplyweight() {
        return goodsSupplyweight;
    }
    public String getGoodsWebremark() {
        return goodsWebremark;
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
    public String getMemberMcode() {
        return memberMcode;
    }
    public String getMemberMname() {
        return memberMname;
    }
    /**
     * Returns the live list, or null when never set, so iterating it without a null check throws
     * NullPointerException.
     */
    public List<PromotionList> getPromotion() {
        return promotion;
    }
    
    public Seckill getSeckill() {
        return seckill;
    }
    
    public String getGoodsOrigin() {
        return goodsOrigin;
    }
    public String getGoodsProperty() {
        return goodsProperty;
    }
    public String getGoodsPro() {
        return goodsPro;
    }
    public String getGoodsSort() {
        return goodsSort;
    }
    public List<CommentGoodList> getResEvaluateGoodsList() {
        return resEvaluateGoodsList;
    }
    public boolean isOilFlag() {
        return oilFlag;
    }
    public String getImageDesc() {
        return imageDesc;
    }
    public int getCount() {
        return count;
    }
    public double getPricesetNprice() {
        return pricesetNprice;
    }
    public double getPricesetMakeprice() {
        return pricesetMakeprice;
    }
    /**
     * Returns 0.0 when never set, as the other primitive getters return their zero defaults.
     */
    public double getStartingPrice() {
        return startingPrice;
    }
    /**
     * Setters from here on assign without validation or trimming; passing null erases the previous
     * value, and a later call simply overwrites an earlier one.
     */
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
    public void setChannelTver(String channelTver) {
        this.channelTver = channelTver;
    }
    public void setChannelVer(String channelVer) {
        this.channelVer = channelVer;
    }
    public void setClasstreeCode(String classtreeCode) {
        this.classtreeCode = classtreeCode;
    }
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
    public void setCustomerService(String customerService) {
        this.customerService = customerService;
    }
    public void setDataOpbillstate(String dataOpbillstate) {
        this.dataOpbillstate = dataOpbillstate;
    }
    public void setDataState(String dataState) {
        this.dataState = dataState;
    }
    public void setFreightTemCode(String freightTemCode) {
        this.freightTemCode = freightTemCode;
    }
    public void setGoodsClass(String goodsClass) {
        this.goodsClass = goodsClass;
    }
    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }
    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }
    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }
    public void setIsShow(String isShow) {
        this.isShow = isShow;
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
    public void setPntreeCode(String pntreeCode) {
        this.pntreeCode = pntreeCode;
    }
    public void setPntreeName(String pntreeName) {
        this.pntreeName = pntreeName;
    }
    public void setPositiveRate(String positiveRate) {
        this.positiveRate = positiveRate;
    }
    public void setPricesetMakeshow(String pricesetMakeshow) {
        this.pricesetMakeshow = pricesetMakeshow;
    }
    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }
    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }
    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }
    public void setSpuCode(String spuCode) {
        this.spuCode = spuCode;
    }
    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
    public void setDataOpnextbillstate(String dataOpnextbillstate) {
        this.dataOpnextbillstate = dataOpnextbillstate;
    }
    public void setDataPic(String dataPic) {
        this.dataPic = dataPic;
    }
    public void setDataPicpath(String dataPicpath) {
        this.dataPicpath = dataPicpath;
    }
    public void setGoodsOldcode(String goodsOldcode) {
        this.goodsOldcode = goodsOldcode;
    }
    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }
    public void setGoodsAhnum(String goodsAhnum) {
        this.goodsAhnum = goodsAhnum;
    }
    public void setGoodsAhweight(String goodsAhweight) {
        this.goodsAhweight = goodsAhweight;
    }
    public void setGoodsHangnum(String goodsHangnum) {
        this.goodsHangnum = goodsHangnum;
    }
    public void setGoodsHangweight(String goodsHangweight) {
        this.goodsHangweight = goodsHangweight;
    }
    public void setGoodsHdate(String goodsHdate) {
        this.goodsHdate = goodsHdate;
    }
    public void setGoodsMinnum(String goodsMinnum) {
        this.goodsMinnum = goodsMinnum;
    }
    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }
    public void setGoodsOneweight(String goodsOneweight) {
        this.goodsOneweight = goodsOneweight;
    }
    public void setGoodsOrdnum(String goodsOrdnum) {
        this.goodsOrdnum = goodsOrdnum;
    }
    public void setGoodsOrdweight(String goodsOrdweight) {
        this.goodsOrdweight = goodsOrdweight;
    }
    public void setGoodsRemark(String goodsRemark) {
        this.goodsRemark = goodsRemark;
    }
    public void setGoodsShowname(String goodsShowname) {
        this.goodsShowname = goodsShowname;
    }
    public void setGoodsShowno(String goodsShowno) {
        this.goodsShowno = goodsShowno;
    }
    public void setGoodsSupplynum(String goodsSupplynum) {
        this.goodsSupplynum = goodsSupplynum;
    }
    public void setGoodsSupplyweight(String goodsSupplyweight) {
        this.goodsSupplyweight = goodsSupplyweight;
    }
    public void setGoodsWebremark(String goodsWebremark) {
        this.goodsWebremark = goodsWebremark;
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
    public void setMemberMcode(String memberMcode) {
        this.memberMcode = memberMcode;
    }
    public void setMemberMname(String memberMname) {
        this.memberMname = memberMname;
    }
    /**
     * Keeps the given list reference, so the caller and this object then share one list.
     */
    public void setPromotion(List<PromotionList> promotion) {
        this.promotion = promotion;
    }
    public void setSeckill(Seckill seckill) {
        this.seckill = seckill;
    }
    public void setGoodsOrigin(String goodsOrigin) {
        this.goodsOrigin = goodsOrigin;
    }
    public void setGoodsProperty(String goodsProperty) {
        this.goodsProperty = goodsProperty;
    }
    public void setGoodsPro(String goodsPro) {
        this.goodsPro = goodsPro;
    }
    public void setGoodsSort(String goodsSort) {
        this.goodsSort = goodsSort;
    }
    public void setResEvaluateGoodsList(List<CommentGoodList> resEvaluateGoodsList) {
        this.resEvaluateGoodsList = resEvaluateGoodsList;
    }
    public void setOilFlag(boolean oilFlag) {
        this.oilFlag = oilFlag;
    }
    public void setImageDesc(String imageDesc) {
        this.imageDesc = imageDesc;
    }
    public void setCount(int count) {
        this.count = count;
    }
    /**
     * Accepts any double, including negative values, NaN and infinity, since nothing here checks
     * the range.
     */
    public void setPricesetNprice(double pricesetNprice) {
        this.pricesetNprice = pricesetNprice;
    }
    public void setPricesetMakeprice(double pricesetMakeprice) {
        this.pricesetMakeprice = pricesetMakeprice;
    }
    /**
     * startingPrice is set independently of the other two prices; nothing here keeps it at or
     * below pricesetNprice or pricesetMakeprice.
     */
    public void setStartingPrice(double startingPrice) {
        this.startingPrice = startingPrice;
    }
    
    

}
