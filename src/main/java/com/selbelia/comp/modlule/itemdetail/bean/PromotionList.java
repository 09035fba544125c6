/*
 * Holds one promotion record as a flat set of public String fields, each with one plain getter and
 * one plain setter and nothing else. No field is parsed, checked or derived from another: a value
 * goes in through a setter or a direct field write and comes back unchanged through the matching
 * getter or field read. Both routes touch the same field, so code that mixes them sees the same
 * state. The class extends SerialBaseBean and declares a serialVersionUID, so its field layout
 * matters wherever instances are stored or sent in Java serialized form.
 */
package com.selbelia.comp.modlule.itemdetail.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

public class PromotionList extends SerialBaseBean{

	/**
	 * If the base type is serializable, Java serialization checks this constant when reading an
	 * instance back, and changing it makes earlier serialized forms unreadable. It is declared
	 * public, so other code can read it as well.
	 */
	public static final long serialVersionUID = 6290392822865739813L;
	/**
	 * Every field is a String, including the time, amount and priority fields, so any numeric or
	 * date handling is left to the caller and malformed text is stored without complaint.
	 */
	public String promotionCode;
	public String activationMode;
	public String tenantCode;
	public String promotionName;
	/**
	 * Begin and end times are text here, whereas Seckill keeps its times as long values; this
	 * class does no conversion between the two forms.
	 */
	public String promotionBegintime;
	public String promotionEndtime;
	public String promotionMoling;
	public String promotionOkconf;
	public String promotionState;
	public String promotionOrgin;
	public String promotionInType;
	public String promotionPcode;
	public String promotionFrequency;
	public String promotionType;
	public String promotionPaytime;
	public String promotionTer;
	public String promotionDis;
	public String promotionMem;
	public String promotionUrl;
	public String memberCode;
	public String memberName;
	public String channelCode;
	public String channelName;
	public String appmanageIcode;
	public String pbCode;
	public String pbName;
	public String goodsClass;
	/**
	 * Held as text, so sorting by this value with String comparison puts "10" before "9"; convert
	 * it to a number first if order matters.
	 */
	public String priority;
	public String rangeCode;
	public String targetType;
	public String rangeType;
	public String discName;
	public String discType;
	/**
	 * Kept as text, so an amount such as "12.50" must be parsed before any arithmetic; null or
	 * non-numeric text passes through unchanged.
	 */
	public String discAmount;
	public String discStart;
	public String discEnd;
	/**
	 * These couponOnce fields differ only by suffix and all share the String type, so passing one
	 * field's value to another's setter compiles and runs without error; check the exact name when
	 * editing.
	 */
	public String couponOnceCnums;
	public String couponOnceNumso;
	public String couponOnceNums;
	public String couponOnceNump;
	public String couponOnceNumsod;
	public String couponOnceNumd;
	public String couponOnceOdate;
	public String couponBatch;

	/**
	 * These four names are all lowercase, and their accessors keep that spelling
	 * (getReturngoodstype), so JavaBean property binding sees keys such as returngoodstype and any
	 * mapping by property name must use the same spelling.
	 */
	public String returngoodstype;
	public String refundtype;
	public String sendtype;
	public String sharetype;

	public String dataOpnextbillstate;


	/**
	 * Getters come first, sorted by name, followed by setters in the same order; each returns its
	 * field directly, so a field that was never set reads as null.
	 */
	public String getActivationMode() {
		return activationMode;
	}

	public String getAppmanageIcode() {
		return appmanageIcode;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public String getChannelName() {
		return channelName;
	}

	public String getCouponBatch() {
		return couponBatch;
	}

	public String getCouponOnceCnums() {
		return couponOnceCnums;
	}

	public String getCouponOnceNumd() {
		return couponOnceNumd;
	}

	public String getCouponOnceNump() {
		return couponOnceNump;
	}

	public String getCouponOnceNums() {
		return couponOnceNums;
	}

	public String getCouponOnceNumso() {
		return couponOnceNumso;
	}

	public String getCouponOnceNumsod() {
		return couponOnceNumsod;
	}

	public String getCouponOnceOdate() {
		return couponOnceOdate;
	}

	public String getDataOpnextbillstate() {
		return dataOpnextbillstate;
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

	public String getDiscType() {
		return discType;
	}

	public String getGoodsClass() {
		return goodsClass;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public String getMemberName() {
		return memberName;
	}

	public String getPbCode() {
		return pbCode;
	}

	public String getPbName() {
		return pbName;
	}

	public String getPriority() {
		return priority;
	}

	/**
	 * Returns exactly what was stored; an unset time comes back as null rather than an empty
	 * string or a default time.
	 */
	public String getPromotionBegintime() {
		return promotionBegintime;
	}

	public String getPromotionCode() {
		return promotionCode;
	}

	public String getPromotionDis() {
		return promotionDis;
	}

	public String getPromotionEndtime() {
		return promotionEndtime;
	}

	public String getPromotionFrequency() {
		return promotionFrequency;
	}

	public String getPromotionInType() {
		return promotionInType;
	}

	public String getPromotionMem() {
		return promotionMem;
	}

	public String getPromotionMoling() {
		return promotionMoling;
	}

	public String getPromotionName() {
		return promotionName;
	}

	public String getPromotionOkconf() {
		return promotionOkconf;
	}

	public String getPromotionOrgin() {
		return promotionOrgin;
	}

	public String getPromotionPaytime() {
		return promotionPaytime;
	}

	public String getPromotionPcode() {
		return promotionPcode;
	}

	public String getPromotionState() {
		return promotionState;
	}

	public String getPromotionTer() {
		return promotionTer;
	}

	public String getPromotionType() {
		return promotionType;
	}

	public String getPromotionUrl() {
		return promotionUrl;
	}

	public String getRangeCode() {
		return rangeCode;
	}

	public String getRangeType() {
		return rangeType;
	}

	public String getRefundtype() {
		return refundtype;
	}

	public String getReturngoodstype() {
		return returngoodstype;
	}

	public String getSendtype() {
		return sendtype;
	}

	public String getSharetype() {
		return sharetype;
	}

	public String getTargetType() {
		return targetType;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	/**
	 * Each setter assigns its argument as given: null, empty or malformed text is stored
	 * unchanged, and a later call simply replaces the earlier value.
	 */
	public void setActivationMode(String activationMode) {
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

	public void setCouponBatch(String couponBatch) {
		this.couponBatch = couponBatch;
	}

	/**
	 * Each couponOnce setter writes only its own field and never clears or adjusts the related
	 * couponOnce fields.
	 */
	public void setCouponOnceCnums(String couponOnceCnums) {
		this.couponOnceCnums = couponOnceCnums;
	}

	public void setCouponOnceNumd(String couponOnceNumd) {
		this.couponOnceNumd = couponOnceNumd;
	}

	public void setCouponOnceNump(String couponOnceNump) {
		this.couponOnceNump = couponOnceNump;
	}

	public void setCouponOnceNums(String couponOnceNums) {
		this.couponOnceNums = couponOnceNums;
	}

	public void setCouponOnceNumso(String couponOnceNumso) {
		this.couponOnceNumso = couponOnceNumso;
	}

	public void setCouponOnceNumsod(String couponOnceNumsod) {
		this.couponOnceNumsod = couponOnceNumsod;
	}

	public void setCouponOnceOdate(String couponOnceOdate) {
		this.couponOnceOdate = couponOnceOdate;
	}

	public void setDataOpnextbillstate(String dataOpnextbillstate) {
		this.dataOpnextbillstate = dataOpnextbillstate;
	}

	/**
	 * No sign or range check is made, so a negative or empty amount is accepted and returned as
	 * given.
	 */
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

	public void setDiscType(String discType) {
		this.discType = discType;
	}

	public void setGoodsClass(String goodsClass) {
		this.goodsClass = goodsClass;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public void setPbCode(String pbCode) {
		this.pbCode = pbCode;
	}

	public void setPbName(String pbName) {
		this.pbName = pbName;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	/**
	 * Begin and end times are stored independently, so a begin time later than the end time is not
	 * rejected here.
	 */
	public void setPromotionBegintime(String promotionBegintime) {
		this.promotionBegintime = promotionBegintime;
	}

	public void setPromotionCode(String promotionCode) {
		this.promotionCode = promotionCode;
	}

	public void setPromotionDis(String promotionDis) {
		this.promotionDis = promotionDis;
	}

	public void setPromotionEndtime(String promotionEndtime) {
		this.promotionEndtime = promotionEndtime;
	}

	public void setPromotionFrequency(String promotionFrequency) {
		this.promotionFrequency = promotionFrequency;
	}

	public void setPromotionInType(String promotionInType) {
		this.promotionInType = promotionInType;
	}

	public void setPromotionMem(String promotionMem) {
		this.promotionMem = promotionMem;
	}

	public void setPromotionMoling(String promotionMoling) {
		this.promotionMoling = promotionMoling;
	}

	public void setPromotionName(String promotionName) {
		this.promotionName = promotionName;
	}

	public void setPromotionOkconf(String promotionOkconf) {
		this.promotionOkconf = promotionOkconf;
	}

	public void setPromotionOrgin(String promotionOrgin) {
		this.promotionOrgin = promotionOrgin;
	}

	public void setPromotionPaytime(String promotionPaytime) {
		this.promotionPaytime = promotionPaytime;
	}

	public void setPromotionPcode(String promotionPcode) {
		this.promotionPcode = promotionPcode;
	}

	/**
	 * Accepts any text; no list of allowed states is checked.
	 */
	public void setPromotionState(String promotionState) {
		this.promotionState = promotionState;
	}

	public void setPromotionTer(String promotionTer) {
		this.promotionTer = promotionTer;
	}

	public void setPromotionType(String promotionType) {
		this.promotionType = promotionType;
	}

	public void setPromotionUrl(String promotionUrl) {
		this.promotionUrl = promotionUrl;
	}

	public void setRangeCode(String rangeCode) {
		this.rangeCode = rangeCode;
	}

	public void setRangeType(String rangeType) {
		this.rangeType = rangeType;
	}

	public void setRefundtype(String refundtype) {
		this.refundtype = refundtype;
	}

	public void setReturngoodstype(String returngoodstype) {
		this.returngoodstype = returngoodstype;
	}

	public void setSendtype(String sendtype) {
		this.sendtype = sendtype;
	}

	public void setSharetype(String sharetype) {
		this.sharetype = sharetype;
	}

	/**
	 * targetType, rangeType and rangeCode are each set on their own; nothing here checks that they
	 * agree.
	 */
	public void setTargetType(String targetType) {
		this.targetType = targetType;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

}
