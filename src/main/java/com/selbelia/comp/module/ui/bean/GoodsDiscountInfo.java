/*
 * Holds a discount's codes, name and type as public Strings without accessors, so callers read and
 * assign the fields directly.
 */
package com.selbelia.comp.module.ui.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

/**
 * 折扣bean对象
 *
 */
public class GoodsDiscountInfo extends SerialBaseBean {
	public static final long serialVersionUID = 8892888845944753175L;
	public String promotionCode;  //编码
	public String discName;  //名称
	public String ppdCode;
	public String discType;
	public String ppdId;
}
