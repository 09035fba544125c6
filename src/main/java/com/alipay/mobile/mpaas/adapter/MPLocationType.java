package com.alipay.mobile.mpaas.adapter;

/**
 *
 * Description: 定位类型 
 *
 */
public enum MPLocationType {

    /**
     *
     * 高德定位
     */
    AMAP,
    /**
     *
     * 安卓定位
     */

    ANDROID;
}
