/*
 * Wraps the LBS location service for H5 bridge calls. requestLocation registers a listener, turns
 * each location update into a JSON object sent back through the callback's bridge context, and
 * passes failure codes to the callback's onFail. The single instance lives in the HOLDER class.
 */
package com.selbelia.comp.moule.mpass.location;

import android.annotation.SuppressLint;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.lbs.LBSLocationListener;
import com.alipay.mobile.common.lbs.LBSLocationManagerProxy;
import com.alipay.mobile.h5container.api.H5BridgeContext;

public class LocationUtils {

    private LocationUtils() {

    }

    public static class HOLDER {
        /**
         * Created the first time HOLDER is touched, and class initialisation makes it a single
         * instance; the constructor is private.
         */
        public static final LocationUtils instance = new LocationUtils();
    }

    /**
     * getH5BridgeContext is read again at each update, so a null context drops that result instead
     * of failing.
     */
    public interface ILocationCallBack {
        H5BridgeContext getH5BridgeContext();

        void onFail(int type);
    }

    public void requestLocation(Context context, final ILocationCallBack callBack) {

        LBSLocationManagerProxy.getInstance().requestLocationUpdates(context, new LBSLocationListener() {
            @Override
            @SuppressLint("LongLogTag")
            public void onLocationUpdate(LBSLocation lbsLocation) {
                JSONObject locationObject = new JSONObject();
                locationObject.put("latitude", lbsLocation.getLatitude());
                locationObject.put("longitude", lbsLocation.getLongitude());
                locationObject.put("country", lbsLocation.getCountry());
                locationObject.put("city", lbsLocation.getCity());
                // The address is sent under the key "data", not "address".
                locationObject.put("data", lbsLocation.getAddress());
                if (callBack != null){
                    H5BridgeContext h5BridgeContext = callBack.getH5BridgeContext();
                    if (h5BridgeContext != null){
                        h5BridgeContext.sendBridgeResult(locationObject);
                    }
                }
            }

            @Override
            public void onLocationFailed(int errorCode) {
                // A null callback means failures are silently dropped.
                if (callBack != null){
                    // The error code is passed through unchanged as the type argument.
                    callBack.onFail(errorCode);
                }
            }
        });
    }
}
