/*
 * Response bean typed on String that adds only its serialization version.
 */
package com.selbelia.comp.module.mainbox.bean;

/**
 * 评价返回类
 */
public class OrderEvaluateBean extends BaseResponseBean<String>{

    public static final long serialVersionUID = 6235093623600949963L;
}
