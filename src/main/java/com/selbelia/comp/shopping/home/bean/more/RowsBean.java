/*
 * Holds one product row as a flat record of public fields, each with a matching getter and setter,
 * and inherits from SerialBaseBean. No method computes anything: each getter returns its field as
 * stored, and each setter overwrites it with no check, copy or conversion. The only shared state
 * is the fields themselves, reachable both directly and through the accessors. Readers must cast
 * the Object-typed fields to the type they expect, while the int, long and double fields start at
 * zero until set. No call order is required, and any field may be read before it is written.
 */
package com.selbelia.comp.shopping.home.bean.more;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

/**
 * @function: 商品列表
 */
public class RowsBean extends SerialBaseBean {

    /**
     * When a serialized instance of this class is read back, Java serialization compares this
     * value with the one recorded in the stream and fails with InvalidClassException if they
     * differ. Changing the number therefore breaks every stored or transmitted instance. Keeping
     * it lets streams written before new fields were added still be read, with the new fields
     * taking their default values.
     */
    public static final long serialVersionUID = -4156861332355280238L;
    /**
     * Every field, this one included, is public, so code anywhere can assign it without going
     * through the setter. Any check later placed in a setter would not cover those direct writes,
     * so keep both paths in mind when tracing where a value came from. Being Object, memo accepts
     * any value and starts as null, and a reader that casts it to the wrong type gets
     * ClassCastException only at run time.
     */
    public Object memo;
    /**
     * String fields such as this one start as null, not as an empty string. A row that was never
     * filled in returns null from the getter, so callers that call methods on the result must
     * guard against that.
     */
    public String dataPic;
    /**
     * Declared String, while goodsProperty1 to goodsProperty5 further down are Object. They are
     * separate fields with separate accessors, so writing one never changes the others.
     */
    public String goodsProperty;
    public Object rsDeviceInfoReDomainList;
    public Object skuCodes;
    public String classtreeCode;
    public String channelCode;
    public Object partsnameWeightunit;
    public Object areaCode;
    public String goodsName;
    public String classtreeName;
    public Object goodsEdate;
    public Object goodsOdate;
    public Object areaName;
    /**
     * A primitive int, so an unset id reads as 0 rather than null, and a row whose id really is 0
     * cannot be told apart from one never filled in. Its range is -2147483648 to 2147483647.
     */
    public int goodsId;
    public Object goodsSpec;
    public Object memberBcode;
    public Object mschannelName;
    /**
     * Defaults to 0, so when rows are ordered by this value, unset rows tie with any row that
     * stores 0.
     */
    public int goodsSort;
    public int goodsHangnum;
    public int goodsSupplynum;
    public String goodsShowno;
    public Object dataPicpath;
    public String goodsCodeOld;
    /**
     * Stored separately from the int goodsNum field. This Object-typed field can hold null while
     * goodsNum always holds a number, so the two can disagree, and neither getter falls back to
     * the other.
     */
    public Object goodsNum1;
    public Object partsnameNumunit1;
    public Object pricesetCurrency;
    public Object productareaName;
    public Object partsnameName;
    public Object warehouseCode;
    public Object goodsUnitstr;
    public Object goodsContract;
    public String goodsRemark;
    /**
     * goodsOldcode here and goodsCodeOld above are two distinct String fields with their own
     * accessors, so a value written to one is not seen through the other.
     */
    public String goodsOldcode;
    /**
     * A primitive double that holds 0.0 until set. Arithmetic on it is binary floating point, so
     * adding 0.1 and 0.2 yields 0.30000000000000004. Comparisons and totals built from the double
     * priceset fields need rounding or a tolerance rather than exact equality.
     */
    public double pricesetNprice;
    public Object goodsThdate;
    public int goodsOneweight;
    public int goodsNum;
    public int channelTver;
    public Object goodsSeweight;
    public Object pricesetPro;
    public String goodsClass;
    /**
     * Another int that defaults to 0, so a freshly built row reports 0 here whether or not any
     * value was supplied.
     */
    public int dataState;
    public String tenantCode;
    public String memberName;
    public Object pricesetRefrice;
    public String goodsWebremark;
    public Object pricesetNprice1;
    public Object goodsTopweight;
    public int goodsOrdnum;
    public Object ginfoCode;
    public int goodsAhnum;
    public Object pricesetCurrency1;
    public Object goodsAhnum1;
    public String spuCode;
    public int goodsMinnum;
    public String memberMcode;
    public String freightTemCode;
    public String pricesetMakeshow;
    public String goodsCode;
    public Object pricesetBaseprice;
    public Object pricesetChannenprice;
    public Object goodsSupplynum1;
    public int dataOpbillstate;
    public Object memberBname;
    public int goodsTopnum;
    public Object appmanageIcode;
    public int goodsWeight;
    public Object pricesetType;
    public Object goodsEocode;
    public int goodsAhweight;
    /**
     * This field, gmtModified and goodsHdate are longs that start at 0 and can hold values past
     * the int limit of 2147483647. A value such as 3000000000 fits here but would wrap to
     * -1294967296 if cast into one of the int fields.
     */
    public long gmtCreate;
    public long gmtModified;
    public Object mschannelCode;
    public String channelName;
    public long goodsHdate;
    public String goodsSp;
    public String partsnameNumunit;
    public double pricesetAsprice;
    public Object memberContact;
    public Object warehouseName;
    public int goodsHangweight;
    public Object pricesetAllprice;
    public Object memberContactQq;
    public Object goodsBillbatch;
    public String memberCode;
    public Object goodsSdate;
    public Object saleChannel;
    public String goodsNo;
    public Object memberContactPhone;
    public String goodsPro;
    public Object goodsMaterial;
    public Object goodsDay;
    public Object pricesetInsideprice;
    public int channelVer;
    public String memberCcode;
    public int goodsOrdweight;
    public String classtreeShopcode;
    public double pricesetMakeprice;
    public String pntreeName;
    public String brandCode;
    public Object adaptersListStr;
    public String brandName;
    public String classtreeShopname;
    public int dataOpnextbillstate;
    public Object goodsDayinfo;
    public Object goodsHangnum1;
    /**
     * Although the class stands for one row, this field can itself carry a collection or any other
     * object. Because it is typed Object, the element type is not checked when a value is stored.
     */
    public Object goodsList;
    public Object goodsOrdnum1;
    public String goodsOrigin;
    public String goodsPp;
    /**
     * These five Object fields are independent of the String field goodsProperty, and no accessor
     * copies or merges between them. Code that wants all six values must call all six getters.
     */
    public Object goodsProperty1;
    public Object goodsProperty2;
    public Object goodsProperty3;
    public Object goodsProperty4;
    public Object goodsProperty5;
    public Object goodsSenum;
    public String goodsShowname;
    /**
     * Likewise, goodsSpec1 to goodsSpec5 sit beside the Object field goodsSpec with no link in
     * code, so setting goodsSpec leaves these five untouched.
     */
    public Object goodsSpec1;
    public Object goodsSpec2;
    public Object goodsSpec3;
    public Object goodsSpec4;
    public Object goodsSpec5;
    public int goodsSupplyweight;
    public Object goodsTopnum1;
    public String goodsType;
    public Object goodsWeightstr;
    public String memberCname;
    public String memberMname;
    public String pntreeCode;
    /**
     * Like the other Object-typed fields whose names begin with priceset, this one can be null.
     * The three double fields with that prefix, pricesetNprice, pricesetAsprice and
     * pricesetMakeprice, can never be null.
     */
    public Object pricesetPrefprice;

    /**
     * Returns the stored reference itself, not a copy. If it points to a mutable object, changes
     * made through the returned value are seen by this row and by anything else holding that
     * object.
     */
    public Object getMemo() {
        return memo;
    }

    /**
     * Replaces the previous value outright, null included. The old reference is dropped rather
     * than merged, so a caller that wants to extend the old value must read it, change it and
     * write it back.
     */
    public void setMemo(Object memo) {
        this.memo = memo;
    }

    public String getDataPic() {
        return dataPic;
    }

    public void setDataPic(String dataPic) {
        this.dataPic = dataPic;
    }

    public String getGoodsProperty() {
        return goodsProperty;
    }

    public void setGoodsProperty(String goodsProperty) {
        this.goodsProperty = goodsProperty;
    }

    public Object getRsDeviceInfoReDomainList() {
        return rsDeviceInfoReDomainList;
    }

    public void setRsDeviceInfoReDomainList(Object rsDeviceInfoReDomainList) {
        this.rsDeviceInfoReDomainList = rsDeviceInfoReDomainList;
    }

    public Object getSkuCodes() {
        return skuCodes;
    }

    public void setSkuCodes(Object skuCodes) {
        this.skuCodes = skuCodes;
    }

    public String getClasstreeCode() {
        return classtreeCode;
    }

    public void setClasstreeCode(String classtreeCode) {
        this.classtreeCode = classtreeCode;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Object getPartsnameWeightunit() {
        return partsnameWeightunit;
    }

    public void setPartsnameWeightunit(Object partsnameWeightunit) {
        this.partsnameWeightunit = partsnameWeightunit;
    }

    public Object getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(Object areaCode) {
        this.areaCode = areaCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getClasstreeName() {
        return classtreeName;
    }

    public void setClasstreeName(String classtreeName) {
        this.classtreeName = classtreeName;
    }

    public Object getGoodsEdate() {
        return goodsEdate;
    }

    public void setGoodsEdate(Object goodsEdate) {
        this.goodsEdate = goodsEdate;
    }

    public Object getGoodsOdate() {
        return goodsOdate;
    }

    public void setGoodsOdate(Object goodsOdate) {
        this.goodsOdate = goodsOdate;
    }

    public Object getAreaName() {
        return areaName;
    }

    public void setAreaName(Object areaName) {
        this.areaName = areaName;
    }

    public int getGoodsId() {
        return goodsId;
    }

    /**
     * Takes an int, so a caller holding a long id must narrow it first. For example, (int)
     * 3000000000L becomes -1294967296 with no error, and this setter stores that negative value as
     * given.
     */
    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public Object getGoodsSpec() {
        return goodsSpec;
    }

    public void setGoodsSpec(Object goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    public Object getMemberBcode() {
        return memberBcode;
    }

    public void setMemberBcode(Object memberBcode) {
        this.memberBcode = memberBcode;
    }

    public Object getMschannelName() {
        return mschannelName;
    }

    public void setMschannelName(Object mschannelName) {
        this.mschannelName = mschannelName;
    }

    public int getGoodsSort() {
        return goodsSort;
    }

    public void setGoodsSort(int goodsSort) {
        this.goodsSort = goodsSort;
    }

    public int getGoodsHangnum() {
        return goodsHangnum;
    }

    public void setGoodsHangnum(int goodsHangnum) {
        this.goodsHangnum = goodsHangnum;
    }

    public int getGoodsSupplynum() {
        return goodsSupplynum;
    }

    public void setGoodsSupplynum(int goodsSupplynum) {
        this.goodsSupplynum = goodsSupplynum;
    }

    public String getGoodsShowno() {
        return goodsShowno;
    }

    public void setGoodsShowno(String goodsShowno) {
        this.goodsShowno = goodsShowno;
    }

    public Object getDataPicpath() {
        return dataPicpath;
    }

    public void setDataPicpath(Object dataPicpath) {
        this.dataPicpath = dataPicpath;
    }

    public String getGoodsCodeOld() {
        return goodsCodeOld;
    }

    public void setGoodsCodeOld(String goodsCodeOld) {
        this.goodsCodeOld = goodsCodeOld;
    }

    /**
     * Reads a different field from getGoodsNum, so it may return null even when getGoodsNum
     * returns a number.
     */
    public Object getGoodsNum1() {
        return goodsNum1;
    }

    public void setGoodsNum1(Object goodsNum1) {
        this.goodsNum1 = goodsNum1;
    }

    public Object getPartsnameNumunit1() {
        return partsnameNumunit1;
    }

    public void setPartsnameNumunit1(Object partsnameNumunit1) {
        this.partsnameNumunit1 = partsnameNumunit1;
    }

    /**
     * Returns Object, which may be null, whereas pricesetMakeshow is typed String. Reading this
     * value as text needs a cast or String.valueOf, and String.valueOf turns null into the four
     * letters null.
     */
    public Object getPricesetCurrency() {
        return pricesetCurrency;
    }

    public void setPricesetCurrency(Object pricesetCurrency) {
        this.pricesetCurrency = pricesetCurrency;
    }

    public Object getProductareaName() {
        return productareaName;
    }

    public void setProductareaName(Object productareaName) {
        this.productareaName = productareaName;
    }

    public Object getPartsnameName() {
        return partsnameName;
    }

    public void setPartsnameName(Object partsnameName) {
        this.partsnameName = partsnameName;
    }

    public Object getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(Object warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public Object getGoodsUnitstr() {
        return goodsUnitstr;
    }

    public void setGoodsUnitstr(Object goodsUnitstr) {
        this.goodsUnitstr = goodsUnitstr;
    }

    public Object getGoodsContract() {
        return goodsContract;
    }

    public void setGoodsContract(Object goodsContract) {
        this.goodsContract = goodsContract;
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

    /**
     * Returns the raw double and leaves formatting for display to the caller. For example, 19.9
     * comes back as 19.9, not 19.90.
     */
    public double getPricesetNprice() {
        return pricesetNprice;
    }

    /**
     * Stores whatever double it is given, including negative numbers, NaN and infinities. NaN
     * never equals itself, so once NaN is stored, a later test getPricesetNprice() == x is false
     * for every x.
     */
    public void setPricesetNprice(double pricesetNprice) {
        this.pricesetNprice = pricesetNprice;
    }

    public Object getGoodsThdate() {
        return goodsThdate;
    }

    public void setGoodsThdate(Object goodsThdate) {
        this.goodsThdate = goodsThdate;
    }

    public int getGoodsOneweight() {
        return goodsOneweight;
    }

    public void setGoodsOneweight(int goodsOneweight) {
        this.goodsOneweight = goodsOneweight;
    }

    /**
     * Returns 0 when unset, which cannot be told apart from a stored 0.
     */
    public int getGoodsNum() {
        return goodsNum;
    }

    /**
     * Changes only this field, so goodsNum1 keeps whatever it held before.
     */
    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public int getChannelTver() {
        return channelTver;
    }

    public void setChannelTver(int channelTver) {
        this.channelTver = channelTver;
    }

    public Object getGoodsSeweight() {
        return goodsSeweight;
    }

    public void setGoodsSeweight(Object goodsSeweight) {
        this.goodsSeweight = goodsSeweight;
    }

    public Object getPricesetPro() {
        return pricesetPro;
    }

    public void setPricesetPro(Object pricesetPro) {
        this.pricesetPro = pricesetPro;
    }

    public String getGoodsClass() {
        return goodsClass;
    }

    public void setGoodsClass(String goodsClass) {
        this.goodsClass = goodsClass;
    }

    public int getDataState() {
        return dataState;
    }

    public void setDataState(int dataState) {
        this.dataState = dataState;
    }

    /**
     * Returns null until set. On an unset row, getTenantCode().equals(x) throws
     * NullPointerException, whereas x.equals(getTenantCode()) with a non-null x simply returns
     * false.
     */
    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public Object getPricesetRefrice() {
        return pricesetRefrice;
    }

    public void setPricesetRefrice(Object pricesetRefrice) {
        this.pricesetRefrice = pricesetRefrice;
    }

    public String getGoodsWebremark() {
        return goodsWebremark;
    }

    public void setGoodsWebremark(String goodsWebremark) {
        this.goodsWebremark = goodsWebremark;
    }

    public Object getPricesetNprice1() {
        return pricesetNprice1;
    }

    public void setPricesetNprice1(Object pricesetNprice1) {
        this.pricesetNprice1 = pricesetNprice1;
    }

    public Object getGoodsTopweight() {
        return goodsTopweight;
    }

    public void setGoodsTopweight(Object goodsTopweight) {
        this.goodsTopweight = goodsTopweight;
    }

    public int getGoodsOrdnum() {
        return goodsOrdnum;
    }

    public void setGoodsOrdnum(int goodsOrdnum) {
        this.goodsOrdnum = goodsOrdnum;
    }

    public Object getGinfoCode() {
        return ginfoCode;
    }

    public void setGinfoCode(Object ginfoCode) {
        this.ginfoCode = ginfoCode;
    }

    public int getGoodsAhnum() {
        return goodsAhnum;
    }

    public void setGoodsAhnum(int goodsAhnum) {
        this.goodsAhnum = goodsAhnum;
    }

    public Object getPricesetCurrency1() {
        return pricesetCurrency1;
    }

    public void setPricesetCurrency1(Object pricesetCurrency1) {
        this.pricesetCurrency1 = pricesetCurrency1;
    }

    public Object getGoodsAhnum1() {
        return goodsAhnum1;
    }

    public void setGoodsAhnum1(Object goodsAhnum1) {
        this.goodsAhnum1 = goodsAhnum1;
    }

    public String getSpuCode() {
        return spuCode;
    }

    public void setSpuCode(String spuCode) {
        this.spuCode = spuCode;
    }

    public int getGoodsMinnum() {
        return goodsMinnum;
    }

    public void setGoodsMinnum(int goodsMinnum) {
        this.goodsMinnum = goodsMinnum;
    }

    public String getMemberMcode() {
        return memberMcode;
    }

    public void setMemberMcode(String memberMcode) {
        this.memberMcode = memberMcode;
    }

    public String getFreightTemCode() {
        return freightTemCode;
    }

    public void setFreightTemCode(String freightTemCode) {
        this.freightTemCode = freightTemCode;
    }

    public String getPricesetMakeshow() {
        return pricesetMakeshow;
    }

    public void setPricesetMakeshow(String pricesetMakeshow) {
        this.pricesetMakeshow = pricesetMakeshow;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public Object getPricesetBaseprice() {
        return pricesetBaseprice;
    }

    public void setPricesetBaseprice(Object pricesetBaseprice) {
        this.pricesetBaseprice = pricesetBaseprice;
    }

    public Object getPricesetChannenprice() {
        return pricesetChannenprice;
    }

    public void setPricesetChannenprice(Object pricesetChannenprice) {
        this.pricesetChannenprice = pricesetChannenprice;
    }

    public Object getGoodsSupplynum1() {
        return goodsSupplynum1;
    }

    public void setGoodsSupplynum1(Object goodsSupplynum1) {
        this.goodsSupplynum1 = goodsSupplynum1;
    }

    public int getDataOpbillstate() {
        return dataOpbillstate;
    }

    /**
     * dataOpbillstate and dataOpnextbillstate are separate ints, each 0 by default, and setting
     * one does not change the other.
     */
    public void setDataOpbillstate(int dataOpbillstate) {
        this.dataOpbillstate = dataOpbillstate;
    }

    public Object getMemberBname() {
        return memberBname;
    }

    public void setMemberBname(Object memberBname) {
        this.memberBname = memberBname;
    }

    public int getGoodsTopnum() {
        return goodsTopnum;
    }

    public void setGoodsTopnum(int goodsTopnum) {
        this.goodsTopnum = goodsTopnum;
    }

    public Object getAppmanageIcode() {
        return appmanageIcode;
    }

    public void setAppmanageIcode(Object appmanageIcode) {
        this.appmanageIcode = appmanageIcode;
    }

    public int getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(int goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public Object getPricesetType() {
        return pricesetType;
    }

    public void setPricesetType(Object pricesetType) {
        this.pricesetType = pricesetType;
    }

    public Object getGoodsEocode() {
        return goodsEocode;
    }

    public void setGoodsEocode(Object goodsEocode) {
        this.goodsEocode = goodsEocode;
    }

    public int getGoodsAhweight() {
        return goodsAhweight;
    }

    public void setGoodsAhweight(int goodsAhweight) {
        this.goodsAhweight = goodsAhweight;
    }

    /**
     * Returns 0 until setGmtCreate is called, so in an ascending sort on this value, unset rows
     * come before any row with a positive value.
     */
    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public long getGmtModified() {
        return gmtModified;
    }

    /**
     * Independent of gmtCreate. Nothing in this class keeps this value at or after gmtCreate, so
     * any ordering between the two holds only if callers maintain it.
     */
    public void setGmtModified(long gmtModified) {
        this.gmtModified = gmtModified;
    }

    public Object getMschannelCode() {
        return mschannelCode;
    }

    public void setMschannelCode(Object mschannelCode) {
        this.mschannelCode = mschannelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public long getGoodsHdate() {
        return goodsHdate;
    }

    /**
     * Accepts the full long range, negative values included, and stores the value unchanged.
     */
    public void setGoodsHdate(long goodsHdate) {
        this.goodsHdate = goodsHdate;
    }

    public String getGoodsSp() {
        return goodsSp;
    }

    public void setGoodsSp(String goodsSp) {
        this.goodsSp = goodsSp;
    }

    public String getPartsnameNumunit() {
        return partsnameNumunit;
    }

    public void setPartsnameNumunit(String partsnameNumunit) {
        this.partsnameNumunit = partsnameNumunit;
    }

    public double getPricesetAsprice() {
        return pricesetAsprice;
    }

    /**
     * Overwrites only pricesetAsprice and leaves the other priceset fields, double or Object, as
     * they were. No total or other price is recomputed here.
     */
    public void setPricesetAsprice(double pricesetAsprice) {
        this.pricesetAsprice = pricesetAsprice;
    }

    public Object getMemberContact() {
        return memberContact;
    }

    public void setMemberContact(Object memberContact) {
        this.memberContact = memberContact;
    }

    public Object getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(Object warehouseName) {
        this.warehouseName = warehouseName;
    }

    public int getGoodsHangweight() {
        return goodsHangweight;
    }

    public void setGoodsHangweight(int goodsHangweight) {
        this.goodsHangweight = goodsHangweight;
    }

    public Object getPricesetAllprice() {
        return pricesetAllprice;
    }

    public void setPricesetAllprice(Object pricesetAllprice) {
        this.pricesetAllprice = pricesetAllprice;
    }

    public Object getMemberContactQq() {
        return memberContactQq;
    }

    public void setMemberContactQq(Object memberContactQq) {
        this.memberContactQq = memberContactQq;
    }

    public Object getGoodsBillbatch() {
        return goodsBillbatch;
    }

    public void setGoodsBillbatch(Object goodsBillbatch) {
        this.goodsBillbatch = goodsBillbatch;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public Object getGoodsSdate() {
        return goodsSdate;
    }

    public void setGoodsSdate(Object goodsSdate) {
        this.goodsSdate = goodsSdate;
    }

    public Object getSaleChannel() {
        return saleChannel;
    }

    public void setSaleChannel(Object saleChannel) {
        this.saleChannel = saleChannel;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public Object getMemberContactPhone() {
        return memberContactPhone;
    }

    public void setMemberContactPhone(Object memberContactPhone) {
        this.memberContactPhone = memberContactPhone;
    }

    public String getGoodsPro() {
        return goodsPro;
    }

    public void setGoodsPro(String goodsPro) {
        this.goodsPro = goodsPro;
    }

    public Object getGoodsMaterial() {
        return goodsMaterial;
    }

    public void setGoodsMaterial(Object goodsMaterial) {
        this.goodsMaterial = goodsMaterial;
    }

    public Object getGoodsDay() {
        return goodsDay;
    }

    public void setGoodsDay(Object goodsDay) {
        this.goodsDay = goodsDay;
    }

    public Object getPricesetInsideprice() {
        return pricesetInsideprice;
    }

    public void setPricesetInsideprice(Object pricesetInsideprice) {
        this.pricesetInsideprice = pricesetInsideprice;
    }

    public int getChannelVer() {
        return channelVer;
    }

    /**
     * Updates channelVer only. channelTver, set through setChannelTver, is a separate int and
     * keeps its old value.
     */
    public void setChannelVer(int channelVer) {
        this.channelVer = channelVer;
    }

    public String getMemberCcode() {
        return memberCcode;
    }

    public void setMemberCcode(String memberCcode) {
        this.memberCcode = memberCcode;
    }

    public int getGoodsOrdweight() {
        return goodsOrdweight;
    }

    public void setGoodsOrdweight(int goodsOrdweight) {
        this.goodsOrdweight = goodsOrdweight;
    }

    public String getClasstreeShopcode() {
        return classtreeShopcode;
    }

    public void setClasstreeShopcode(String classtreeShopcode) {
        this.classtreeShopcode = classtreeShopcode;
    }

    public double getPricesetMakeprice() {
        return pricesetMakeprice;
    }

    /**
     * The value stays exactly as passed, so 9.999 is not rounded to 10.00. Any rounding must
     * happen before the call or when the value is read.
     */
    public void setPricesetMakeprice(double pricesetMakeprice) {
        this.pricesetMakeprice = pricesetMakeprice;
    }

    public String getPntreeName() {
        return pntreeName;
    }

    public void setPntreeName(String pntreeName) {
        this.pntreeName = pntreeName;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public Object getAdaptersListStr() {
        return adaptersListStr;
    }

    public void setAdaptersListStr(Object adaptersListStr) {
        this.adaptersListStr = adaptersListStr;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getClasstreeShopname() {
        return classtreeShopname;
    }

    public void setClasstreeShopname(String classtreeShopname) {
        this.classtreeShopname = classtreeShopname;
    }

    public int getDataOpnextbillstate() {
        return dataOpnextbillstate;
    }

    public void setDataOpnextbillstate(int dataOpnextbillstate) {
        this.dataOpnextbillstate = dataOpnextbillstate;
    }

    public Object getGoodsDayinfo() {
        return goodsDayinfo;
    }

    public void setGoodsDayinfo(Object goodsDayinfo) {
        this.goodsDayinfo = goodsDayinfo;
    }

    public Object getGoodsHangnum1() {
        return goodsHangnum1;
    }

    public void setGoodsHangnum1(Object goodsHangnum1) {
        this.goodsHangnum1 = goodsHangnum1;
    }

    /**
     * Returns Object, so a caller expecting a list must cast, for example (List<?>)
     * getGoodsList(). If the stored value is something else, the cast throws ClassCastException,
     * while a null value passes the cast and fails only when used.
     */
    public Object getGoodsList() {
        return goodsList;
    }

    /**
     * Accepts any object, so nothing checks at store time that the value is a collection. Type
     * errors surface only in whatever code reads it.
     */
    public void setGoodsList(Object goodsList) {
        this.goodsList = goodsList;
    }

    public Object getGoodsOrdnum1() {
        return goodsOrdnum1;
    }

    public void setGoodsOrdnum1(Object goodsOrdnum1) {
        this.goodsOrdnum1 = goodsOrdnum1;
    }

    public String getGoodsOrigin() {
        return goodsOrigin;
    }

    public void setGoodsOrigin(String goodsOrigin) {
        this.goodsOrigin = goodsOrigin;
    }

    public String getGoodsPp() {
        return goodsPp;
    }

    public void setGoodsPp(String goodsPp) {
        this.goodsPp = goodsPp;
    }

    /**
     * Reads the first of the five numbered property fields. It returns null by default and is not
     * affected by setGoodsProperty.
     */
    public Object getGoodsProperty1() {
        return goodsProperty1;
    }

    public void setGoodsProperty1(Object goodsProperty1) {
        this.goodsProperty1 = goodsProperty1;
    }

    public Object getGoodsProperty2() {
        return goodsProperty2;
    }

    public void setGoodsProperty2(Object goodsProperty2) {
        this.goodsProperty2 = goodsProperty2;
    }

    public Object getGoodsProperty3() {
        return goodsProperty3;
    }

    public void setGoodsProperty3(Object goodsProperty3) {
        this.goodsProperty3 = goodsProperty3;
    }

    public Object getGoodsProperty4() {
        return goodsProperty4;
    }

    public void setGoodsProperty4(Object goodsProperty4) {
        this.goodsProperty4 = goodsProperty4;
    }

    public Object getGoodsProperty5() {
        return goodsProperty5;
    }

    public void setGoodsProperty5(Object goodsProperty5) {
        this.goodsProperty5 = goodsProperty5;
    }

    public Object getGoodsSenum() {
        return goodsSenum;
    }

    public void setGoodsSenum(Object goodsSenum) {
        this.goodsSenum = goodsSenum;
    }

    public String getGoodsShowname() {
        return goodsShowname;
    }

    /**
     * Changes goodsShowname only, so goodsName keeps its own value and the two can hold different
     * text for the same row.
     */
    public void setGoodsShowname(String goodsShowname) {
        this.goodsShowname = goodsShowname;
    }

    /**
     * Returns null until setGoodsSpec1 is called, because setGoodsSpec does not fill it.
     */
    public Object getGoodsSpec1() {
        return goodsSpec1;
    }

    public void setGoodsSpec1(Object goodsSpec1) {
        this.goodsSpec1 = goodsSpec1;
    }

    public Object getGoodsSpec2() {
        return goodsSpec2;
    }

    public void setGoodsSpec2(Object goodsSpec2) {
        this.goodsSpec2 = goodsSpec2;
    }

    public Object getGoodsSpec3() {
        return goodsSpec3;
    }

    public void setGoodsSpec3(Object goodsSpec3) {
        this.goodsSpec3 = goodsSpec3;
    }

    public Object getGoodsSpec4() {
        return goodsSpec4;
    }

    public void setGoodsSpec4(Object goodsSpec4) {
        this.goodsSpec4 = goodsSpec4;
    }

    public Object getGoodsSpec5() {
        return goodsSpec5;
    }

    public void setGoodsSpec5(Object goodsSpec5) {
        this.goodsSpec5 = goodsSpec5;
    }

    public int getGoodsSupplyweight() {
        return goodsSupplyweight;
    }

    /**
     * Takes an int, so fractional values cannot be stored. A caller with 2.5 must round or
     * truncate first, and (int) 2.5 gives 2.
     */
    public void setGoodsSupplyweight(int goodsSupplyweight) {
        this.goodsSupplyweight = goodsSupplyweight;
    }

    public Object getGoodsTopnum1() {
        return goodsTopnum1;
    }

    public void setGoodsTopnum1(Object goodsTopnum1) {
        this.goodsTopnum1 = goodsTopnum1;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * Object-typed, unlike the int goodsWeight. The two are separate fields, and neither is
     * derived from the other.
     */
    public Object getGoodsWeightstr() {
        return goodsWeightstr;
    }

    public void setGoodsWeightstr(Object goodsWeightstr) {
        this.goodsWeightstr = goodsWeightstr;
    }

    public String getMemberCname() {
        return memberCname;
    }

    public void setMemberCname(String memberCname) {
        this.memberCname = memberCname;
    }

    public String getMemberMname() {
        return memberMname;
    }

    public void setMemberMname(String memberMname) {
        this.memberMname = memberMname;
    }

    public String getPntreeCode() {
        return pntreeCode;
    }

    public void setPntreeCode(String pntreeCode) {
        this.pntreeCode = pntreeCode;
    }

    /**
     * Like every other getter here, it performs no lookup or calculation and returns null until
     * the matching setter has run.
     */
    public Object getPricesetPrefprice() {
        return pricesetPrefprice;
    }

    /**
     * Passing null resets the field to its initial state, since null is also its default value.
     */
    public void setPricesetPrefprice(Object pricesetPrefprice) {
        this.pricesetPrefprice = pricesetPrefprice;
    }
}
