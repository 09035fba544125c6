// Stand-in for mPaaS LBS com.alipay.mobile.common.lbs.LBSLocationManagerProxy: a one-shot location
// request with address, done by the AMap location SDK; a fix that comes without its place (a GPS
// fix) gets it from the AMap search SDK's reverse geocoding.
package com.alipay.mobile.common.lbs;

import android.content.Context;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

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
                    PlaceLookUp.lookUp(context, location, () -> listener.onLocationUpdate(new LBSLocation(location.getLatitude(),
                            location.getLongitude(), location.getCountry(), location.getProvince(), location.getCity(),
                            location.getDistrict(), location.getAdCode(), location.getAddress())));
                }
            }
        });
        client.startLocation();
    }
}
