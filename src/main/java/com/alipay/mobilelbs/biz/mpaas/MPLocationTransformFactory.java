/*
 * Maps a location type to the transformer that converts its coordinates. AMAP and any unlisted
 * type get the AMap transformer, and ANDROID gets the Android one.
 */
package com.alipay.mobilelbs.biz.mpaas;

import com.alipay.mobile.mpaas.MPLocationType;

public class MPLocationTransformFactory {
    public static MPLocationTransform create(MPLocationType type) {
        switch (type) {
            case AMAP:
                return new AmapMPLocationTransformer();
            case ANDROID:
                return new AndroidMPLocationTransformer();
            default:
                return new AmapMPLocationTransformer();
        }
    }
}
