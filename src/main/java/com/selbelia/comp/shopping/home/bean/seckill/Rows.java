/*
 * Carries one promotion record for the seckill area. It holds identity codes, the time window,
 * status flags, coupon rules, channel and shop, and nested lists of discounts, ranges, conditions
 * and SKU links. Every field is public, and every getter or setter only reads or assigns one
 * field, so direct field access and accessor calls always see the same value. Nothing here
 * validates, converts or derives a value. A new object holds null references, 0 for ints and 0L
 * for longs until a caller fills it in.
 */
package com.selbelia.comp.shopping.home.bean.seckill;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

import java.util.List;

/**
 * No constructor is declared, so instances come from the implicit no-argument one, and each field
 * keeps its Java default until a setter or direct assignment changes it.
 */
public class Rows extends SerialBaseBean {

    /**
     * Java serialization compares this value with the one written into a serialized form, so
     * changing it makes earlier serialized objects fail to read back. Being public does not stop
     * serialization from finding it.
     */
    public static final long serialVersionUID = -6980527672124933747L;
    /**
     * appmanageIcode and tenantCode are plain Strings with no default or format check, and null is
     * stored as readily as any code.
     */
    public String appmanageIcode;
    public String tenantCode;
    /**
     * promotionId is an int, so it cannot hold identifiers above 2147483647. A new object reports
     * 0 here until setPromotionId runs.
     */
    public int promotionId;
    /**
     * promotionCode, promotionOldcode and promotionOcode are three independent Strings, and
     * setting one leaves the others unchanged.
     */
    public String promotionCode;
    public String promotionName;
    public String memo;
    public String promotionOldcode;
    public String promotionOcode;
    public int promotionPaytime;
    //运营下一节点
    public int dataOpnextbillstate;
    //数据状态
    public int dataState;
    //活动优先级
    public int priority;
    //营销范围对象
    public int rangeType;
    /**
     * 来源单据类型 0线上1线下
     */
    public String promotionInType;
    //是否允许使用优惠券（0：允许；1：不允许）
    public int promotionOkconf;
    //营销活动类型
    public String promotionType;
    //营销活动开始时间
    public long promotionBegintime;
    //营销活动结束时间
    public long promotionEndtime;

    /**
     * 营销活动状态 0开始1进行中2结束
     */
    public int promotionState;
    //活动创建时间
    public long gmtCreate;
    //活动修改时间
    public long gmtModified;
    //渠道编码
    public String channelCode;
    //渠道名称
    public String channelName;
    //商城编码
    public String classtreeShopcode;
    //商城名称
    public String classtreeShopname;
    //营销活动分享方式[营销活动分享方式：1朋友圈、2朋友、3订阅号、4服务号]
    public int sharetype;
    //具体商品个数
    public int woTotal;
    //具体商品个数
    public int notWoTotal;
    //1仅限使用本店优惠券 2可与其他优惠券叠加
    public int couponOnceCnums;
    //优惠券使用条件数量
    public int couponOnceNumd;
    //商品满多少元可用
    public int couponOnceNump;
    //承担方 1店铺 2 店铺&平台 3平台
    public int couponOnceNums;
    //商家类型 //0 全部 1 限定商家
    public int couponOnceNumso;
    //0 全部 1 限定商品
    public int couponOnceNumsod;
    //优惠券使用条件 0领券即用 1满足条件可用
    public int couponOnceOdate;
    //领券开始时间
    public String receiveStart;
    //领券结束时间
    public String receiveEnd;
    //优惠券批次号
    public String couponBatch;
    /**
     * promotionOstate is a String while promotionState is an int. The two are stored separately,
     * and nothing here keeps them consistent.
     */
    public String promotionOstate;
    //归属区域 0线上 1线下
    public int promotionOrgin;
    public int promotionMoling;
    /**
     * promotionUrl and promotionActurl are plain Strings whose format neither the field nor its
     * setter checks.
     */
    public String promotionUrl;
    public String promotionPcode;
    /**
     * promotionActcode and promotionActname are stored as separate values, so a name is not looked
     * up from or checked against its code.
     */
    public String promotionActcode;
    public String promotionActname;
    public String promotionActurl;
    /**
     * These lists hold their codes as Strings even though the trailing notes give numbers. A
     * membership check such as pmPromotionTerminalList.contains("0") must use the text form, and
     * each list stays null until set.
     */
    public List<String> pmPromotionTerminalList; // 投放终端 0硬终端，1代表积分，2代表奖励
    public List<String> pmPromotionDisList; // 折扣方式 0店铺，1项目，3无
    public List<String> pmPromotionTargetList; // 投放端口 0全网络，1applis，2微商城，3帮助中心
    public List<String> pmPromotionMemList; // 投放会员
    public List<String> pmPromotionSupList; // 投放供应商
    // 活动生效时间
    public String promotionShowstime;
    /**
     * promotionShowetime pairs with promotionShowstime. Both are Strings, unlike
     * promotionBegintime and promotionEndtime, which are longs, and this class converts between
     * neither.
     */
    public String promotionShowetime;
    /**
     * promotionMem is an int kept apart from pmPromotionMemList, and nothing here ties the flag to
     * the list's contents.
     */
    public int promotionMem;
    /**
     * The list assigned here is kept by reference, so later changes made through the caller's
     * variable show up through getRsSkuReDomainList.
     */
    public List<RsSkuReDomainList> rsSkuReDomainList;
    //是否可分享0否 1是
    public int promotionSup;


    /**
     * 投放端口
     */
    public int promotionTer;
    /**
     * 活动购买频率
     */
    public int promotionFrequency;
    //2 渠道活动
    public int targetType;
    //1 商品筛选 2 渠道选择
    public int activationMode;
    //-1默认值 0全部 1不包邮
    public int sendtype;
    //0 默认值 1支持退货 0不支持退货
    public int returngoodstype;
    //0 默认值 1支持退款 0不支持退款
    public int refundtype;
    /**
     * Like the other lists, these three typed lists are null on a new object, so code that
     * iterates them must check for null first.
     */
    public List<PmPromotionDiscountList> pmPromotionDiscountList;
    public List<PmPromotionRangeList> pmPromotionRangeList;
    /**
     * delPmPromotionRangeList is a single String beside the typed pmPromotionRangeList, and this
     * class never parses it or relates one to the other.
     */
    public String delPmPromotionRangeList;
    public List<PmPromotionConditionList> pmPromotionConditionList;
    /**
     * ocShoppingGoodsList is held as one String, not a List, and any splitting or parsing of it
     * happens outside this class.
     */
    public String ocShoppingGoodsList;
    public String goodsClass;
    /**
     * The member, pb and memberC code-and-name pairs are each stored independently, with no check
     * that a name matches its code.
     */
    public String memberCode;
    public String memberName;
    public String pbCode;
    public String pbName;
    public String memberCcode;
    public String memberCname;

    /**
     * Returns the stored int as is. A new object returns 0, a value the field comment does not
     * list among its modes.
     */
    public int getActivationMode() {
        return activationMode;
    }

    public String getAppmanageIcode() {
        return appmanageIcode;
    }

    /**
     * Returns the channel code exactly as assigned, which is null if it was never set.
     */
    public String getChannelCode() {
        return channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getClasstreeShopcode() {
        return classtreeShopcode;
    }

    public String getClasstreeShopname() {
        return classtreeShopname;
    }

    public String getCouponBatch() {
        return couponBatch;
    }

    /**
     * Reads a field declared just below this method. Java resolves fields by name regardless of
     * their position in the class, so this order is legal.
     */
    public String getCouponBatchCode() {
        return couponBatchCode;
    }

    /**
     * couponBatchCode is a separate field from couponBatch, and each setter writes only its own
     * field.
     */
    public String couponBatchCode;


    public int getCouponOnceCnums() {
        return couponOnceCnums;
    }

    public int getCouponOnceNumd() {
        return couponOnceNumd;
    }

    public int getCouponOnceNump() {
        return couponOnceNump;
    }

    public int getCouponOnceNums() {

        return couponOnceNums;
    }

    public int getCouponOnceNumso() {
        return couponOnceNumso;
    }

    public int getCouponOnceNumsod() {
        return couponOnceNumsod;
    }

    public int getCouponOnceOdate() {
        return couponOnceOdate;
    }

    public int getDataOpnextbillstate() {
        return dataOpnextbillstate;
    }

    public int getDataState() {
        return dataState;
    }

    public String getDelPmPromotionRangeList() {
        return delPmPromotionRangeList;
    }

    /**
     * Returns the raw long as stored, and no unit or time zone is applied in this class.
     */
    public long getGmtCreate() {
        return gmtCreate;
    }

    public long getGmtModified() {
        return gmtModified;
    }

    public String getGoodsClass() {
        return goodsClass;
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

    public String getMemo() {
        return memo;
    }

    public int getNotWoTotal() {
        return notWoTotal;
    }

    public String getOcShoppingGoodsList() {
        return ocShoppingGoodsList;
    }

    public String getPbCode() {
        return pbCode;
    }

    public String getPbName() {
        return pbName;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes elements
     * changes this object's contents.
     */
    public List<PmPromotionConditionList> getPmPromotionConditionList() {
        return pmPromotionConditionList;
    }

    public List<String> getPmPromotionDisList() {
        return pmPromotionDisList;
    }

    public List<PmPromotionDiscountList> getPmPromotionDiscountList() {
        return pmPromotionDiscountList;
    }

    public List<String> getPmPromotionMemList() {
        return pmPromotionMemList;
    }

    public List<PmPromotionRangeList> getPmPromotionRangeList() {
        return pmPromotionRangeList;
    }

    public List<String> getPmPromotionSupList() {
        return pmPromotionSupList;
    }

    public List<String> getPmPromotionTargetList() {
        return pmPromotionTargetList;
    }

    public List<String> getPmPromotionTerminalList() {
        return pmPromotionTerminalList;
    }

    /**
     * Returns the stored priority, and no ordering or comparison between promotions happens in
     * this class.
     */
    public int getPriority() {
        return priority;
    }

    public String getPromotionActcode() {
        return promotionActcode;
    }

    public String getPromotionActname() {
        return promotionActname;
    }

    public String getPromotionActurl() {
        return promotionActurl;
    }

    /**
     * Returns the value as set, with no check here that the begin time does not fall after
     * promotionEndtime.
     */
    public long getPromotionBegintime() {
        return promotionBegintime;
    }

    public String getPromotionCode() {
        return promotionCode;
    }


    public long getPromotionEndtime() {
        return promotionEndtime;
    }

    public int getPromotionFrequency() {
        return promotionFrequency;
    }

    public int getPromotionId() {
        return promotionId;
    }

    public String getPromotionInType() {
        return promotionInType;
    }

    public int getPromotionMoling() {
        return promotionMoling;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public String getPromotionOcode() {
        return promotionOcode;
    }

    public int getPromotionOkconf() {
        return promotionOkconf;
    }

    public String getPromotionOldcode() {
        return promotionOldcode;
    }

    public int getPromotionOrgin() {
        return promotionOrgin;
    }

    public String getPromotionOstate() {
        return promotionOstate;
    }

    public int getPromotionPaytime() {
        return promotionPaytime;
    }

    public String getPromotionPcode() {
        return promotionPcode;
    }

    public String getPromotionShowetime() {
        return promotionShowetime;
    }

    public String getPromotionShowstime() {
        return promotionShowstime;
    }

    /**
     * A new object returns 0 here, which the field comment lists as a state rather than as unset.
     */
    public int getPromotionState() {
        return promotionState;
    }


    public int getPromotionTer() {
        return promotionTer;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public String getPromotionUrl() {
        return promotionUrl;
    }

    public int getRangeType() {
        return rangeType;
    }

    public String getReceiveEnd() {
        return receiveEnd;
    }

    public String getReceiveStart() {
        return receiveStart;
    }

    public List<RsSkuReDomainList> getRsSkuReDomainList() {
        return rsSkuReDomainList;
    }

    /**
     * sharetype is a single int, so it holds one value at a time.
     */
    public int getSharetype() {
        return sharetype;
    }

    public int getTargetType() {
        return targetType;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    /**
     * Reads promotionDis, declared after this method. It is an int kept apart from
     * pmPromotionDisList, which holds String codes.
     */
    public int getPromotionDis() {
        return promotionDis;
    }

    /**
     * This field is written only by setPromotionDis or by direct assignment.
     */
    public int promotionDis;

    public int getPromotionSup() {
        return promotionSup;
    }

    public int getPromotionMem() {
        return promotionMem;
    }

    /**
     * The field has no initializer, so a new object returns 0 here rather than the -1 its comment
     * calls the default. The value is -1 only after setSendtype(-1) is called.
     */
    public int getSendtype() {
        return sendtype;
    }

    /**
     * A new object returns 0, which under the field comment reads the same as an explicit "not
     * supported". Likewise, getRefundtype returns 0 before setRefundtype is called.
     */
    public int getReturngoodstype() {
        return returngoodstype;
    }

    public int getRefundtype() {
        return refundtype;
    }
    public int getWoTotal() {
        return woTotal;
    }

    /**
     * Accepts any int, so values outside the two modes in the field comment are stored without
     * complaint.
     */
    public void setActivationMode(int activationMode) {
        this.activationMode = activationMode;
    }

    public void setAppmanageIcode(String appmanageIcode) {
        this.appmanageIcode = appmanageIcode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setClasstreeShopcode(String classtreeShopcode) {
        this.classtreeShopcode = classtreeShopcode;
    }

    public void setClasstreeShopname(String classtreeShopname) {
        this.classtreeShopname = classtreeShopname;
    }

    public void setCouponBatch(String couponBatch) {
        this.couponBatch = couponBatch;
    }

    public void setCouponBatchCode(String couponBatchCode) {
        this.couponBatchCode = couponBatchCode;
    }

    public void setCouponOnceCnums(int couponOnceCnums) {
        this.couponOnceCnums = couponOnceCnums;
    }

    public void setCouponOnceNumd(int couponOnceNumd) {
        this.couponOnceNumd = couponOnceNumd;
    }

    public void setCouponOnceNump(int couponOnceNump) {
        this.couponOnceNump = couponOnceNump;
    }

    public void setCouponOnceNums(int couponOnceNums) {
        this.couponOnceNums = couponOnceNums;
    }

    public void setCouponOnceNumso(int couponOnceNumso) {
        this.couponOnceNumso = couponOnceNumso;
    }

    public void setCouponOnceNumsod(int couponOnceNumsod) {
        this.couponOnceNumsod = couponOnceNumsod;
    }

    public void setCouponOnceOdate(int couponOnceOdate) {
        this.couponOnceOdate = couponOnceOdate;
    }

    public void setDataOpnextbillstate(int dataOpnextbillstate) {
        this.dataOpnextbillstate = dataOpnextbillstate;
    }

    public void setDataState(int dataState) {
        this.dataState = dataState;
    }

    public void setDelPmPromotionRangeList(String delPmPromotionRangeList) {
        this.delPmPromotionRangeList = delPmPromotionRangeList;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setGmtModified(long gmtModified) {
        this.gmtModified = gmtModified;
    }

    public void setGoodsClass(String goodsClass) {
        this.goodsClass = goodsClass;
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

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setNotWoTotal(int notWoTotal) {
        this.notWoTotal = notWoTotal;
    }

    public void setOcShoppingGoodsList(String ocShoppingGoodsList) {
        this.ocShoppingGoodsList = ocShoppingGoodsList;
    }

    public void setPbCode(String pbCode) {
        this.pbCode = pbCode;
    }

    public void setPbName(String pbName) {
        this.pbName = pbName;
    }

    /**
     * Stores the given reference as is, including null, so the caller and this object then share
     * one list.
     */
    public void setPmPromotionConditionList(List<PmPromotionConditionList> pmPromotionConditionList) {
        this.pmPromotionConditionList = pmPromotionConditionList;
    }

    public void setPmPromotionDisList(List<String> pmPromotionDisList) {
        this.pmPromotionDisList = pmPromotionDisList;
    }

    public void setPmPromotionDiscountList(List<PmPromotionDiscountList> pmPromotionDiscountList) {
        this.pmPromotionDiscountList = pmPromotionDiscountList;
    }

    public void setPmPromotionMemList(List<String> pmPromotionMemList) {
        this.pmPromotionMemList = pmPromotionMemList;
    }

    public void setPmPromotionRangeList(List<PmPromotionRangeList> pmPromotionRangeList) {
        this.pmPromotionRangeList = pmPromotionRangeList;
    }

    public void setPmPromotionSupList(List<String> pmPromotionSupList) {
        this.pmPromotionSupList = pmPromotionSupList;
    }

    public void setPmPromotionTargetList(List<String> pmPromotionTargetList) {
        this.pmPromotionTargetList = pmPromotionTargetList;
    }

    public void setPmPromotionTerminalList(List<String> pmPromotionTerminalList) {
        this.pmPromotionTerminalList = pmPromotionTerminalList;
    }

    /**
     * Stores any int, and neither negative nor duplicate priorities are rejected here.
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setPromotionActcode(String promotionActcode) {
        this.promotionActcode = promotionActcode;
    }

    public void setPromotionActname(String promotionActname) {
        this.promotionActname = promotionActname;
    }

    public void setPromotionActurl(String promotionActurl) {
        this.promotionActurl = promotionActurl;
    }

    /**
     * setPromotionBegintime and setPromotionEndtime are independent. Calling them in either order
     * gives the same state, and no check compares the two.
     */
    public void setPromotionBegintime(long promotionBegintime) {
        this.promotionBegintime = promotionBegintime;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public void setPromotionDis(int promotionDis) {
        this.promotionDis = promotionDis;
    }

    public void setPromotionEndtime(long promotionEndtime) {
        this.promotionEndtime = promotionEndtime;
    }

    public void setPromotionFrequency(int promotionFrequency) {
        this.promotionFrequency = promotionFrequency;
    }

    public void setPromotionId(int promotionId) {
        this.promotionId = promotionId;
    }

    public void setPromotionInType(String promotionInType) {
        this.promotionInType = promotionInType;
    }

    public void setPromotionMem(int promotionMem) {
        this.promotionMem = promotionMem;
    }

    public void setPromotionMoling(int promotionMoling) {
        this.promotionMoling = promotionMoling;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public void setPromotionOcode(String promotionOcode) {
        this.promotionOcode = promotionOcode;
    }

    public void setPromotionOkconf(int promotionOkconf) {
        this.promotionOkconf = promotionOkconf;
    }

    public void setPromotionOldcode(String promotionOldcode) {
        this.promotionOldcode = promotionOldcode;
    }

    public void setPromotionOrgin(int promotionOrgin) {
        this.promotionOrgin = promotionOrgin;
    }

    public void setPromotionOstate(String promotionOstate) {
        this.promotionOstate = promotionOstate;
    }

    public void setPromotionPaytime(int promotionPaytime) {
        this.promotionPaytime = promotionPaytime;
    }

    public void setPromotionPcode(String promotionPcode) {
        this.promotionPcode = promotionPcode;
    }

    public void setPromotionShowetime(String promotionShowetime) {
        this.promotionShowetime = promotionShowetime;
    }

    public void setPromotionShowstime(String promotionShowstime) {
        this.promotionShowstime = promotionShowstime;
    }

    /**
     * Stores any int, and the three states in the field comment are not enforced.
     */
    public void setPromotionState(int promotionState) {
        this.promotionState = promotionState;
    }

    public void setPromotionSup(int promotionSup) {
        this.promotionSup = promotionSup;
    }

    public void setPromotionTer(int promotionTer) {
        this.promotionTer = promotionTer;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public void setPromotionUrl(String promotionUrl) {
        this.promotionUrl = promotionUrl;
    }

    public void setRangeType(int rangeType) {
        this.rangeType = rangeType;
    }

    public void setReceiveEnd(String receiveEnd) {
        this.receiveEnd = receiveEnd;
    }

    public void setReceiveStart(String receiveStart) {
        this.receiveStart = receiveStart;
    }

    public void setRefundtype(int refundtype) {
        this.refundtype = refundtype;
    }

    public void setReturngoodstype(int returngoodstype) {
        this.returngoodstype = returngoodstype;
    }

    /**
     * Keeps the caller's list reference rather than a copy, and passing null clears the SKU links.
     */
    public void setRsSkuReDomainList(List<RsSkuReDomainList> rsSkuReDomainList) {
        this.rsSkuReDomainList = rsSkuReDomainList;
    }

    /**
     * Pass -1 here to record the default the field comment names, since a fresh object holds 0.
     */
    public void setSendtype(int sendtype) {
        this.sendtype = sendtype;
    }

    public void setSharetype(int sharetype) {
        this.sharetype = sharetype;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    /**
     * Overwrites the tenant code, and nested list elements are not updated with it.
     */
    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    /**
     * woTotal and notWoTotal are set separately, and no sum or relation between them is kept here.
     */
    public void setWoTotal(int woTotal) {
        this.woTotal = woTotal;
    }
}
