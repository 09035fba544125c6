/*
 * Holds the data for one time-limited promotion on a single SKU: a promotion code, begin, end and
 * system times, a frequency, a promoted price and an original price. Every field is public and has
 * a direct getter and setter, and no method here compares the times or the prices.
 */
package com.selbelia.comp.modlule.itemdetail.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

public class Seckill extends SerialBaseBean {

	public static final long serialVersionUID = -1179507435202551786L;

	/**
	 * 促销码
	 */
	public String promotionCode;

	/**
	 * 开始时间
	 */
	public long promotionBegintime;

	/**
	 * 结束时间
	 */
	public long promotionEndtime;

	/**
	 * 减频频次
	 */
	public int promotionFrequency;

	/**
	 * 价签
	 */
	public double skuSeckillPrice;
	
	/**
	 * Unlike the other fields it has no doc comment. As a double it reads 0.0 when never set, the
	 * same as a real zero price, and like skuSeckillPrice it is binary floating point, so an
	 * amount such as 0.1 is not held exactly.
	 */
	public double originPrice;

	/**
	 * 商品skuCode
	 */
	public String skuCode;

	/**
	 * 系统当前时间
	 */
	public long systemTime;

	public double getOriginPrice() {
		return originPrice;
	}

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

	public String getSkuCode() {
		return skuCode;
	}

	public double getSkuSeckillPrice() {
		return skuSeckillPrice;
	}

	/**
	 * Returns the value the setter stored; the class never reads the clock itself.
	 */
	public long getSystemTime() {
		return systemTime;
	}

	public void setOriginPrice(double originPrice) {
		this.originPrice = originPrice;
	}

	public void setPromotionBegintime(long promotionBegintime) {
		this.promotionBegintime = promotionBegintime;
	}

	public void setPromotionCode(String promotionCode) {
		this.promotionCode = promotionCode;
	}

	public void setPromotionEndtime(long promotionEndtime) {
		this.promotionEndtime = promotionEndtime;
	}

	public void setPromotionFrequency(int promotionFrequency) {
		this.promotionFrequency = promotionFrequency;
	}

	public void setSkuCode(String skuCode) {
		this.skuCode = skuCode;
	}

	public void setSkuSeckillPrice(double skuSeckillPrice) {
		this.skuSeckillPrice = skuSeckillPrice;
	}

	public void setSystemTime(long systemTime) {
		this.systemTime = systemTime;
	}
}
