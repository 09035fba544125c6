/*
 * Holds one goods record as a flat set of fields with a getter and setter for each, plus two
 * lists: the SKU code strings and the GoodsDiscountInfo entries. Every field is public, so callers
 * can read and write it directly or through its accessor. Both paths touch the same storage, and
 * neither checks, converts nor copies the value. No method derives one field from another, so the
 * caller that fills the object sets every value, and paired fields such as a number and its string
 * form stay independent. The type inherits from SerialBaseBean, and its only static members are
 * the serialVersionUID constant and its static getter.
 */
package com.selbelia.comp.module.ui.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

import java.util.List;

/**
 * 商品信息
 *
 */
public class GoodsDomainList extends SerialBaseBean {

    /**
     * If the class is serializable through SerialBaseBean, Java serialization compares this
     * constant with the value recorded in a stream. Changing it makes earlier written instances
     * fail to read back with an InvalidClassException. Adding or removing fields while keeping the
     * value lets old data load, with new fields left at their defaults. The constant is public
     * rather than private, so other code can read it directly as well as through
     * getSerialVersionUID.
     */
    public static final long serialVersionUID = -3457592900250130991L;
    /**
     * ID
     */
    public long goodsId;
    public String spuCode;
    /**
     * setSkuCodes stores the list it is given by reference, and getSkuCodes hands that same list
     * back. Adding or removing codes through either the caller's list or the returned one
     * therefore changes what this object holds. The field stays null until a list is set, and
     * nothing here rules out duplicates or an empty list, so readers must handle null, empty and
     * repeated codes.
     */
    public List<String> skuCodes;
    /**
     * 商户
     */
    public String tenantCode;
    /**
     * brandCode and brandName are separate strings, as are the other code and name pairs below
     * (area, channel, mschannel, memberB, memberM, memberC, pntree, warehouse, classtree shop). No
     * code here looks one up from the other, so setting a code leaves its name unchanged, and the
     * caller must set both to keep them consistent.
     */
    public String brandCode;
    public String brandName;
    public String ginfoCode;
    /**
     * goodsList is a single String, not a collection. The only list-typed fields in the class are
     * skuCodes and pmPromotionDiscounts.
     */
    public String goodsList;
    public String channelCode;
    public String areaCode;
    public String goodsPp;
    public String freightTemCode;
    public String areaName;
    public String channelName;

    /**
     * <pre>
     * 类别名称
     * </pre>
     */
    public String classtreeName;
    public String classtreeShopcode;
    public String classtreeShopname;
    public String partsnameWeightunit;
    public String partsnameNumunit;
    /**
     * partsnameNumunit and partsnameNumunit1 are independent strings, and no code here copies or
     * compares one to the other. The same holds for the other fields that end in 1, such as
     * pricesetCurrency1, goodsNum1, goodsHangnum1 and goodsOrdnum1.
     */
    public String partsnameNumunit1;
    public String goodsBillbatch;
    public String partsnameName;
    public String memberBcode;
    public String memberBname;
    public String mschannelCode;
    public String mschannelName;
    public String productareaName;
    public String pricesetMakeshow;
    public String pricesetCurrency;
    public String memberMname;
    public String memberMcode;
    public String memberCname;
    public String memberCcode;
    public String memberCode;
    /**
     * The three contact fields are plain strings with no format check, so any text, empty string
     * or null the caller sets is kept as is.
     */
    public String memberContact;
    public String memberContactPhone;
    public String memberContactQq;
    public String pricesetCurrency1;
    public String goodsContract;
    public String goodsMaterial;

    public String goodsDayinfo;
    public String goodsDay;


    /**
     * goodsSpec and goodsSpec1 to goodsSpec5 are six separate string slots rather than an array,
     * so code that walks them must name each one. An unset slot is null, not an empty string.
     * goodsProperty to goodsProperty5 follow the same pattern.
     */
    public String goodsSpec;
    public String goodsSpec1;

    public String goodsSpec2;

    public String goodsSpec3;

    public String goodsSpec4;

    public String goodsSpec5;

    public String goodsName;

    /**
     * appmanageIcode
     */
    public String appmanageIcode;


    public String goodsProperty;

    public String goodsProperty1;

    public String goodsProperty2;
    public String goodsProperty3;
    public String goodsProperty4;
    public String goodsProperty5;
    /**
     * The int weights (goodsOneweight, goodsWeight, goodsHangweight, goodsAhweight,
     * goodsSupplyweight) default to 0, while goodsOrdweight, goodsTopweight and goodsSeweight are
     * strings defaulting to null. A 0 in an int weight cannot tell an unset value from a real
     * zero. Because int tops out at 2147483647, summing many weights into an int can wrap to a
     * negative number.
     */
    public int goodsOneweight;
    /**
     * 商品编码
     */
    public String goodsCode;
    /**
     * 老系统商品编码
     */
    public String goodsCodeOld;
    public String goodsNo;
    public String goodsType;
    public String goodsClass;
    public String goodsOrigin;
    public String goodsPro;
    /**
     * goodsUnitstr and goodsWeightstr are strings kept apart from the int goodsWeight. No code
     * here formats the int into the string or parses the string back.
     */
    public String goodsUnitstr;
    public String goodsWeightstr;
    /**
     * goodsMinnum defaults to 0 and accepts any int, negative included, since its setter checks
     * nothing.
     */
    public int goodsMinnum;
    /**
     * goodsOdate and goodsThdate are strings, whereas gmtCreate, gmtModified, goodsSdate,
     * goodsEdate and goodsHdate are long values. The two groups use different types, and nothing
     * here converts between them.
     */
    public String goodsOdate;

    /**
     * 数据状态
     */
    public int dataState;
    /**
     * dataState, dataOpnextbillstate and dataOpbillstate are raw ints that start at 0. The class
     * attaches no meaning to any value and keeps no rule about which combinations are allowed.
     */
    public int dataOpnextbillstate;
    public int dataOpbillstate;
    public String pntreeCode;
    public String pntreeName;
    public String goodsOrdweight;
    public String goodsTopweight;

    /**
     * channelVer and channelTver are plain ints starting at 0. Setting one does not touch the
     * other, and no comparison or increment of either happens in this class.
     */
    public int channelVer;

    /**
     * <pre>
     * 仓库编号
     * </pre>
     */
    public String warehouseCode;
    public String warehouseName;

    public int channelTver;
    /**
     * <pre>
     * 排序
     * </pre>
     */
    public int goodsSort;
    public int goodsWeight;
    public String classtreeCode;
    /**
     * <pre>
     * 商品数量
     * </pre>
     */
    public int goodsNum;
    /**
     * goodsNum holds the count as an int, while goodsNum1 holds a string. After setGoodsNum(5),
     * getGoodsNum1 still returns null until its own setter runs, so code reading the string form
     * must fill it itself.
     */
    public String goodsNum1;
    public String goodsSp;
    public String goodsSenum;
    public String goodsSeweight;
    /**
     * pricesetMakeprice and pricesetNprice are doubles, so sums of them carry binary rounding
     * error: 0.1 plus 0.2 gives 0.30000000000000004. This matters when totals are compared for
     * equality or shown without rounding. pricesetAsprice is an int, and the remaining price
     * fields are strings.
     */
    public double pricesetMakeprice;
    /**
     * goodsHangnum, goodsAhnum and goodsSupplynum each have an int form and a string form ending
     * in 1. Each pair is filled separately, so after setGoodsHangnum(3) the field goodsHangnum1
     * still reads null unless it is set too.
     */
    public int goodsHangnum;

    public String goodsHangnum1;

    public int goodsHangweight;
    public int goodsAhnum;
    public String goodsAhnum1;
    public int goodsAhweight;
    /**
     * goodsTopnum and goodsTopnum1 are both strings, unlike the count pairs above, whose first
     * member is an int.
     */
    public String goodsTopnum;
    public String goodsTopnum1;

    /**
     * gmtCreate and gmtModified are long and default to 0 when never set. Nothing here fills them
     * in or checks that the modified value is not below the create value.
     */
    public long gmtCreate;
    public long gmtModified;
    /**
     * <pre>
     * 供货量
     * </pre>
     */
    public int goodsSupplynum;
    public String goodsSupplynum1;

    /**
     * <pre>
     * 商品备注
     * </pre>
     */
    public String goodsRemark;
    /**
     * goodsOldcode is a separate field from goodsCodeOld despite the close names. Each has its own
     * getter and setter, and writing one leaves the other as it was.
     */
    public String goodsOldcode;
    /**
     * <pre>
     * 供货重量
     * </pre>
     */
    public int goodsSupplyweight;
    public String goodsShowno;
    /**
     * <pre>
     * 商品前台显示名称
     * </pre>
     */
    public String goodsShowname;
    /**
     * goodsShowname, goodsName and goodsWebremark are separate strings. Nothing here falls back
     * from goodsShowname to goodsName when the first is null, so a caller that wants such a
     * fallback must apply it.
     */
    public String goodsWebremark;
    public String memberName;
    /**
     * These price fields are strings, so they hold whatever text the caller sets and are not
     * parsed here. Code that does arithmetic on them must parse them and handle null or
     * non-numeric text itself.
     */
    public String pricesetAllprice;
    public String pricesetBaseprice;
    public String pricesetChannenprice;
    /**
     * <pre>
     * 内部价
     * </pre>
     */
    public String pricesetInsideprice;
    public String pricesetRefrice;
    public String pricesetPrefprice;
    /**
     * <pre>
     * 类型
     * </pre>
     */
    public String pricesetType;
    public double pricesetNprice;
    public int pricesetAsprice;
    /**
     * pricesetNprice1 is a string kept beside the double pricesetNprice. Setting 12.5 through
     * setPricesetNprice leaves pricesetNprice1 null, and a string written to pricesetNprice1 never
     * updates the double.
     */
    public String pricesetNprice1;
    public String pricesetPro;
    /**
     * <pre>
     * 备注
     * </pre>
     */
    public String memo;
    /**
     * goodsSdate, goodsEdate and goodsHdate are long values defaulting to 0. The class does not
     * require goodsSdate to be at or before goodsEdate, so any range check belongs to the caller.
     */
    public long goodsSdate;
    public long goodsEdate;
    public long goodsHdate;
    public String goodsEocode;
    /**
     * dataPic and dataPicpath are independent strings, and neither is built from the other here.
     */
    public String dataPic;

    public String dataPicpath;

    public String goodsThdate;

    public String goodsOrdnum;

    public String goodsOrdnum1;

    /**
     * pmPromotionDiscounts
     */
    public List<GoodsDiscountInfo> pmPromotionDiscounts;

    /**
     * userGoodsType and userGoodsCount use Integer rather than int, so they are null until set.
     * Assigning a null result from their getters to an int unboxes it and throws a
     * NullPointerException, so callers must test for null first.
     */
    public Integer userGoodsType;

    public Integer userGoodsCount;

    /**
     * 销售渠道
     */
    public String saleChannel;

    /**
     * Each getter and setter from here on reads or writes the public field of the same name and
     * nothing else. No validation, trimming, default or change notice happens, so a direct field
     * write and a setter call have the same effect.
     */
    public String getAppmanageIcode() {
        return appmanageIcode;
    }

    /**
     * No method or field in the class is synchronized or volatile, so an object shared between
     * threads needs outside locking for one thread's writes to be seen by another.
     */
    public void setAppmanageIcode(String appmanageIcode) {
        this.appmanageIcode = appmanageIcode;
    }

    /**
     * goodsId is a primitive long, so an object never given an id reports 0 rather than null.
     */
    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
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

    public String getGinfoCode() {
        return ginfoCode;
    }

    public void setGinfoCode(String ginfoCode) {
        this.ginfoCode = ginfoCode;
    }

    public String getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(String goodsList) {
        this.goodsList = goodsList;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getGoodsContract() {
        return goodsContract;
    }

    public void setGoodsContract(String goodsContract) {
        this.goodsContract = goodsContract;
    }

    public String getGoodsPp() {
        return goodsPp;
    }

    public void setGoodsPp(String goodsPp) {
        this.goodsPp = goodsPp;
    }

    public String getFreightTemCode() {
        return freightTemCode;
    }

    public void setFreightTemCode(String freightTemCode) {
        this.freightTemCode = freightTemCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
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

    public String getPartsnameWeightunit() {
        return partsnameWeightunit;
    }

    public void setPartsnameWeightunit(String partsnameWeightunit) {
        this.partsnameWeightunit = partsnameWeightunit;
    }

    public String getPartsnameNumunit() {
        return partsnameNumunit;
    }

    public void setPartsnameNumunit(String partsnameNumunit) {
        this.partsnameNumunit = partsnameNumunit;
    }

    public String getPartsnameNumunit1() {
        return partsnameNumunit1;
    }

    public void setPartsnameNumunit1(String partsnameNumunit1) {
        this.partsnameNumunit1 = partsnameNumunit1;
    }

    public String getGoodsBillbatch() {
        return goodsBillbatch;
    }

    public void setGoodsBillbatch(String goodsBillbatch) {
        this.goodsBillbatch = goodsBillbatch;
    }

    public String getPartsnameName() {
        return partsnameName;
    }

    public void setPartsnameName(String partsnameName) {
        this.partsnameName = partsnameName;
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

    public String getProductareaName() {
        return productareaName;
    }

    public void setProductareaName(String productareaName) {
        this.productareaName = productareaName;
    }

    public String getPricesetMakeshow() {
        return pricesetMakeshow;
    }

    public void setPricesetMakeshow(String pricesetMakeshow) {
        this.pricesetMakeshow = pricesetMakeshow;
    }

    public String getPricesetCurrency() {
        return pricesetCurrency;
    }

    public void setPricesetCurrency(String pricesetCurrency) {
        this.pricesetCurrency = pricesetCurrency;
    }

    public String getMemberMname() {
        return memberMname;
    }

    public void setMemberMname(String memberMname) {
        this.memberMname = memberMname;
    }

    public String getMemberMcode() {
        return memberMcode;
    }

    public void setMemberMcode(String memberMcode) {
        this.memberMcode = memberMcode;
    }

    public String getMemberCname() {
        return memberCname;
    }

    public void setMemberCname(String memberCname) {
        this.memberCname = memberCname;
    }

    public String getMemberCcode() {
        return memberCcode;
    }

    public void setMemberCcode(String memberCcode) {
        this.memberCcode = memberCcode;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getMemberContact() {
        return memberContact;
    }

    public void setMemberContact(String memberContact) {
        this.memberContact = memberContact;
    }

    public String getMemberContactPhone() {
        return memberContactPhone;
    }

    public void setMemberContactPhone(String memberContactPhone) {
        this.memberContactPhone = memberContactPhone;
    }

    public String getMemberContactQq() {
        return memberContactQq;
    }

    public void setMemberContactQq(String memberContactQq) {
        this.memberContactQq = memberContactQq;
    }

    public String getPricesetCurrency1() {
        return pricesetCurrency1;
    }

    public void setPricesetCurrency1(String pricesetCurrency1) {
        this.pricesetCurrency1 = pricesetCurrency1;
    }

    public String getGoodsMaterial() {
        return goodsMaterial;
    }

    public void setGoodsMaterial(String goodsMaterial) {
        this.goodsMaterial = goodsMaterial;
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

    public String getGoodsSpec() {
        return goodsSpec;
    }

    public void setGoodsSpec(String goodsSpec) {
        this.goodsSpec = goodsSpec;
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

    public int getGoodsOneweight() {
        return goodsOneweight;
    }

    public void setGoodsOneweight(int goodsOneweight) {
        this.goodsOneweight = goodsOneweight;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getGoodsCodeOld() {
        return goodsCodeOld;
    }

    public void setGoodsCodeOld(String goodsCodeOld) {
        this.goodsCodeOld = goodsCodeOld;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodsClass() {
        return goodsClass;
    }

    public void setGoodsClass(String goodsClass) {
        this.goodsClass = goodsClass;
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

    public String getGoodsUnitstr() {
        return goodsUnitstr;
    }

    public void setGoodsUnitstr(String goodsUnitstr) {
        this.goodsUnitstr = goodsUnitstr;
    }

    public String getGoodsWeightstr() {
        return goodsWeightstr;
    }

    public void setGoodsWeightstr(String goodsWeightstr) {
        this.goodsWeightstr = goodsWeightstr;
    }

    public int getGoodsMinnum() {
        return goodsMinnum;
    }

    public void setGoodsMinnum(int goodsMinnum) {
        this.goodsMinnum = goodsMinnum;
    }

    public String getGoodsOdate() {
        return goodsOdate;
    }

    public void setGoodsOdate(String goodsOdate) {
        this.goodsOdate = goodsOdate;
    }

    public int getDataState() {
        return dataState;
    }

    public void setDataState(int dataState) {
        this.dataState = dataState;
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

    public String getGoodsOrdweight() {
        return goodsOrdweight;
    }

    public void setGoodsOrdweight(String goodsOrdweight) {
        this.goodsOrdweight = goodsOrdweight;
    }

    public String getGoodsTopweight() {
        return goodsTopweight;
    }

    public void setGoodsTopweight(String goodsTopweight) {
        this.goodsTopweight = goodsTopweight;
    }

    public int getChannelVer() {
        return channelVer;
    }

    public void setChannelVer(int channelVer) {
        this.channelVer = channelVer;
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

    public int getChannelTver() {
        return channelTver;
    }

    public void setChannelTver(int channelTver) {
        this.channelTver = channelTver;
    }

    public int getGoodsSort() {
        return goodsSort;
    }

    public void setGoodsSort(int goodsSort) {
        this.goodsSort = goodsSort;
    }

    public int getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(int goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public String getClasstreeCode() {
        return classtreeCode;
    }

    public void setClasstreeCode(String classtreeCode) {
        this.classtreeCode = classtreeCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getGoodsNum1() {
        return goodsNum1;
    }

    public void setGoodsNum1(String goodsNum1) {
        this.goodsNum1 = goodsNum1;
    }

    public String getGoodsSp() {
        return goodsSp;
    }

    public void setGoodsSp(String goodsSp) {
        this.goodsSp = goodsSp;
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

    public double getPricesetMakeprice() {
        return pricesetMakeprice;
    }

    public void setPricesetMakeprice(double pricesetMakeprice) {
        this.pricesetMakeprice = pricesetMakeprice;
    }

    public int getGoodsHangnum() {
        return goodsHangnum;
    }

    public void setGoodsHangnum(int goodsHangnum) {
        this.goodsHangnum = goodsHangnum;
    }

    public String getGoodsHangnum1() {
        return goodsHangnum1;
    }

    public void setGoodsHangnum1(String goodsHangnum1) {
        this.goodsHangnum1 = goodsHangnum1;
    }

    public int getGoodsHangweight() {
        return goodsHangweight;
    }

    public void setGoodsHangweight(int goodsHangweight) {
        this.goodsHangweight = goodsHangweight;
    }

    public int getGoodsAhnum() {
        return goodsAhnum;
    }

    public void setGoodsAhnum(int goodsAhnum) {
        this.goodsAhnum = goodsAhnum;
    }

    public String getGoodsAhnum1() {
        return goodsAhnum1;
    }

    public void setGoodsAhnum1(String goodsAhnum1) {
        this.goodsAhnum1 = goodsAhnum1;
    }

    public int getGoodsAhweight() {
        return goodsAhweight;
    }

    public void setGoodsAhweight(int goodsAhweight) {
        this.goodsAhweight = goodsAhweight;
    }

    public String getGoodsTopnum() {
        return goodsTopnum;
    }

    public void setGoodsTopnum(String goodsTopnum) {
        this.goodsTopnum = goodsTopnum;
    }

    public String getGoodsTopnum1() {
        return goodsTopnum1;
    }

    public void setGoodsTopnum1(String goodsTopnum1) {
        this.goodsTopnum1 = goodsTopnum1;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public long getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(long gmtModified) {
        this.gmtModified = gmtModified;
    }

    public int getGoodsSupplynum() {
        return goodsSupplynum;
    }

    public void setGoodsSupplynum(int goodsSupplynum) {
        this.goodsSupplynum = goodsSupplynum;
    }

    public String getGoodsSupplynum1() {
        return goodsSupplynum1;
    }

    public void setGoodsSupplynum1(String goodsSupplynum1) {
        this.goodsSupplynum1 = goodsSupplynum1;
    }

    public String getGoodsRemark() {
        return goodsRemark;
    }

    public void setGoodsRemark(String goodsRemark) {
        this.goodsRemark = goodsRemark;
    }

    public String getGoodsOldcode() {
        return goodsOldcode;
    }

    public void setGoodsOldcode(String goodsOldcode) {
        this.goodsOldcode = goodsOldcode;
    }

    public int getGoodsSupplyweight() {
        return goodsSupplyweight;
    }

    public void setGoodsSupplyweight(int goodsSupplyweight) {
        this.goodsSupplyweight = goodsSupplyweight;
    }

    public String getGoodsShowno() {
        return goodsShowno;
    }

    public void setGoodsShowno(String goodsShowno) {
        this.goodsShowno = goodsShowno;
    }

    public String getGoodsShowname() {
        return goodsShowname;
    }

    public void setGoodsShowname(String goodsShowname) {
        this.goodsShowname = goodsShowname;
    }

    public String getGoodsWebremark() {
        return goodsWebremark;
    }

    public void setGoodsWebremark(String goodsWebremark) {
        this.goodsWebremark = goodsWebremark;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getPricesetAllprice() {
        return pricesetAllprice;
    }

    public void setPricesetAllprice(String pricesetAllprice) {
        this.pricesetAllprice = pricesetAllprice;
    }

    public String getPricesetBaseprice() {
        return pricesetBaseprice;
    }

    public void setPricesetBaseprice(String pricesetBaseprice) {
        this.pricesetBaseprice = pricesetBaseprice;
    }

    public String getPricesetChannenprice() {
        return pricesetChannenprice;
    }

    public void setPricesetChannenprice(String pricesetChannenprice) {
        this.pricesetChannenprice = pricesetChannenprice;
    }

    public String getPricesetInsideprice() {
        return pricesetInsideprice;
    }

    public void setPricesetInsideprice(String pricesetInsideprice) {
        this.pricesetInsideprice = pricesetInsideprice;
    }

    public String getPricesetRefrice() {
        return pricesetRefrice;
    }

    public void setPricesetRefrice(String pricesetRefrice) {
        this.pricesetRefrice = pricesetRefrice;
    }

    public String getPricesetPrefprice() {
        return pricesetPrefprice;
    }

    public void setPricesetPrefprice(String pricesetPrefprice) {
        this.pricesetPrefprice = pricesetPrefprice;
    }

    public String getPricesetType() {
        return pricesetType;
    }

    public void setPricesetType(String pricesetType) {
        this.pricesetType = pricesetType;
    }

    public double getPricesetNprice() {
        return pricesetNprice;
    }

    public void setPricesetNprice(double pricesetNprice) {
        this.pricesetNprice = pricesetNprice;
    }

    public int getPricesetAsprice() {
        return pricesetAsprice;
    }

    public void setPricesetAsprice(int pricesetAsprice) {
        this.pricesetAsprice = pricesetAsprice;
    }

    public String getPricesetNprice1() {
        return pricesetNprice1;
    }

    public void setPricesetNprice1(String pricesetNprice1) {
        this.pricesetNprice1 = pricesetNprice1;
    }

    public String getPricesetPro() {
        return pricesetPro;
    }

    public void setPricesetPro(String pricesetPro) {
        this.pricesetPro = pricesetPro;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public long getGoodsSdate() {
        return goodsSdate;
    }

    public void setGoodsSdate(long goodsSdate) {
        this.goodsSdate = goodsSdate;
    }

    public long getGoodsEdate() {
        return goodsEdate;
    }

    public void setGoodsEdate(long goodsEdate) {
        this.goodsEdate = goodsEdate;
    }

    public long getGoodsHdate() {
        return goodsHdate;
    }

    public void setGoodsHdate(long goodsHdate) {
        this.goodsHdate = goodsHdate;
    }

    public String getGoodsEocode() {
        return goodsEocode;
    }

    public void setGoodsEocode(String goodsEocode) {
        this.goodsEocode = goodsEocode;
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

    public String getGoodsThdate() {
        return goodsThdate;
    }

    public void setGoodsThdate(String goodsThdate) {
        this.goodsThdate = goodsThdate;
    }

    public String getGoodsOrdnum() {
        return goodsOrdnum;
    }

    public void setGoodsOrdnum(String goodsOrdnum) {
        this.goodsOrdnum = goodsOrdnum;
    }

    public String getGoodsOrdnum1() {
        return goodsOrdnum1;
    }

    public void setGoodsOrdnum1(String goodsOrdnum1) {
        this.goodsOrdnum1 = goodsOrdnum1;
    }

    /**
     * Static, so it is called on the class rather than on an instance, and it returns the same
     * constant for every object.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public int getDataOpnextbillstate() {
        return dataOpnextbillstate;
    }

    public void setDataOpnextbillstate(int dataOpnextbillstate) {
        this.dataOpnextbillstate = dataOpnextbillstate;
    }

    public int getDataOpbillstate() {
        return dataOpbillstate;
    }

    public void setDataOpbillstate(int dataOpbillstate) {
        this.dataOpbillstate = dataOpbillstate;
    }

    /**
     * Returns the stored list itself, or null if none was set. Changes the caller makes to the
     * returned list show up in this object.
     */
    public List<GoodsDiscountInfo> getPmPromotionDiscounts() {
        return pmPromotionDiscounts;
    }

    /**
     * Keeps the caller's list by reference with no copy or null check. Passing null clears the
     * discounts, and later edits to the passed list appear here.
     */
    public void setPmPromotionDiscounts(List<GoodsDiscountInfo> pmPromotionDiscounts) {
        this.pmPromotionDiscounts = pmPromotionDiscounts;
    }

    public List<String> getSkuCodes() {
        return skuCodes;
    }

    /**
     * Follows the same reference rule as the discount setter: null is accepted and stored, and the
     * list is not copied.
     */
    public void setSkuCodes(List<String> skuCodes) {
        this.skuCodes = skuCodes;
    }

    public Integer getUserGoodsType() {
        return userGoodsType;
    }

    public void setUserGoodsType(Integer userGoodsType) {
        this.userGoodsType = userGoodsType;
    }

    public Integer getUserGoodsCount() {
        return userGoodsCount;
    }

    /**
     * Accepts null as well as zero or negative numbers, because nothing checks the value before it
     * is stored.
     */
    public void setUserGoodsCount(Integer userGoodsCount) {
        this.userGoodsCount = userGoodsCount;
    }

    public String getSaleChannel() {
        return saleChannel;
    }

    /**
     * Stores the string as given. saleChannel is independent of channelCode, channelName and
     * mschannelCode, and no code here keeps them in agreement.
     */
    public void setSaleChannel(String saleChannel) {
        this.saleChannel = saleChannel;
    }
}
