/*
 * Holds one flat record of values as a mutable bean: every field is public and also reachable
 * through a matching getter and setter, and each of those methods only reads or assigns its own
 * field. No method calls another, so there is no required call order and no state shared beyond
 * the instance's own fields. A value written through a setter is what the getter then returns, and
 * a direct field write is seen by the getter just the same. Fields typed Object accept any value,
 * so readers must check or cast them, while primitive fields start at zero rather than null.
 */
package com.selbelia.comp.shopping.home.bean.more;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

/**
 * Extends SerialBaseBean, so whatever state or behaviour that class adds is inherited. This class
 * declares only fields and accessors and no constructor, so the compiler supplies a no-argument
 * one. Every field starts at its Java default: null for String and Object, 0 for int and long, 0.0
 * for double.
 */
public class ListBean extends SerialBaseBean {
    /**
     * When the class is Serializable, Java serialization looks up a static final long field with
     * this exact name, whatever its access modifier. Keeping the value fixed lets streams written
     * with it still be read, and changing it makes reading them fail with InvalidClassException.
     */
    public static final long serialVersionUID = -3599335389541367539L;
    /**
     * Typed Object rather than String, so it can hold a string, a number, a collection or null
     * alike. Callers must test with instanceof before casting, because a wrong cast throws
     * ClassCastException where the value is used, not where it was stored.
     */
    public Object adaptersListStr;
    public Object appmanageIcode;
    public Object areaCode;
    public Object areaName;
    /**
     * The String fields here keep whatever text or null a caller stores; nothing trims, checks or
     * normalises them on the way in or out.
     */
    public String brandCode;
    public String brandName;
    public String channelCode;
    public String channelName;
    /**
     * An int cannot hold null, so a record where this was never set reads back as 0 and cannot be
     * told apart from an explicit 0.
     */
    public int channelTver;
    public int channelVer;
    /**
     * Only part of the fields is declared in this top block; the rest, starting with
     * classtreeShopcode, follow the setters at the end of the class. Java lets methods refer to
     * fields declared later, so the split does not change behaviour.
     */
    public String classtreeCode;
    public String classtreeName;

    /**
     * Returns the stored reference itself, not a copy; if it points to a mutable object, changes
     * made through the returned value show up in this bean too.
     */
    public Object getAdaptersListStr() {
        return adaptersListStr;
    }

    public Object getAppmanageIcode() {
        return appmanageIcode;
    }

    public Object getAreaCode() {
        return areaCode;
    }

    public Object getAreaName() {
        return areaName;
    }

    /**
     * Accessor names follow the JavaBeans pattern of get or set plus the capitalised property
     * name, so bean tools map getBrandCode to the property brandCode. Renaming an accessor renames
     * the property those tools see, even if the field keeps its name.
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

    /**
     * Returns the primitive directly, so it can never yield null; a fresh bean reports 0 here.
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

    public String getClasstreeName() {
        return classtreeName;
    }

    /**
     * Reads a field declared at the bottom of the class; it behaves exactly like the getters for
     * fields declared at the top.
     */
    public String getClasstreeShopcode() {
        return classtreeShopcode;
    }

    public String getClasstreeShopname() {
        return classtreeShopname;
    }

    /**
     * dataOpbillstate and dataOpnextbillstate are two separate ints. Nothing here links them, so
     * any relation between them has to be kept by the code that sets them.
     */
    public int getDataOpbillstate() {
        return dataOpbillstate;
    }

    public int getDataOpnextbillstate() {
        return dataOpnextbillstate;
    }

    public String getDataPic() {
        return dataPic;
    }

    /**
     * dataPic is a String while dataPicpath is Object; they are independent fields, and setting
     * one leaves the other untouched.
     */
    public Object getDataPicpath() {
        return dataPicpath;
    }

    public int getDataState() {
        return dataState;
    }

    public String getFreightTemCode() {
        return freightTemCode;
    }

    public Object getGinfoCode() {
        return ginfoCode;
    }

    /**
     * Returns a long, so values outside the int range keep full precision. For example, 3000000000
     * comes back intact, but casting it to int would give -1294967296.
     */
    public long getGmtCreate() {
        return gmtCreate;
    }

    public long getGmtModified() {
        return gmtModified;
    }

    public int getGoodsAhnum() {
        return goodsAhnum;
    }

    /**
     * goodsAhnum is an int while goodsAhnum1 is an Object; the trailing 1 marks a separate field,
     * so reading one tells nothing about the other. The same pairing recurs for the Hangnum, Num,
     * Ordnum, Supplynum and Topnum fields.
     */
    public Object getGoodsAhnum1() {
        return goodsAhnum1;
    }

    public int getGoodsAhweight() {
        return goodsAhweight;
    }

    public Object getGoodsBillbatch() {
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

    public Object getGoodsContract() {
        return goodsContract;
    }

    public Object getGoodsDay() {
        return goodsDay;
    }

    public Object getGoodsDayinfo() {
        return goodsDayinfo;
    }

    public Object getGoodsEdate() {
        return goodsEdate;
    }

    public Object getGoodsEocode() {
        return goodsEocode;
    }

    public int getGoodsHangnum() {
        return goodsHangnum;
    }

    public Object getGoodsHangnum1() {
        return goodsHangnum1;
    }

    public int getGoodsHangweight() {
        return goodsHangweight;
    }

    public long getGoodsHdate() {
        return goodsHdate;
    }

    /**
     * An int id, so a bean that was never filled reports 0 rather than null.
     */
    public int getGoodsId() {
        return goodsId;
    }

    public Object getGoodsList() {
        return goodsList;
    }

    public Object getGoodsMaterial() {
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

    public Object getGoodsNum1() {
        return goodsNum1;
    }

    public Object getGoodsOdate() {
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

    public Object getGoodsOrdnum1() {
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

    /**
     * goodsProperty is a String, while goodsProperty1 through goodsProperty5 are Object. Each
     * numbered field has its own getter and setter, with no array or loop tying them together, so
     * adding another means adding a field, a getter and a setter by hand.
     */
    public String getGoodsProperty() {
        return goodsProperty;
    }

    public Object getGoodsProperty1() {
        return goodsProperty1;
    }

    public Object getGoodsProperty2() {
        return goodsProperty2;
    }

    public Object getGoodsProperty3() {
        return goodsProperty3;
    }

    public Object getGoodsProperty4() {
        return goodsProperty4;
    }

    public Object getGoodsProperty5() {
        return goodsProperty5;
    }

    public String getGoodsRemark() {
        return goodsRemark;
    }

    public Object getGoodsSdate() {
        return goodsSdate;
    }

    public Object getGoodsSenum() {
        return goodsSenum;
    }

    public Object getGoodsSeweight() {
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

    /**
     * goodsSpec and goodsSpec1 through goodsSpec5 are all Object, and each is read and written on
     * its own with no shared storage.
     */
    public Object getGoodsSpec() {
        return goodsSpec;
    }

    public Object getGoodsSpec1() {
        return goodsSpec1;
    }

    public Object getGoodsSpec2() {
        return goodsSpec2;
    }

    public Object getGoodsSpec3() {
        return goodsSpec3;
    }

    public Object getGoodsSpec4() {
        return goodsSpec4;
    }

    public Object getGoodsSpec5() {
        return goodsSpec5;
    }

    public int getGoodsSupplynum() {
        return goodsSupplynum;
    }

    public Object getGoodsSupplynum1() {
        return goodsSupplynum1;
    }

    public int getGoodsSupplyweight() {
        return goodsSupplyweight;
    }

    public Object getGoodsThdate() {
        return goodsThdate;
    }

    public int getGoodsTopnum() {
        return goodsTopnum;
    }

    public Object getGoodsTopnum1() {
        return goodsTopnum1;
    }

    /**
     * Returns Object, whereas goodsSupplyweight, read just above, is an int. Code combining the
     * two must cast or convert this value first, and must handle null.
     */
    public Object getGoodsTopweight() {
        return goodsTopweight;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public Object getGoodsUnitstr() {
        return goodsUnitstr;
    }

    public String getGoodsWebremark() {
        return goodsWebremark;
    }

    /**
     * goodsWeight is an int while goodsWeightstr, read next, is an Object. Storing one does not
     * update the other, so they can disagree.
     */
    public int getGoodsWeight() {
        return goodsWeight;
    }

    public Object getGoodsWeightstr() {
        return goodsWeightstr;
    }

    /**
     * The member group mixes Object fields, such as memberBcode and the contact fields, with
     * String fields, such as memberCcode and memberName. Only the String ones can be read without
     * a cast.
     */
    public Object getMemberBcode() {
        return memberBcode;
    }

    public Object getMemberBname() {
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

    public Object getMemberContact() {
        return memberContact;
    }

    public Object getMemberContactPhone() {
        return memberContactPhone;
    }

    public Object getMemberContactQq() {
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

    public Object getMemo() {
        return memo;
    }

    public Object getMschannelCode() {
        return mschannelCode;
    }

    public Object getMschannelName() {
        return mschannelName;
    }

    public Object getPartsnameName() {
        return partsnameName;
    }

    public String getPartsnameNumunit() {
        return partsnameNumunit;
    }

    public Object getPartsnameNumunit1() {
        return partsnameNumunit1;
    }

    public Object getPartsnameWeightunit() {
        return partsnameWeightunit;
    }

    public String getPntreeCode() {
        return pntreeCode;
    }

    public String getPntreeName() {
        return pntreeName;
    }

    /**
     * Price values mix types: pricesetAsprice, pricesetMakeprice and pricesetNprice are double,
     * pricesetMakeshow is String, and the others are Object. On a fresh bean the doubles read 0.0
     * and the Object ones null.
     */
    public Object getPricesetAllprice() {
        return pricesetAllprice;
    }

    public double getPricesetAsprice() {
        return pricesetAsprice;
    }

    public Object getPricesetBaseprice() {
        return pricesetBaseprice;
    }

    public Object getPricesetChannenprice() {
        return pricesetChannenprice;
    }

    public Object getPricesetCurrency() {
        return pricesetCurrency;
    }

    public Object getPricesetCurrency1() {
        return pricesetCurrency1;
    }

    public Object getPricesetInsideprice() {
        return pricesetInsideprice;
    }

    public double getPricesetMakeprice() {
        return pricesetMakeprice;
    }

    public String getPricesetMakeshow() {
        return pricesetMakeshow;
    }

    public double getPricesetNprice() {
        return pricesetNprice;
    }

    /**
     * pricesetNprice is a double while pricesetNprice1 is an Object; they are stored separately,
     * and neither getter falls back to the other.
     */
    public Object getPricesetNprice1() {
        return pricesetNprice1;
    }

    public Object getPricesetPrefprice() {
        return pricesetPrefprice;
    }

    public Object getPricesetPro() {
        return pricesetPro;
    }

    /**
     * The property name bean tools derive is exactly pricesetRefrice, so only data keyed by that
     * spelling binds to this accessor.
     */
    public Object getPricesetRefrice() {
        return pricesetRefrice;
    }

    public Object getPricesetType() {
        return pricesetType;
    }

    public Object getProductareaName() {
        return productareaName;
    }

    /**
     * Declared Object, so code that iterates it must first check its runtime type and cast.
     */
    public Object getRsDeviceInfoReDomainList() {
        return rsDeviceInfoReDomainList;
    }

    public Object getSaleChannel() {
        return saleChannel;
    }

    public Object getSkuCodes() {
        return skuCodes;
    }

    public String getSpuCode() {
        return spuCode;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public Object getWarehouseCode() {
        return warehouseCode;
    }

    public Object getWarehouseName() {
        return warehouseName;
    }

    /**
     * Assigns the argument as given, with no null check, trimming or copy. Passing null clears the
     * field, and a mutable object passed in stays shared with the caller.
     */
    public void setAdaptersListStr(Object adaptersListStr) {
        this.adaptersListStr = adaptersListStr;
    }

    public void setAppmanageIcode(Object appmanageIcode) {
        this.appmanageIcode = appmanageIcode;
    }

    public void setAreaCode(Object areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(Object areaName) {
        this.areaName = areaName;
    }

    /**
     * The setter and the public field write the same storage. A direct assignment to brandCode
     * skips this method, so any logic placed here would not run for such writes.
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

    /**
     * Takes a primitive int; passing an Integer unboxes it automatically and throws
     * NullPointerException if that Integer is null.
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

    public void setClasstreeName(String classtreeName) {
        this.classtreeName = classtreeName;
    }

    /**
     * Writes a field declared at the end of the class; declaration order has no effect on this
     * assignment.
     */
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

    public void setDataPicpath(Object dataPicpath) {
        this.dataPicpath = dataPicpath;
    }

    public void setDataState(int dataState) {
        this.dataState = dataState;
    }

    public void setFreightTemCode(String freightTemCode) {
        this.freightTemCode = freightTemCode;
    }

    public void setGinfoCode(Object ginfoCode) {
        this.ginfoCode = ginfoCode;
    }

    /**
     * Takes a long, so an int argument widens automatically (5 becomes 5L), but a double argument
     * needs an explicit cast.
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

    /**
     * Accepts any Object, including a boxed number or a string. Nothing checks the type, so a
     * mistyped value only shows up when a reader casts it.
     */
    public void setGoodsAhnum1(Object goodsAhnum1) {
        this.goodsAhnum1 = goodsAhnum1;
    }

    public void setGoodsAhweight(int goodsAhweight) {
        this.goodsAhweight = goodsAhweight;
    }

    public void setGoodsBillbatch(Object goodsBillbatch) {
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

    public void setGoodsContract(Object goodsContract) {
        this.goodsContract = goodsContract;
    }

    public void setGoodsDay(Object goodsDay) {
        this.goodsDay = goodsDay;
    }

    public void setGoodsDayinfo(Object goodsDayinfo) {
        this.goodsDayinfo = goodsDayinfo;
    }

    public void setGoodsEdate(Object goodsEdate) {
        this.goodsEdate = goodsEdate;
    }

    public void setGoodsEocode(Object goodsEocode) {
        this.goodsEocode = goodsEocode;
    }

    public void setGoodsHangnum(int goodsHangnum) {
        this.goodsHangnum = goodsHangnum;
    }

    public void setGoodsHangnum1(Object goodsHangnum1) {
        this.goodsHangnum1 = goodsHangnum1;
    }

    public void setGoodsHangweight(int goodsHangweight) {
        this.goodsHangweight = goodsHangweight;
    }

    public void setGoodsHdate(long goodsHdate) {
        this.goodsHdate = goodsHdate;
    }

    /**
     * Sets the int id with no range check; negative values and 0 are stored like any other.
     */
    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsList(Object goodsList) {
        this.goodsList = goodsList;
    }

    public void setGoodsMaterial(Object goodsMaterial) {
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

    public void setGoodsNum1(Object goodsNum1) {
        this.goodsNum1 = goodsNum1;
    }

    public void setGoodsOdate(Object goodsOdate) {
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

    public void setGoodsOrdnum1(Object goodsOrdnum1) {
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

    /**
     * Sets only goodsProperty1; goodsProperty and the other numbered property fields keep their
     * current values.
     */
    public void setGoodsProperty1(Object goodsProperty1) {
        this.goodsProperty1 = goodsProperty1;
    }

    public void setGoodsProperty2(Object goodsProperty2) {
        this.goodsProperty2 = goodsProperty2;
    }

    public void setGoodsProperty3(Object goodsProperty3) {
        this.goodsProperty3 = goodsProperty3;
    }

    public void setGoodsProperty4(Object goodsProperty4) {
        this.goodsProperty4 = goodsProperty4;
    }

    public void setGoodsProperty5(Object goodsProperty5) {
        this.goodsProperty5 = goodsProperty5;
    }

    public void setGoodsRemark(String goodsRemark) {
        this.goodsRemark = goodsRemark;
    }

    public void setGoodsSdate(Object goodsSdate) {
        this.goodsSdate = goodsSdate;
    }

    public void setGoodsSenum(Object goodsSenum) {
        this.goodsSenum = goodsSenum;
    }

    public void setGoodsSeweight(Object goodsSeweight) {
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

    public void setGoodsSpec(Object goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    public void setGoodsSpec1(Object goodsSpec1) {
        this.goodsSpec1 = goodsSpec1;
    }

    public void setGoodsSpec2(Object goodsSpec2) {
        this.goodsSpec2 = goodsSpec2;
    }

    public void setGoodsSpec3(Object goodsSpec3) {
        this.goodsSpec3 = goodsSpec3;
    }

    public void setGoodsSpec4(Object goodsSpec4) {
        this.goodsSpec4 = goodsSpec4;
    }

    public void setGoodsSpec5(Object goodsSpec5) {
        this.goodsSpec5 = goodsSpec5;
    }

    /**
     * Stores the int as given; goodsSupplynum1 and goodsSupplyweight are separate fields and are
     * not changed here.
     */
    public void setGoodsSupplynum(int goodsSupplynum) {
        this.goodsSupplynum = goodsSupplynum;
    }

    public void setGoodsSupplynum1(Object goodsSupplynum1) {
        this.goodsSupplynum1 = goodsSupplynum1;
    }

    public void setGoodsSupplyweight(int goodsSupplyweight) {
        this.goodsSupplyweight = goodsSupplyweight;
    }

    public void setGoodsThdate(Object goodsThdate) {
        this.goodsThdate = goodsThdate;
    }

    public void setGoodsTopnum(int goodsTopnum) {
        this.goodsTopnum = goodsTopnum;
    }

    public void setGoodsTopnum1(Object goodsTopnum1) {
        this.goodsTopnum1 = goodsTopnum1;
    }

    public void setGoodsTopweight(Object goodsTopweight) {
        this.goodsTopweight = goodsTopweight;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setGoodsUnitstr(Object goodsUnitstr) {
        this.goodsUnitstr = goodsUnitstr;
    }

    public void setGoodsWebremark(String goodsWebremark) {
        this.goodsWebremark = goodsWebremark;
    }

    public void setGoodsWeight(int goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public void setGoodsWeightstr(Object goodsWeightstr) {
        this.goodsWeightstr = goodsWeightstr;
    }

    /**
     * Object parameter, so any value or null is accepted and stored unchanged.
     */
    public void setMemberBcode(Object memberBcode) {
        this.memberBcode = memberBcode;
    }

    public void setMemberBname(Object memberBname) {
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

    public void setMemberContact(Object memberContact) {
        this.memberContact = memberContact;
    }

    public void setMemberContactPhone(Object memberContactPhone) {
        this.memberContactPhone = memberContactPhone;
    }

    public void setMemberContactQq(Object memberContactQq) {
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

    public void setMemo(Object memo) {
        this.memo = memo;
    }

    public void setMschannelCode(Object mschannelCode) {
        this.mschannelCode = mschannelCode;
    }

    public void setMschannelName(Object mschannelName) {
        this.mschannelName = mschannelName;
    }

    public void setPartsnameName(Object partsnameName) {
        this.partsnameName = partsnameName;
    }

    public void setPartsnameNumunit(String partsnameNumunit) {
        this.partsnameNumunit = partsnameNumunit;
    }

    public void setPartsnameNumunit1(Object partsnameNumunit1) {
        this.partsnameNumunit1 = partsnameNumunit1;
    }

    public void setPartsnameWeightunit(Object partsnameWeightunit) {
        this.partsnameWeightunit = partsnameWeightunit;
    }

    public void setPntreeCode(String pntreeCode) {
        this.pntreeCode = pntreeCode;
    }

    public void setPntreeName(String pntreeName) {
        this.pntreeName = pntreeName;
    }

    public void setPricesetAllprice(Object pricesetAllprice) {
        this.pricesetAllprice = pricesetAllprice;
    }

    /**
     * An int or long argument widens to double here. A long above 2^53 can lose its lowest digits
     * in that conversion; for example, 9007199254740993 is stored as 9007199254740992.0.
     */
    public void setPricesetAsprice(double pricesetAsprice) {
        this.pricesetAsprice = pricesetAsprice;
    }

    public void setPricesetBaseprice(Object pricesetBaseprice) {
        this.pricesetBaseprice = pricesetBaseprice;
    }

    public void setPricesetChannenprice(Object pricesetChannenprice) {
        this.pricesetChannenprice = pricesetChannenprice;
    }

    public void setPricesetCurrency(Object pricesetCurrency) {
        this.pricesetCurrency = pricesetCurrency;
    }

    public void setPricesetCurrency1(Object pricesetCurrency1) {
        this.pricesetCurrency1 = pricesetCurrency1;
    }

    public void setPricesetInsideprice(Object pricesetInsideprice) {
        this.pricesetInsideprice = pricesetInsideprice;
    }

    public void setPricesetMakeprice(double pricesetMakeprice) {
        this.pricesetMakeprice = pricesetMakeprice;
    }

    /**
     * The only price-related setter that takes a String; the stored text is kept apart from the
     * numeric price fields.
     */
    public void setPricesetMakeshow(String pricesetMakeshow) {
        this.pricesetMakeshow = pricesetMakeshow;
    }

    public void setPricesetNprice(double pricesetNprice) {
        this.pricesetNprice = pricesetNprice;
    }

    public void setPricesetNprice1(Object pricesetNprice1) {
        this.pricesetNprice1 = pricesetNprice1;
    }

    public void setPricesetPrefprice(Object pricesetPrefprice) {
        this.pricesetPrefprice = pricesetPrefprice;
    }

    public void setPricesetPro(Object pricesetPro) {
        this.pricesetPro = pricesetPro;
    }

    public void setPricesetRefrice(Object pricesetRefrice) {
        this.pricesetRefrice = pricesetRefrice;
    }

    public void setPricesetType(Object pricesetType) {
        this.pricesetType = pricesetType;
    }

    public void setProductareaName(Object productareaName) {
        this.productareaName = productareaName;
    }

    /**
     * Stores whatever object is passed without inspecting it; a collection passed in stays shared
     * with the caller, so later changes to it are visible through this bean.
     */
    public void setRsDeviceInfoReDomainList(Object rsDeviceInfoReDomainList) {
        this.rsDeviceInfoReDomainList = rsDeviceInfoReDomainList;
    }

    public void setSaleChannel(Object saleChannel) {
        this.saleChannel = saleChannel;
    }

    public void setSkuCodes(Object skuCodes) {
        this.skuCodes = skuCodes;
    }

    public void setSpuCode(String spuCode) {
        this.spuCode = spuCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public void setWarehouseCode(Object warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    /**
     * Last setter; the fields declared below are the ones read and written by the accessors above
     * that are not declared in the top block.
     */
    public void setWarehouseName(Object warehouseName) {
        this.warehouseName = warehouseName;
    }

    /**
     * Remaining fields, declared after the methods. None has an initializer, so their position has
     * no effect and each starts at its type's default.
     */
    public String classtreeShopcode;
    public String classtreeShopname;
    public int dataOpbillstate;
    public int dataOpnextbillstate;
    public String dataPic;
    public Object dataPicpath;
    public int dataState;
    public String freightTemCode;
    public Object ginfoCode;
    /**
     * gmtCreate and gmtModified are long, so they read 0L on a fresh bean and hold values wider
     * than int range without overflow.
     */
    public long gmtCreate;
    public long gmtModified;
    public int goodsAhnum;
    public Object goodsAhnum1;
    public int goodsAhweight;
    public Object goodsBillbatch;
    public String goodsClass;
    public String goodsCode;
    public String goodsCodeOld;
    public Object goodsContract;
    public Object goodsDay;
    public Object goodsDayinfo;
    public Object goodsEdate;
    public Object goodsEocode;
    public int goodsHangnum;
    public Object goodsHangnum1;
    public int goodsHangweight;
    public long goodsHdate;
    /**
     * Public, so code can assign goodsId directly without calling setGoodsId; both routes leave
     * the same value behind.
     */
    public int goodsId;
    public Object goodsList;
    public Object goodsMaterial;
    public int goodsMinnum;
    public String goodsName;
    public String goodsNo;
    public int goodsNum;
    public Object goodsNum1;
    public Object goodsOdate;
    public String goodsOldcode;
    public int goodsOneweight;
    public int goodsOrdnum;
    public Object goodsOrdnum1;
    public int goodsOrdweight;
    public String goodsOrigin;
    public String goodsPp;
    public String goodsPro;
    /**
     * goodsProperty is a String, unlike its numbered Object siblings declared just below it.
     */
    public String goodsProperty;
    public Object goodsProperty1;
    public Object goodsProperty2;
    public Object goodsProperty3;
    public Object goodsProperty4;
    public Object goodsProperty5;
    public String goodsRemark;
    public Object goodsSdate;
    public Object goodsSenum;
    public Object goodsSeweight;
    public String goodsShowname;
    public String goodsShowno;
    public int goodsSort;
    public String goodsSp;
    /**
     * goodsSpec and its numbered siblings are all Object and default to null.
     */
    public Object goodsSpec;
    public Object goodsSpec1;
    public Object goodsSpec2;
    public Object goodsSpec3;
    public Object goodsSpec4;
    public Object goodsSpec5;
    public int goodsSupplynum;
    public Object goodsSupplynum1;
    public int goodsSupplyweight;
    public Object goodsThdate;
    public int goodsTopnum;
    public Object goodsTopnum1;
    public Object goodsTopweight;
    public String goodsType;
    public Object goodsUnitstr;
    public String goodsWebremark;
    public int goodsWeight;
    public Object goodsWeightstr;
    /**
     * Member fields; the ones typed Object default to null, and the String ones default to null as
     * well.
     */
    public Object memberBcode;
    public Object memberBname;
    public String memberCcode;
    public String memberCname;
    public String memberCode;
    public Object memberContact;
    public Object memberContactPhone;
    public Object memberContactQq;
    public String memberMcode;
    public String memberMname;
    public String memberName;
    public Object memo;
    public Object mschannelCode;
    public Object mschannelName;
    public Object partsnameName;
    public String partsnameNumunit;
    public Object partsnameNumunit1;
    public Object partsnameWeightunit;
    public String pntreeCode;
    public String pntreeName;
    public Object pricesetAllprice;
    /**
     * pricesetAsprice is a primitive double, so it defaults to 0.0 and cannot be null.
     */
    public double pricesetAsprice;
    public Object pricesetBaseprice;
    public Object pricesetChannenprice;
    public Object pricesetCurrency;
    public Object pricesetCurrency1;
    public Object pricesetInsideprice;
    public double pricesetMakeprice;
    public String pricesetMakeshow;
    public double pricesetNprice;
    public Object pricesetNprice1;
    public Object pricesetPrefprice;
    public Object pricesetPro;
    public Object pricesetRefrice;
    public Object pricesetType;
    public Object productareaName;
    /**
     * An Object reference that starts as null; nothing in this class creates or fills it.
     */
    public Object rsDeviceInfoReDomainList;
    public Object saleChannel;
    public Object skuCodes;
    public String spuCode;
    public String tenantCode;
    public Object warehouseCode;
    /**
     * Last field; any field added here needs its own getter and setter above for bean tools to see
     * it as a property.
     */
    public Object warehouseName;

}
