/*
 * Gets the location through the mPaaS LBS proxy and hands the province, city, district, adcode and
 * address to a caller's callback as one JSON object. One shared instance is reached through
 * getInstance. requestLocationPermission first asks for the location permission group, showing an
 * explanation text, and calls requestLocation with the activity as context only after the
 * permission is granted. requestLocation reads the AMap API key from the app's manifest meta-data
 * and gives it, with the privacy flags, to AMapLocationClient. Only then does it start the
 * location request, whose success and failure events go to the callback.
 */
package app.poi.location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.lbs.LBSLocationListener;
import com.alipay.mobile.common.lbs.LBSLocationManagerProxy;
import com.amap.api.location.AMapLocationClient;
import com.selbelia.comp.module.permission.dialog.explain.PermissionManager;

import java.util.HashMap;

/**
 * 定位辅助类
 */

public class LocationHelper {

    // callback
    public interface LocationCallback {

        /**
         * 定位成功
         */
        void onLocationSuccess(JSONObject data);

        /**
         * 失败回调
         */
        void onLocationFailed(int code);
    }

    // singleton holder
    public static class SingletonHolder {
        /**
         * Built when SingletonHolder is first initialized, which Java does on the first access to
         * the holder, such as a getInstance call; this gives one lazily created instance without
         * explicit locking.
         */
        public static final LocationHelper instance = new LocationHelper();
    }

    /**
     * Private, so the holder's field is the only instance.
     */
    private LocationHelper() {
    }

    /**
     * 获取实例
     */
    public static LocationHelper getInstance() {
        return LocationHelper.SingletonHolder.instance;
    }

    /**
     * 执行定位
     */
    public void requestLocation(final Context context, final LocationCallback callback) {
        // 设置apiKey
        String apiKey = "";
        // The key is read from the application's manifest meta-data under the AMap key name. If
        // the package manager is missing or the lookup throws, the error is printed, apiKey keeps
        // its initial value and the request still goes ahead.
        PackageManager info = context.getPackageManager();
        if(info != null){
            try {
                ApplicationInfo appInfo = info.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if(appInfo != null && appInfo.metaData != null){
                    Object apiKeyObject = appInfo.metaData.get("com.amap.api.v2.apikey");
                    if(apiKeyObject != null) {
                        apiKey = String.valueOf(apiKeyObject);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Set on each call, before the privacy calls and before the location request below is
        // started.
        AMapLocationClient.setApiKey(apiKey);

        // 授权地图服务
        AMapLocationClient.updatePrivacyShow(context, true, true);
        // Both privacy flags are set to shown and agreed on every call, ahead of the request; no
        // user choice is read here.
        AMapLocationClient.updatePrivacyAgree(context, true);

        // request location
        LBSLocationManagerProxy.getInstance().requestLocationUpdates(context,
                new LBSLocationListener() {

                    // The error code is passed through unchanged; with a null callback the failure
                    // is dropped.
                    @Override
                    public void onLocationFailed(int errorCode) {
                        // callback
                        if (callback != null) {
                            callback.onLocationFailed(errorCode);
                        }
                    }

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onLocationUpdate(LBSLocation lbsLocation) {
                        // A new JSON object is built for each update; the address is stored under
                        // the key data, not address.
                        JSONObject result = new JSONObject();
                        result.put("province", lbsLocation.getProvince());
                        result.put("city", lbsLocation.getCity());
                        result.put("district", lbsLocation.getDistrict());
                        result.put("adcode", lbsLocation.getAdCode());
                        result.put("data", lbsLocation.getAddress());

                        // callback
                        if (callback != null) {
                            // Each update that arrives is forwarded, but only when a callback was
                            // given.
                            callback.onLocationSuccess(result);
                        }

                        String message = "onLocationUpdate: " + result.toJSONString()
                                + ",callBack=" + callback;
                    }
                });
    }

    /**
     * 定位权限申请
     */
    public void requestLocationPermission(final Activity activity, final LocationCallback callback) {
        // 定位权限申请
        HashMap<String, String> explain = new HashMap<>();
        // The permission group string is both the key of the explanation map and the last argument
        // to PermissionManager.requestPermissions. Change both together.
        explain.put("MDroidS.permission-group.LOCATION",
                "'示例应用'使用定位权限获取设备地址位置");
        // The dialog is shown over the given activity, and the outcome comes back through the
        // Callback below rather than as a return value.
        PermissionManager.requestPermissions(activity,
                explain,
                new PermissionManager.Callback() {
                    // Location is requested only from onGranted(), using the activity as context. The
                    // wrapper forwards both outcomes to the caller's callback when it is non-null.
                    @Override
                    public void onGranted() {
                        // 权限申请通过
                        LocationHelper.this.requestLocation(activity,
                                new LocationCallback() {
                                    @Override
                                    public void onLocationSuccess(JSONObject data) {
                                        if (callback != null) {
                                            callback.onLocationSuccess(data);
                                        }
                                    }

                                    @Override
                                    public void onLocationFailed(int code) {
                                        if (callback != null) {
                                            callback.onLocationFailed(code);
                                        }
                                    }
                                });
                    }

                    // Nothing is sent to the caller from onDenied(), so the caller gets neither success
                    // nor failure on this path.
                    @Override
                    public void onDenied() {
                        // 权限申请失败
                    }
                }, "MDroidS.permission-group.LOCATION");
    }
}
