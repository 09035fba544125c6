/*
 * Pairs whatever BaseBean carries with one nested FirstWXBindPhoneLoginBean in dataObj, whose
 * values are all Strings.
 */
package com.selbelia.comp.module.login.bean;

import com.selbelia.comp.module.ui.bean.BaseBean;

/**
 * 微信绑定手机号登录bean
 *
 */
public class BindPhoneLoginBean extends BaseBean {
    public static final long serialVersionUID = -3584566704675368400L;
    /**
     * Null until set, so readers must check it before reaching the nested fields.
     */
    public FirstWXBindPhoneLoginBean dataObj;

    public FirstWXBindPhoneLoginBean getDataObj() {
        return dataObj;
    }

    public void setDataObj(FirstWXBindPhoneLoginBean dataObj) {
        this.dataObj = dataObj;
    }}
