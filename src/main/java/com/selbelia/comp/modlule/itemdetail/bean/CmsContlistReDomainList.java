/*
 * Holds one goods and SKU record as a flat, mutable bean: well over a hundred public fields, most
 * of them paired with a getter and a setter that read or write that same field and do nothing
 * else. Values go in through the setters or by direct field writes and come out the same two ways.
 * Both paths always agree, because each property has exactly one storage slot. Lists are stored
 * and returned by reference, so the code that fills the bean and the code that reads it share the
 * same list objects. The class keeps no derived state and needs no call order: any field may be
 * read before it is set, and it then yields its Java default.
 */
package com.selbelia.comp.modlule.itemdetail.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

import java.util.List;

/**
 * Adds only fields and accessors to SerialBaseBean and declares no constructor, so instances come
 * from the implicit no-argument constructor. Every String and List therefore starts as null, every
 * int and long as 0, each double as 0.0 and each boolean as false, until a setter or a direct
 * write changes it.
 */
public class CmsContlistReDomainList extends SerialBaseBean {

    /**
     * When an instance goes through Java serialization, this constant is compared between the
     * writing and the reading class. A mismatch makes reading fail with InvalidClassException, so
     * changing the number rejects every stream written with the old one. Being public rather than
     * private has no effect on that check.
     */
    public static final long serialVersionUID = 5551078300173447353L;
    /**
     * 商品规格属性
     */
    public List<GoodsSpecValueVoList> goodsSpecValueVoList;
    /**
     * String-typed codes like this one are stored exactly as given; nothing here trims,
     * upper-cases or validates them. Two values that differ only in case or in surrounding spaces
     * therefore stay distinct under equals.
     */
    public String mpriceType;
    public String goodsWebremark;
    public String sort;
    public String goodsProperty;
    /**
     * A primitive int, unlike most codes in this bean, so an unset value reads as 0 and cannot be
     * told apart from an explicit 0. A null in the incoming data also has no representation here.
     */
    public int goodsType;
    public String warehouseCode;
    /**
     * Quantities such as this one are held as text, and no parsing happens in this class. A reader
     * who needs a number must convert it and handle null or non-numeric content: for example,
     * Integer.parseInt(null) throws NumberFormatException, and so does Integer.parseInt("").
     */
    public String goodsMinnum;
    public String goodsAhnum;
    public String appmanageIcode;

    public String goodsPp;
    /**
     * Weights are held as text, like the quantities, so units and decimal separators stay whatever
     * the writer supplied. Comparing two weights as Strings is lexical, which ranks "9" above
     * "10".
     */
    public String goodsWeight;
    public String pricesetType;
    /**
     * 商品编号
     */
    public String goodsCode;

    public String goodsSpec4;
    public String pricesetRefrice;
    public String pricesetAllprice;
    public String goodsOrdnum;
    public String classtreeCode;
    /**
     * 品牌名称
     */
    public String brandName;
    public String promotionEndtime;
    /**
     * Held as a primitive double, while most neighbouring price fields are Strings. It defaults to
     * 0.0, and arithmetic on it follows binary floating point: 0.1 + 0.2 evaluates to
     * 0.30000000000000004, so totals built from it need rounding before they are shown or
     * compared.
     */
    public double pricesetNprice;
    public String goodsHangnum1;
    /**
     * Dates in this bean are mostly kept as text, with no parsing or format check. String ordering
     * only matches time order when every value uses the same fixed-width layout; for example,
     * "2024-9-1" sorts after "2024-10-1".
     */
    public String goodsSdate;
    public String pricesetBaseprice;
    public String goodsSpec1;
    public String goodsHdate;
    public String companyShortname;
    public String goodsSpec2;
    public String pntreeCode;
    /**
     * Stays null until assigned. The getter and setter pass this list by reference, so elements a
     * caller adds to the returned list appear in this bean, and changes to a list after it is
     * handed to the setter show through as well.
     */
    public List<Selection> selections;
    public String goodsTopnum1;
    public String goodsAhweight;
    public String companyCode;
    /**
     * 套餐sku 信息
     */
    public List<ComboGoodsSkuDomain> comboGoodsSkuDomainList;
    public String dataPicpath;
    public String pricesetMakeshow;
    public String classtreeName;
    public String evaluateGoodsOcode;
    public String contractObillcode;
    public String goodsAhnum1;
    public String goodsCamount;
    public String oauthEnvCode;
    public String goodsOrdweight;
    public String channelCode;
    /**
     * State codes are plain ints whose default 0 is also what a freshly constructed bean reports.
     * Code that checks for a particular state must not read 0 as "not loaded", because an explicit
     * 0 and a never-set field look the same.
     */
    public int dataOpbillstate;
    public String discStart;
    public String goodsSpec3;
    public String goodsShowname;
    public String memberName;
    /**
     * 商品名称
     */
    public String goodsName;
    public String pricesetPrefprice;
    /**
     * sku code
     */
    public String skuCodes;
    /**
     * An int id, so it only holds values up to 2147483647. A larger source id has to be narrowed
     * before it reaches the setter, and a cast such as (int) 3000000000L yields -1294967296.
     */
    public int evaluateGoodsId;
    public String goodsClass;
    public String promotionBegintime;
    public String goodsProperty3;
    public String contractNbbillcode;
    public int goodsSort;
    public int dataState;
    public String goodsFileCode;
    public String goodsEocode;
    public String partsnameName;
    /**
     * sku name
     */
    public String skuName;
    public String specCode;
    public String goodsSp;
    public String goodsBillbatch;
    public String goodsHangweight;
    public String goodsPro;
    public String contractNbillcode;

    public String goodsRemark;
    public String channelName;

    public String dataPic;
    public String saleChannel;
    public String areaName;

    public String goodsOrigin;
    /**
     * A long id, unlike several int ids in this bean, so it covers values beyond the int range; it
     * defaults to 0 when never set.
     */
    public long goodsFileId;
    public String goodsOneweight;
    public int showWeight;
    public String evaluateGoodsContent;

    public String areaCode;

    public String goodsUnitstr;
    public String promotionCode;
    public int skuSort;
    public String proappCode;
    public String brandCode;
    public String goodsDay;
    public String specGroupCode;
    public int channelVer;
    public String ginfoCode;
    public String goodsProperty4;
    public String goodsCodeOld;
    /**
     * Typed as String, so it holds a single text value whatever its content. This class offers no
     * element access or parsing for it.
     */
    public String mpMpriceStairDomainList;
    /**
     * A primitive boolean whose default is false, so "never set" and "explicitly false" cannot be
     * distinguished. Its getter uses the is-prefix, as isEvaluateGoodsShow shows.
     */
    public boolean evaluateGoodsShow;
    public String pricesetAsprice;
    /**
     * Stored as a long with no unit conversion in this class; an unset value reads as 0, which
     * code comparing timestamps must allow for.
     */
    public long gmtCreate;

    /**
     * Getters return the field as stored, with no null check, default substitution or copy. The
     * same value is also reachable through the public field, so a change made only inside a
     * getter's body would not reach callers that read the field directly.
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

    /**
     * The field read here is declared near the end of the class. Java lets a method use a field
     * declared later in the class body, so the position of a declaration does not affect the
     * accessors.
     */
    public int getAvailabledate() {
        return availabledate;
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

    public int getChannelTver() {
        return channelTver;
    }

    public int getChannelVer() {
        return channelVer;
    }

    public String getClasstreeCode() {
        return classtreeCode;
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

    /**
     * Returns the stored list itself, or null if none was assigned. Callers iterating it should
     * check for null first, and any change they make to it alters this bean.
     */
    public List<ComboGoodsSkuDomain> getComboGoodsSkuDomainList() {
        return comboGoodsSkuDomainList;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getCompanyShortname() {
        return companyShortname;
    }

    public String getContractBbillcode() {
        return contractBbillcode;
    }

    public String getContractBillcode() {
        return contractBillcode;
    }

    public String getContractNbbillcode() {
        return contractNbbillcode;
    }

    public String getContractNbillcode() {
        return contractNbillcode;
    }

    public String getContractObillcode() {
        return contractObillcode;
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

    public int getDefaultState() {
        return defaultState;
    }

    public String getDepartCode() {
        return departCode;
    }

    public String getDepartShortname() {
        return departShortname;
    }

    public String getDiscAmount() {
        return discAmount;
    }

    public String getDiscEnd() {
        return discEnd;
    }

    public String getDiscName() {
        return discName;
    }

    public String getDiscStart() {
        return discStart;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getEvaluateAddImg1() {
        return evaluateAddImg1;
    }

    public String getEvaluateAddImg2() {
        return evaluateAddImg2;
    }

    public String getEvaluateAddImg3() {
        return evaluateAddImg3;
    }

    public String getEvaluateAddImg4() {
        return evaluateAddImg4;
    }

    public String getEvaluateGoodsCode() {
        return evaluateGoodsCode;
    }

    public String getEvaluateGoodsContent() {
        return evaluateGoodsContent;
    }

    public String getEvaluateGoodsDate() {
        return evaluateGoodsDate;
    }

    public int getEvaluateGoodsId() {
        return evaluateGoodsId;
    }

    public String getEvaluateGoodsImgs() {
        return evaluateGoodsImgs;
    }

    public String getEvaluateGoodsImgsList() {
        return evaluateGoodsImgsList;
    }

    public String getEvaluateGoodsOcode() {
        return evaluateGoodsOcode;
    }

    public String getEvaluateGoodsType() {
        return evaluateGoodsType;
    }

    public String getEvaluateReplyDomainList() {
        return evaluateReplyDomainList;
    }

    public String getEvaluateScopeList() {
        return evaluateScopeList;
    }

    public String getFreightTemCode() {
        return freightTemCode;
    }

    public String getGinfoCode() {
        return ginfoCode;
    }

    /**
     * Returns 0 for a bean whose creation time was never set, so code that sorts records by this
     * value places such beans first in ascending order.
     */
    public long getGmtCreate() {
        return gmtCreate;
    }

    public long getGmtModified() {
        return gmtModified;
    }

    public String getGoodsAhnum() {
        return goodsAhnum;
    }

    public String getGoodsAhnum1() {
        return goodsAhnum1;
    }

    public String getGoodsAhweight() {
        return goodsAhweight;
    }

    public String getGoodsBillbatch() {
        return goodsBillbatch;
    }

    public String getGoodsCamount() {
        return goodsCamount;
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

    public String getGoodsCweight() {
        return goodsCweight;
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

    public String getGoodsFileCode() {
        return goodsFileCode;
    }

    /**
     * Returns the primitive long directly, so it never returns null; a missing value surfaces as 0
     * instead.
     */
    public long getGoodsFileId() {
        return goodsFileId;
    }

    public String getGoodsFileName() {
        return goodsFileName;
    }

    public String getGoodsFileSort() {
        return goodsFileSort;
    }

    public String getGoodsFileType() {
        return goodsFileType;
    }

    public String getGoodsFileUrl() {
        return goodsFileUrl;
    }

    public String getGoodsFilesortName() {
        return goodsFilesortName;
    }


    public String getGoodsHangnum() {
        return goodsHangnum;
    }

    public String getGoodsHangnum1() {
        return goodsHangnum1;
    }

    public String getGoodsHangweight() {
        return goodsHangweight;
    }

    public String getGoodsHdate() {
        return goodsHdate;
    }

    /**
     * The goods id is a long while the SKU id returned by getSkuId is an int. Copying one into the
     * other needs an explicit cast in one direction and is only lossless while values stay within
     * int range.
     */
    public long getGoodsId() {
        return goodsId;
    }

    /**
     * The elements are of the nested GoodsList type declared at the bottom of this class, which
     * adds no members to SerialBaseBean. Each element therefore carries only what that base class
     * holds.
     */
    public List<GoodsList> getGoodsList() {
        return goodsList;
    }

    public String getGoodsMaterial() {
        return goodsMaterial;
    }

    public String getGoodsMinnum() {
        return goodsMinnum;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public String getGoodsNum() {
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

    public String getGoodsOneweight() {
        return goodsOneweight;
    }

    public String getGoodsOrdnum() {
        return goodsOrdnum;
    }

    public String getGoodsOrdnum1() {
        return goodsOrdnum1;
    }

    public String getGoodsOrdweight() {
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

    public String getGoodsSalesvolume() {
        return goodsSalesvolume;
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

    /**
     * Returns the stored list of spec values by reference, or null when nothing was assigned; this
     * class neither sorts nor filters its elements.
     */
    public List<GoodsSpecValueVoList> getGoodsSpecValueVoList() {
        return goodsSpecValueVoList;
    }

    public String getGoodsSupplynum() {
        return goodsSupplynum;
    }

    public String getGoodsSupplynum1() {
        return goodsSupplynum1;
    }

    public String getGoodsSupplyweight() {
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

    public int getGoodsType() {
        return goodsType;
    }

    public String getGoodsUnitstr() {
        return goodsUnitstr;
    }

    public String getGoodsWebremark() {
        return goodsWebremark;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public String getGoodsWeightstr() {
        return goodsWeightstr;
    }

    public int getImgCount() {
        return imgCount;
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

    public String getMpMpriceDomain() {
        return mpMpriceDomain;
    }

    public String getMpMpriceStairDomainList() {
        return mpMpriceStairDomainList;
    }

    public String getMpriceType() {
        return mpriceType;
    }

    public String getMschannelCode() {
        return mschannelCode;
    }

    public String getMschannelName() {
        return mschannelName;
    }

    public String getName() {
        return name;
    }

    public String getOauthEnvCode() {
        return oauthEnvCode;
    }

    /**
     * Uses the is-prefix, which JavaBeans introspection accepts for a primitive boolean, so tools
     * that discover properties this way see a property named oilFlag. With a boxed Boolean, only a
     * get-prefixed accessor would be recognised.
     */
    public boolean isOilFlag() {
        return oilFlag;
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

    public String getPbName() {
        return pbName;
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

    public String getPricesetAsprice() {
        return pricesetAsprice;
    }

    public String getPricesetBaseprice() {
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

    public String getPricesetInsideprice() {
        return pricesetInsideprice;
    }

    /**
     * Returns a double that defaults to 0.0. It may also hold NaN or an infinity if one was set,
     * because the setter does not check its argument.
     */
    public double getPricesetMakeprice() {
        return pricesetMakeprice;
    }

    public String getPricesetMakeshow() {
        return pricesetMakeshow;
    }

    /**
     * Returns the double form of this price, while getPricesetNprice1 returns a String. The two
     * are separate fields, and this class does not keep them in step.
     */
    public double getPricesetNprice() {
        return pricesetNprice;
    }

    public String getPricesetNprice1() {
        return pricesetNprice1;
    }

    public String getPricesetPrefprice() {
        return pricesetPrefprice;
    }

    public String getPricesetPro() {
        return pricesetPro;
    }

    public String getPricesetRefrice() {
        return pricesetRefrice;
    }

    public String getPricesetType() {
        return pricesetType;
    }

    public String getProKey() {
        return proKey;
    }


    public String getProValue() {
        return proValue;
    }

    public String getProappCode() {
        return proappCode;
    }

    public String getProductareaName() {
        return productareaName;
    }

    public String getPromotionBegintime() {
        return promotionBegintime;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public String getPromotionEndtime() {
        return promotionEndtime;
    }

    public String getPromotionName() {
        return promotionName;
    }


    public String getPromotionType() {
        return promotionType;
    }

    public String getPropertiesList() {
        return propertiesList;
    }

    public String getReceiveEnd() {
        return receiveEnd;
    }

    public String getReceiveStart() {
        return receiveStart;
    }

    public String getRsGoodsFileDomainList() {
        return rsGoodsFileDomainList;
    }


    public String getRsGoodsRelDomainList() {
        return rsGoodsRelDomainList;
    }

    public String getSaleChannel() {
        return saleChannel;
    }

    public List<Selection> getSelections() {
        return selections;
    }

    public String getShopReply() {
        return shopReply;
    }

    public int getShowNum() {
        return showNum;
    }

    public int getShowWeight() {
        return showWeight;
    }

    public String getSkuBarcode() {
        return skuBarcode;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public String getSkuCodes() {
        return skuCodes;
    }

    /**
     * The SKU date is a long, while the goods-level dates such as goodsHdate are Strings.
     * Comparing them needs an explicit conversion, and this class provides none.
     */
    public long getSkuHdate() {
        return skuHdate;
    }

    /**
     * Returns an int id that defaults to 0, so a bean whose SKU was never set reports id 0.
     */
    public int getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public long getSkuOdate() {
        return skuOdate;
    }

    public int getSkuSort() {
        return skuSort;
    }

    public String getSort() {
        return sort;
    }

    /**
     * Fields declared between methods behave exactly like those at the top. None of the fields in
     * this class has an initializer, so their position does not change what a new instance holds.
     */
    public String  evaluateAddImg1;
    public String  evaluateAddImg2;

    public String getSpecCode() {
        return specCode;
    }

    public String getSpecGroupCode() {
        return specGroupCode;
    }

    public String getSpecList() {
        return specList;
    }

    public String getSpecName() {
        return specName;
    }

    public String getSpecOptionNum() {
        return specOptionNum;
    }

    public String getSpecOptionNum1() {
        return specOptionNum1;
    }

    public String getSpecValueBillno() {
        return specValueBillno;
    }

    public String getSpecValueCode() {
        return specValueCode;
    }

    public String getSpecValueFlag() {
        return specValueFlag;
    }

    public long getSpecValueId() {
        return specValueId;
    }

    public String getSpecValueType() {
        return specValueType;
    }

    public String getSpecValueValue() {
        return specValueValue;
    }

    /**
     * Typed as String, like the stair list above, so any structured content must already be
     * serialized into text by whoever sets it.
     */
    public String mpMpriceDomain;

    public String getSpuCode() {
        return spuCode;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserImgurl() {
        return userImgurl;
    }

    public String getUserName() {
        return userName;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    /**
     * Returns the primitive flag, false by default. Tools that use JavaBeans naming map this
     * accessor to the property evaluateGoodsShow.
     */
    public boolean isEvaluateGoodsShow() {
        return evaluateGoodsShow;
    }

    /**
     * Setters assign the argument unchanged, with no trimming, validation, null rejection or copy.
     * Passing null clears a String field, and a later call simply overwrites an earlier one.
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

    /**
     * Takes a primitive int, so a caller that holds a null Integer fails with a
     * NullPointerException during unboxing before this method runs.
     */
    public void setAvailabledate(int availabledate) {
        this.availabledate = availabledate;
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

    public void setChannelTver(int channelTver) {
        this.channelTver = channelTver;
    }

    public void setChannelVer(int channelVer) {
        this.channelVer = channelVer;
    }

    public void setClasstreeCode(String classtreeCode) {
        this.classtreeCode = classtreeCode;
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

    /**
     * Stores the caller's list reference, not a copy. Later additions to that list by the caller
     * become visible through the getter and the public field.
     */
    public void setComboGoodsSkuDomainList(List<ComboGoodsSkuDomain> comboGoodsSkuDomainList) {
        this.comboGoodsSkuDomainList = comboGoodsSkuDomainList;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setCompanyShortname(String companyShortname) {
        this.companyShortname = companyShortname;
    }

    public void setContractBbillcode(String contractBbillcode) {
        this.contractBbillcode = contractBbillcode;
    }

    public void setContractBillcode(String contractBillcode) {
        this.contractBillcode = contractBillcode;
    }

    public void setContractNbbillcode(String contractNbbillcode) {
        this.contractNbbillcode = contractNbbillcode;
    }

    public void setContractNbillcode(String contractNbillcode) {
        this.contractNbillcode = contractNbillcode;
    }

    public void setContractObillcode(String contractObillcode) {
        this.contractObillcode = contractObillcode;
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

    public void setDefaultState(int defaultState) {
        this.defaultState = defaultState;
    }

    public void setDepartCode(String departCode) {
        this.departCode = departCode;
    }

    public void setDepartShortname(String departShortname) {
        this.departShortname = departShortname;
    }

    public void setDiscAmount(String discAmount) {
        this.discAmount = discAmount;
    }

    public void setDiscEnd(String discEnd) {
        this.discEnd = discEnd;
    }

    public void setDiscName(String discName) {
        this.discName = discName;
    }

    public void setDiscStart(String discStart) {
        this.discStart = discStart;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public void setEvaluateAddImg1(String evaluateAddImg1) {
        this.evaluateAddImg1 = evaluateAddImg1;
    }

    public void setEvaluateAddImg2(String evaluateAddImg2) {
        this.evaluateAddImg2 = evaluateAddImg2;
    }

    public void setEvaluateAddImg3(String evaluateAddImg3) {
        this.evaluateAddImg3 = evaluateAddImg3;
    }

    public void setEvaluateAddImg4(String evaluateAddImg4) {
        this.evaluateAddImg4 = evaluateAddImg4;
    }

    public void setEvaluateGoodsCode(String evaluateGoodsCode) {
        this.evaluateGoodsCode = evaluateGoodsCode;
    }

    public void setEvaluateGoodsContent(String evaluateGoodsContent) {
        this.evaluateGoodsContent = evaluateGoodsContent;
    }

    public void setEvaluateGoodsDate(String evaluateGoodsDate) {
        this.evaluateGoodsDate = evaluateGoodsDate;
    }

    /**
     * Accepts an int only. A caller that holds the id as a long must narrow it first, and values
     * beyond 2147483647 wrap to negative numbers.
     */
    public void setEvaluateGoodsId(int evaluateGoodsId) {
        this.evaluateGoodsId = evaluateGoodsId;
    }

    public void setEvaluateGoodsImgs(String evaluateGoodsImgs) {
        this.evaluateGoodsImgs = evaluateGoodsImgs;
    }

    public void setEvaluateGoodsImgsList(String evaluateGoodsImgsList) {
        this.evaluateGoodsImgsList = evaluateGoodsImgsList;
    }

    public void setEvaluateGoodsOcode(String evaluateGoodsOcode) {
        this.evaluateGoodsOcode = evaluateGoodsOcode;
    }

    /**
     * Sets the flag that isEvaluateGoodsShow returns; passing false is indistinguishable from
     * never calling this method.
     */
    public void setEvaluateGoodsShow(boolean evaluateGoodsShow) {
        this.evaluateGoodsShow = evaluateGoodsShow;
    }

    public void setEvaluateGoodsType(String evaluateGoodsType) {
        this.evaluateGoodsType = evaluateGoodsType;
    }

    public void setEvaluateReplyDomainList(String evaluateReplyDomainList) {
        this.evaluateReplyDomainList = evaluateReplyDomainList;
    }

    public void setEvaluateScopeList(String evaluateScopeList) {
        this.evaluateScopeList = evaluateScopeList;
    }

    public void setFreightTemCode(String freightTemCode) {
        this.freightTemCode = freightTemCode;
    }

    public void setGinfoCode(String ginfoCode) {
        this.ginfoCode = ginfoCode;
    }

    /**
     * Stores the long as given, with no check that it precedes or follows gmtModified, so the two
     * timestamps can disagree in any order.
     */
    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    /**
     * Like setGmtCreate, this stores the value with no unit conversion or ordering check against
     * the creation time.
     */
    public void setGmtModified(long gmtModified) {
        this.gmtModified = gmtModified;
    }

    public void setGoodsAhnum(String goodsAhnum) {
        this.goodsAhnum = goodsAhnum;
    }

    public void setGoodsAhnum1(String goodsAhnum1) {
        this.goodsAhnum1 = goodsAhnum1;
    }

    public void setGoodsAhweight(String goodsAhweight) {
        this.goodsAhweight = goodsAhweight;
    }

    public void setGoodsBillbatch(String goodsBillbatch) {
        this.goodsBillbatch = goodsBillbatch;
    }

    public void setGoodsCamount(String goodsCamount) {
        this.goodsCamount = goodsCamount;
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

    public void setGoodsCweight(String goodsCweight) {
        this.goodsCweight = goodsCweight;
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

    public void setGoodsFileCode(String goodsFileCode) {
        this.goodsFileCode = goodsFileCode;
    }

    public void setGoodsFileId(long goodsFileId) {
        this.goodsFileId = goodsFileId;
    }

    public void setGoodsFileName(String goodsFileName) {
        this.goodsFileName = goodsFileName;
    }

    public void setGoodsFileSort(String goodsFileSort) {
        this.goodsFileSort = goodsFileSort;
    }

    public void setGoodsFileType(String goodsFileType) {
        this.goodsFileType = goodsFileType;
    }

    public void setGoodsFileUrl(String goodsFileUrl) {
        this.goodsFileUrl = goodsFileUrl;
    }

    public void setGoodsFilesortName(String goodsFilesortName) {
        this.goodsFilesortName = goodsFilesortName;
    }

    public void setGoodsHangnum(String goodsHangnum) {
        this.goodsHangnum = goodsHangnum;
    }

    public void setGoodsHangnum1(String goodsHangnum1) {
        this.goodsHangnum1 = goodsHangnum1;
    }

    public void setGoodsHangweight(String goodsHangweight) {
        this.goodsHangweight = goodsHangweight;
    }

    public void setGoodsHdate(String goodsHdate) {
        this.goodsHdate = goodsHdate;
    }

    /**
     * Takes a long, so ids beyond the int range fit here even though the SKU id setter takes an
     * int.
     */
    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * Stores the list of nested GoodsList elements by reference; null is accepted and leaves
     * getGoodsList returning null.
     */
    public void setGoodsList(List<GoodsList> goodsList) {
        this.goodsList = goodsList;
    }

    public void setGoodsMaterial(String goodsMaterial) {
        this.goodsMaterial = goodsMaterial;
    }

    public void setGoodsMinnum(String goodsMinnum) {
        this.goodsMinnum = goodsMinnum;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public void setGoodsNum(String goodsNum) {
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

    public void setGoodsOneweight(String goodsOneweight) {
        this.goodsOneweight = goodsOneweight;
    }

    public void setGoodsOrdnum(String goodsOrdnum) {
        this.goodsOrdnum = goodsOrdnum;
    }

    public void setGoodsOrdnum1(String goodsOrdnum1) {
        this.goodsOrdnum1 = goodsOrdnum1;
    }

    public void setGoodsOrdweight(String goodsOrdweight) {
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

    /**
     * Numbered property and spec slots such as this one are independent fields; setting one does
     * not shift, clear or fill any of its siblings.
     */
    public void setGoodsProperty5(String goodsProperty5) {
        this.goodsProperty5 = goodsProperty5;
    }

    public void setGoodsRemark(String goodsRemark) {
        this.goodsRemark = goodsRemark;
    }

    public void setGoodsSalesvolume(String goodsSalesvolume) {
        this.goodsSalesvolume = goodsSalesvolume;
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

    /**
     * Keeps the caller's list object, so the caller and this bean share it from this point on;
     * replacing it requires another call with a new list.
     */
    public void setGoodsSpecValueVoList(List<GoodsSpecValueVoList> goodsSpecValueVoList) {
        this.goodsSpecValueVoList = goodsSpecValueVoList;
    }

    public void setGoodsSupplynum(String goodsSupplynum) {
        this.goodsSupplynum = goodsSupplynum;
    }

    public void setGoodsSupplynum1(String goodsSupplynum1) {
        this.goodsSupplynum1 = goodsSupplynum1;
    }

    public void setGoodsSupplyweight(String goodsSupplyweight) {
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

    /**
     * Takes a primitive int, so the goods type can never be null here, and 0 stands both for an
     * explicit 0 and for "never set".
     */
    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setGoodsUnitstr(String goodsUnitstr) {
        this.goodsUnitstr = goodsUnitstr;
    }

    public void setGoodsWebremark(String goodsWebremark) {
        this.goodsWebremark = goodsWebremark;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public void setGoodsWeightstr(String goodsWeightstr) {
        this.goodsWeightstr = goodsWeightstr;
    }

    public void setImgCount(int imgCount) {
        this.imgCount = imgCount;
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

    public void setMpMpriceDomain(String mpMpriceDomain) {
        this.mpMpriceDomain = mpMpriceDomain;
    }

    public void setMpMpriceStairDomainList(String mpMpriceStairDomainList) {
        this.mpMpriceStairDomainList = mpMpriceStairDomainList;
    }

    public void setMpriceType(String mpriceType) {
        this.mpriceType = mpriceType;
    }

    public void setMschannelCode(String mschannelCode) {
        this.mschannelCode = mschannelCode;
    }

    public void setMschannelName(String mschannelName) {
        this.mschannelName = mschannelName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOauthEnvCode(String oauthEnvCode) {
        this.oauthEnvCode = oauthEnvCode;
    }

    /**
     * Sets the flag read by isOilFlag; the JavaBeans pairing of this setter with that is-getter
     * forms a single property named oilFlag.
     */
    public void setOilFlag(boolean oilFlag) {
        this.oilFlag = oilFlag;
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

    public void setPbName(String pbName) {
        this.pbName = pbName;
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

    public void setPricesetAsprice(String pricesetAsprice) {
        this.pricesetAsprice = pricesetAsprice;
    }

    public void setPricesetBaseprice(String pricesetBaseprice) {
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

    public void setPricesetInsideprice(String pricesetInsideprice) {
        this.pricesetInsideprice = pricesetInsideprice;
    }

    /**
     * Accepts any double, including negative values, NaN and infinities, because no range check is
     * made before the assignment.
     */
    public void setPricesetMakeprice(double pricesetMakeprice) {
        this.pricesetMakeprice = pricesetMakeprice;
    }

    public void setPricesetMakeshow(String pricesetMakeshow) {
        this.pricesetMakeshow = pricesetMakeshow;
    }

    /**
     * Writes only the double form of this price; the String field pricesetNprice1 is left
     * untouched.
     */
    public void setPricesetNprice(double pricesetNprice) {
        this.pricesetNprice = pricesetNprice;
    }

    public void setPricesetNprice1(String pricesetNprice1) {
        this.pricesetNprice1 = pricesetNprice1;
    }

    public void setPricesetPrefprice(String pricesetPrefprice) {
        this.pricesetPrefprice = pricesetPrefprice;
    }

    public void setPricesetPro(String pricesetPro) {
        this.pricesetPro = pricesetPro;
    }

    public void setPricesetRefrice(String pricesetRefrice) {
        this.pricesetRefrice = pricesetRefrice;
    }

    public void setPricesetType(String pricesetType) {
        this.pricesetType = pricesetType;
    }

    public void setProKey(String proKey) {
        this.proKey = proKey;
    }

    public void setProValue(String proValue) {
        this.proValue = proValue;
    }

    public void setProappCode(String proappCode) {
        this.proappCode = proappCode;
    }

    public void setProductareaName(String productareaName) {
        this.productareaName = productareaName;
    }

    public void setPromotionBegintime(String promotionBegintime) {
        this.promotionBegintime = promotionBegintime;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public void setPromotionEndtime(String promotionEndtime) {
        this.promotionEndtime = promotionEndtime;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public void setPropertiesList(String propertiesList) {
        this.propertiesList = propertiesList;
    }

    public void setReceiveEnd(String receiveEnd) {
        this.receiveEnd = receiveEnd;
    }

    public void setReceiveStart(String receiveStart) {
        this.receiveStart = receiveStart;
    }

    public void setRsGoodsFileDomainList(String rsGoodsFileDomainList) {
        this.rsGoodsFileDomainList = rsGoodsFileDomainList;
    }

    public void setRsGoodsRelDomainList(String rsGoodsRelDomainList) {
        this.rsGoodsRelDomainList = rsGoodsRelDomainList;
    }

    public void setSaleChannel(String saleChannel) {
        this.saleChannel = saleChannel;
    }

    /**
     * Stores the selection list by reference. Passing an empty list and passing null leave
     * different states, and getSelections reports that difference unchanged.
     */
    public void setSelections(List<Selection> selections) {
        this.selections = selections;
    }

    public void setShopReply(String shopReply) {
        this.shopReply = shopReply;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    public void setShowWeight(int showWeight) {
        this.showWeight = showWeight;
    }

    public void setSkuBarcode(String skuBarcode) {
        this.skuBarcode = skuBarcode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setSkuCodes(String skuCodes) {
        this.skuCodes = skuCodes;
    }

    /**
     * Takes a long, unlike the String setter for goodsHdate, so callers must supply the SKU date
     * in numeric form.
     */
    public void setSkuHdate(long skuHdate) {
        this.skuHdate = skuHdate;
    }

    /**
     * An int parameter: a long SKU id must be cast by the caller, and the cast silently keeps only
     * the low 32 bits, so (int) 4294967297L becomes 1.
     */
    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public void setSkuOdate(long skuOdate) {
        this.skuOdate = skuOdate;
    }

    public void setSkuSort(int skuSort) {
        this.skuSort = skuSort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setSpecCode(String specCode) {
        this.specCode = specCode;
    }

    public void setSpecGroupCode(String specGroupCode) {
        this.specGroupCode = specGroupCode;
    }

    public void setSpecList(String specList) {
        this.specList = specList;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public void setSpecOptionNum(String specOptionNum) {
        this.specOptionNum = specOptionNum;
    }

    public void setSpecOptionNum1(String specOptionNum1) {
        this.specOptionNum1 = specOptionNum1;
    }

    public void setSpecValueBillno(String specValueBillno) {
        this.specValueBillno = specValueBillno;
    }

    public void setSpecValueCode(String specValueCode) {
        this.specValueCode = specValueCode;
    }

    public void setSpecValueFlag(String specValueFlag) {
        this.specValueFlag = specValueFlag;
    }

    /**
     * Takes a long and stores it unchanged; the spec value id defaults to 0 when this is never
     * called.
     */
    public void setSpecValueId(long specValueId) {
        this.specValueId = specValueId;
    }

    public void setSpecValueType(String specValueType) {
        this.specValueType = specValueType;
    }

    public void setSpecValueValue(String specValueValue) {
        this.specValueValue = specValueValue;
    }

    public void setSpuCode(String spuCode) {
        this.spuCode = spuCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserImgurl(String userImgurl) {
        this.userImgurl = userImgurl;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    /**
     * Like the other setters, this accepts null; a caller that needs "unknown" must choose between
     * null and an empty String, since the bean treats them as different values.
     */
    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    /**
     * This second block of fields continues the same bean. Because the fields are public and not
     * volatile, and no method is synchronized, sharing one instance across threads needs external
     * synchronization for writes to become reliably visible.
     */
    public String goodsProperty1;
    public String goodsTopweight;
    public String goodsSpec;
    public String goodsShowno;

    public String memo;
    public String pricesetInsideprice;
    /**
     * Holds the nested GoodsList elements returned by getGoodsList; null until assigned.
     */
    public List<GoodsList> goodsList;
    public String goodsSalesvolume;
    public String goodsNum1;
    public String goodsCweight;
    public String goodsMaterial;
    public String goodsThdate;
    public String goodsSpec5;
    public String goodsSupplyweight;
    public String evaluateGoodsImgsList;
    public String discName;
    public String name;
    public String goodsNo;
    /**
     * A primitive boolean read through isOilFlag rather than a get-prefixed method; it is false
     * until set.
     */
    public boolean oilFlag;
    public String freightTemCode;
    public String pntreeName;
    public String goodsOldcode;
    public String spuCode;
    public String skuBarcode;
    public String specValueCode;
    public String tenantCode;
    public String memberCcode;
    public String warehouseName;
    public String goodsFileUrl;
    public String memberCname;
    public String productareaName;
    public String rsGoodsFileDomainList;
    public String goodsSupplynum1;
    public String memberBcode;
    public String departCode;
    public String memberContactPhone;
    public String discAmount;
    public String goodsSeweight;
    public String specList;
    public String propertiesList;
    public String shopReply;
    public String specOptionNum1;
    public String goodsDayinfo;
    public String pricesetPro;
    public String evaluateAddImg4;
    /**
     * A primitive int whose default 0 cannot be told apart from an explicit 0.
     */
    public int defaultState;
    public String goodsProperty2;
    public String memberContactQq;
    public String userName;
    public String goodsEdate;
    public String goodsTopnum;
    public String pricesetChannenprice;
    public String contractBillcode;
    public String goodsFileName;
    public String skuCode;
    public String memberMcode;
    public String memberMname;
    /**
     * A primitive int that getAvailabledate returns as stored; it is 0 on a new instance.
     */
    public int availabledate;
    public int imgCount;
    public String specValueBillno;
    public String goodsOrdnum1;
    public String classtreeShopcode;
    public String goodsFilesortName;
    public String rsGoodsRelDomainList;
    public String evaluateGoodsType;
    public String goodsNum;
    public String memberBname;
    public String goodsSenum;
    public String specOptionNum;
    public String pricesetNprice1;
    public String goodsContract;
    public String evaluateScopeList;
    public String specValueValue;
    public String goodsSupplynum;
    /**
     * A long id, giving it room beyond the int range used by the SKU and evaluation ids.
     */
    public long specValueId;
    public String discEnd;
    public String evaluateGoodsDate;
    public int channelTver;
    public String pricesetCurrency1;
    public String memberCode;
    public String pricesetCurrency;
    public String goodsOdate;
    public String memberContact;
    public String specName;
    public String evaluateGoodsCode;
    public String partsnameWeightunit;
    public String contractBbillcode;
    public String goodsHangnum;
    public String specValueType;
    public String specValueFlag;
    /**
     * The modification time sits here, far from gmtCreate in the declarations; both are longs and
     * both default to 0.
     */
    public long gmtModified;
    public String classtreeShopname;
    public int dataOpnextbillstate;
    public String departShortname;
    public String employeeCode;
    public String employeeName;
    public String evaluateAddImg3;
    public String evaluateGoodsImgs;
    public String evaluateReplyDomainList;
    public String goodsFileSort;
    public String goodsFileType;
    /**
     * The long goods id read by getGoodsId; its declaration near the end of the class does not
     * affect the accessors declared above it.
     */
    public long goodsId;
    public String goodsProperty5;
    public String goodsWeightstr;
    public String mschannelCode;
    public String mschannelName;
    public String partsnameNumunit;
    public String partsnameNumunit1;
    public String pbName;
    /**
     * The double counterpart of the String price fields, with the same floating-point rounding
     * behaviour as pricesetNprice.
     */
    public double pricesetMakeprice;
    public String proKey;
    public String proValue;
    public String promotionName;
    public String promotionType;
    public String receiveEnd;
    public String receiveStart;
    /**
     * An int count that defaults to 0, so a new bean reports zero until a value is set.
     */
    public int showNum;
    /**
     * The long SKU date returned by getSkuHdate; it is stored without unit conversion, and an
     * unset value reads as 0.
     */
    public long skuHdate;
    /**
     * The int SKU id behind getSkuId and setSkuId; it is limited to values up to 2147483647.
     */
    public int skuId;
    public String skuNo;
    public long skuOdate;
    public String userCode;
    /**
     * The last field declaration; like every String here, it is null until set, and no accessor
     * substitutes a default.
     */
    public String userImgurl;

    /**
     * One goods of the content entry, as the server sends it in "goodsList".
     */
    public static class GoodsList extends SerialBaseBean {
    }
}
