package com.alipay.mobile.mpaas;

/**
 * 定位类型
 */
public enum MPLocationType {
    /**
     * 高德定位
     */
    AMAP,
    
    /**
     * Android SDK定位
     */
    ANDROID;
}
