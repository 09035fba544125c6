// Stand-in for mPaaS LBS com.alipay.mobile.common.lbs.LBSLocationManagerProxy: a one-shot location
// request with address, done by the AMap location SDK; a fix that comes without its place (a GPS
// fix) gets it from the AMap search SDK's reverse geocoding.
package com.alipay.mobile.common.lbs;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

public class LBSLocationManagerProxy {
    public static final String TAG = "LBSLocationManagerProxy";
    public static final int ERROR_CLIENT = -1;
    private static final LBSLocationManagerProxy INSTANCE = new LBSLocationManagerProxy();

    public static LBSLocationManagerProxy getInstance() {
        return INSTANCE;
    }

    public void requestLocationUpdates(Context context, final LBSLocationListener listener) {
        final AMapLocationClient client;
        try {
            client = new AMapLocationClient(context.getApplicationContext());
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "location client failed", e);
            listener.onLocationFailed(ERROR_CLIENT);
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                client.stopLocation();
                client.onDestroy();
                if (location == null) {
                    listener.onLocationFailed(ERROR_CLIENT);
                } else if (location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                    listener.onLocationFailed(location.getErrorCode());
                } else {
                    LBSLocation fix = new LBSLocation(location.getLatitude(), location.getLongitude(),
                            location.getCountry(), location.getProvince(), location.getCity(),
                            location.getDistrict(), location.getAdCode(), location.getAddress());
                    if (TextUtils.isEmpty(location.getAddress())) {
                        lookUpPlace(context, fix, listener);
                    } else {
                        listener.onLocationUpdate(fix);
                    }
                }
            }
        });
        client.startLocation();
    }

    /** The place of a fix that has none, by AMap's reverse geocoding; the fix as it is if that fails. */
    private void lookUpPlace(Context context, final LBSLocation fix, final LBSLocationListener listener) {
        ServiceSettings.updatePrivacyShow(context, true, true);
        ServiceSettings.updatePrivacyAgree(context, true);
        GeocodeSearch search;
        try {
            search = new GeocodeSearch(context.getApplicationContext());
        } catch (AMapException e) {
            LoggerFactory.getTraceLogger().error(TAG, "geocode search failed", e);
            listener.onLocationUpdate(fix);
            return;
        }
        search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int code) {
                if (code != AMapException.CODE_AMAP_SUCCESS || result == null || result.getRegeocodeAddress() == null) {
                    listener.onLocationUpdate(fix);
                    return;
                }
                RegeocodeAddress place = result.getRegeocodeAddress();
                listener.onLocationUpdate(new LBSLocation(fix.getLatitude(), fix.getLongitude(), place.getCountry(),
                        place.getProvince(), place.getCity(), place.getDistrict(), place.getAdCode(), place.getFormatAddress()));
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int code) {
            }
        });
        search.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(fix.getLatitude(), fix.getLongitude()), 200, GeocodeSearch.AMAP));
    }
}
