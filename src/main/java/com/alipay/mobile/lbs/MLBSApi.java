/*
 * Holds one process-wide location API provider in a single enum constant, starting with the
 * built-in provider; callers can swap it through the chaining setter and read it back.
 */
package com.alipay.mobile.lbs;

import com.alipay.mobile.lbs.api.IMLBSApiProvider;
import com.alipay.mobile.lbs.iml.MLBSApiProvider;

/**
 * mLBS api
 */
public enum  MLBSApi {
    API;

    public IMLBSApiProvider api;

    MLBSApi(){
        api = new MLBSApiProvider();
    }

    /**
     * 设置api实现
     * @param impl
     * @return
     */
    public final MLBSApi api(IMLBSApiProvider impl){
        this.api = impl;
        return this;
    }

    public final IMLBSApiProvider api(){
        return api;
    }
}
