/*
 * Fixes the generic payload type, so data is an AfterSalesDataObj.
 */
package com.selbelia.comp.module.mainbox.bean;

/**
 * 售后工单详情接口返回
 */
public class AfterSalesBean extends BaseResponseBean<AfterSalesDataObj> {

    public static final long serialVersionUID = 4213765017248655305L;
}
