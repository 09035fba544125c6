/*
 * Defines the operations a location backend must supply: reverse geocoding, one-shot location
 * requests with or without geocoding, and user check-in. MPLBSAdapter obtains one instance and
 * forwards its static calls to it.
 */
package com.mpaas.adapter.lbs;

import android.content.Context;

import com.alipay.mobile.map.model.geocode.ReGeocodeResult;
import com.alipay.mobile.mpaas.adapter.MPRequestParams;

public abstract class AbsLBSVersionProxy {
    public boolean enabled = true;

    public abstract ReGeocodeResult doRequestGeo(double latitude, double longitude, int areaLevel);

    public abstract void doRequestOnceLocation(Context context, MPLBSAdapterLocationListener listener, MPRequestParams requestParams);

    public abstract void doRequestOnceLocationWithGeo(Context context, MPLBSAdapterLocationListener listener, MPRequestParams requestParams);

    /**
     * Default does nothing; only subclasses that override it react to the flag.
     */
    public void onlyAmapLocation(boolean enabled) {
    }

    public abstract void userCheckIn(double latitude, double longitude, String bizType);

    public abstract void userCheckInWithLastKnownLocation(String bizType);

}
