// Stand-in for mPaaS Nebula com.alipay.mobile.mpaasadapter.LocationWrapper: one location request of
// the H5 location plugin, made with the AMap location client; a fix asked with address that comes
// without its place (a GPS fix) gets it from the AMap search SDK's reverse geocoding.
package com.alipay.mobile.mpaasadapter;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.alipay.mobile.common.lbs.PlaceLookUp;
import com.alipay.mobile.nebula.util.H5Log;

public class LocationWrapper {
    private final Context context;
    private int requestType;
    private boolean highAccuracy;
    private OnLocationChangeListener listener;
    private AMapLocationClient client;

    public LocationWrapper(Context context) {
        this.context = context;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public void setHighAccuracy(boolean highAccuracy) {
        this.highAccuracy = highAccuracy;
    }

    public void setLocationChangeListener(OnLocationChangeListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, true);
        try {
            client = new AMapLocationClient(context);
        } catch (Exception e) {
            H5Log.e("LocationWrapper", "location client not created", e);
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        option.setNeedAddress(requestType > 0);
        option.setLocationMode(highAccuracy ? AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                : AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (listener == null || aMapLocation == null) {
                    return;
                }
                if (requestType > 0) {
                    PlaceLookUp.lookUp(context, aMapLocation, () -> listener.onLocationChange(aMapLocation));
                } else {
                    listener.onLocationChange(aMapLocation);
                }
            }
        });
        client.startLocation();
    }

    public void stopLocation() {
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
            client = null;
        }
    }

    public interface OnLocationChangeListener {
        void onLocationChange(AMapLocation aMapLocation);
    }
}
