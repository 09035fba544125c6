/*
 * Sends a user check-in with the device's location, Wi-Fi environment and device details to the
 * UserCheckInService RPC. wait4Location requests a location from LBSLocationManagerService and, on
 * success, calls report, which builds the UserCheckInRequestPB. Inside report, buildWifiInfo
 * collects the connected network followed by the scan results, and extraInfos adds device fields
 * and strips the no-connection marker from that same list. When the check-id flag is set, report
 * first requires the manifest meta-data flag read by needAutoUploadLocation. Both reportLocation
 * entry points swallow every Throwable, so callers never see a failure.
 */
package com.alipay.mobilelbs.biz.mpaas;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.alipay.mobile.common.info.DeviceInfo;
import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.lbs.LBSLocationRequest;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.util.MpaasPropertiesUtil;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.LBSLocationManagerService;
import com.alipay.mobile.framework.service.OnLBSLocationListener;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobile.lbs.MLBSApi;
import com.alipay.mobilegeocoding.common.service.facade.vo.WifiInfoPB;
import com.alipay.mobilegeocoding.rpc.checkin.UserCheckInService;
import com.alipay.mobilegeocoding.rpc.checkin.req.EntryStringString;
import com.alipay.mobilegeocoding.rpc.checkin.req.MapStringString;
import com.alipay.mobilegeocoding.rpc.checkin.req.UserCheckInRequestPB;
import com.alipay.mobilegeocoding.rpc.checkin.resp.UserCheckInResponsePB;
import com.alipay.mobilelbs.biz.util.LBSSwitchConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MPLBSReportService {
    public static final String TAG = MPLBSReportService.class.getName();
    /**
     * Manifest meta-data key; when it is absent, auto check-in counts as disabled.
     */
    public static final String MANIFEST_META_KEY_AUTO_UPLOAD = "com.mpaas.lbs.autoCheckIn";
    public static final String REPORT_NAME_START_UP = "report_name_start_up";
    /**
     * Placed in both mac and ssid of the first Wi-Fi entry when no network is connected, and
     * recognised again by extraInfos.
     */
    public static final String NO_CONNECTED_WIFI = "no_connected_wifi";

    /**
     * Returns null, so the request's ip field stays null.
     */
    public static String ip() {
        return null;
    }

    public static String appId() {
        return MpaasPropertiesUtil.getAppID(LauncherApplicationAgent.getInstance().getApplicationContext());
    }

    public static Long checkInTime() {
        return System.currentTimeMillis();
    }

    /**
     * Builds the extra key-value pairs sent with the check-in; wifiInfoPBList must be non-null.
     */
    public static MapStringString extraInfos(LBSLocation lbsLocation, List<WifiInfoPB> wifiInfoPBList) {
        Map<String, String> hashMap = new HashMap();
        hashMap.put("utdid", LoggerFactory.getLogContext().getDeviceId());
        hashMap.put("productVersion", LoggerFactory.getLogContext().getProductVersion());
        hashMap.put("time", String.valueOf(System.currentTimeMillis()));
        hashMap.put("os", "android");
        // queryLbs records whether the location came from Wi-Fi compensation.
        hashMap.put("queryLbs", lbsLocation.isWifiCompensation() ? "true" : "false");
        String wifiConn = "true";
        // wifiConn is false when the list is empty or its first entry is the marker. The marker is
        // removed from the caller's list, which in report is the request's own wifiInfos, so it is
        // not sent as a network. Any other first entry keeps wifiConn true.
        if (!wifiInfoPBList.isEmpty()) {
            WifiInfoPB wifiInfoPB = (WifiInfoPB) wifiInfoPBList.get(0);
            if (NO_CONNECTED_WIFI.equals(wifiInfoPB.mac)) {
                wifiInfoPBList.remove(wifiInfoPB);
                wifiConn = "false";
            }
        } else {
            wifiConn = "false";
        }
        hashMap.put("wifiConn", wifiConn);
        hashMap.put("imei", DeviceInfo.getInstance().getImei());
        hashMap.put("imsi", DeviceInfo.getInstance().getImsi());
        return stringMapToMapStringString(hashMap);
    }

    /**
     * Returns null for a null or empty map. Entries with null values, such as a missing imei, are
     * left out, so the result can have fewer entries than the map.
     */
    public static MapStringString stringMapToMapStringString(Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        MapStringString mapStringString = new MapStringString();
        mapStringString.entries = new ArrayList();
        for (String key : map.keySet()) {
            if (map.get(key) != null) {
                EntryStringString entryStringString = new EntryStringString();
                entryStringString.key = key;
                entryStringString.value = (String) map.get(key);
                mapStringString.entries.add(entryStringString);
            }
        }
        return mapStringString;
    }

    /**
     * Returns true only when the RPC answers with success. A thrown exception, a null response or
     * success false each give false, and the status code is logged when a response exists.
     * isCheckId true makes the manifest flag a precondition.
     */
    public static boolean report(LBSLocation lbsLocation, String userId, String appkey, boolean isCheckId) {
        if (isCheckId && !needAutoUploadLocation()) {
            LoggerFactory.getTraceLogger().info(TAG, "auto checkIn disabled");
            return false;
        }
        // Looks up RpcService from the framework and builds a UserCheckInService proxy on every
        // call.
        UserCheckInService userCheckInService = (UserCheckInService) ((RpcService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(RpcService.class.getName())).getRpcProxy(UserCheckInService.class);
        UserCheckInRequestPB userCheckInRequestPB = new UserCheckInRequestPB();
        userCheckInRequestPB.appKey = appkey;
        userCheckInRequestPB.latitude = lbsLocation.getLatitude();
        userCheckInRequestPB.longitude = lbsLocation.getLongitude();
        userCheckInRequestPB.ip = ip();
        userCheckInRequestPB.source = appId();
        userCheckInRequestPB.userId = userId;
        userCheckInRequestPB.checkInTime = checkInTime();
        // wifiInfos must be built before extraInfos, because extraInfos reads this list and may
        // remove its first entry.
        userCheckInRequestPB.wifiInfos = buildWifiInfo();
        userCheckInRequestPB.extraInfos = extraInfos(lbsLocation, userCheckInRequestPB.wifiInfos);
        LoggerFactory.getTraceLogger().info(TAG, "doUpload checkIn request pb" + userCheckInRequestPB.toString());
        UserCheckInResponsePB checkIn;
        try {
            checkIn = userCheckInService.checkIn(userCheckInRequestPB);
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().info(TAG, "checkIn failed" + e.getMessage());
            return false;
        }
        if (checkIn == null || !checkIn.success) {
            if (checkIn != null) {
                LoggerFactory.getTraceLogger().info(TAG, "doUpload checkIn,false,statusCode=" + checkIn.statusCode);
            } else {
                LoggerFactory.getTraceLogger().info(TAG, "doUpload checkIn,false");
            }
            return false;
        }
        LoggerFactory.getTraceLogger().info(TAG, "doUpload checkIn,success,statusCode=" + checkIn.statusCode);
        return true;
    }

    /**
     * Uses the logged-in user id from the log context.
     */
    public static void reportLocation(String appKey) {
        try {
            wait4Location(userId(), appKey);
        } catch (Throwable e) {
        }
    }

    public static void reportLocation(String userId, String appKey) {
        try {
            wait4Location(userId, appKey);
        } catch (Throwable e) {
        }
    }

    /**
     * 128 is PackageManager.GET_META_DATA. A missing metaData bundle throws inside the try and,
     * like any other error, is logged and read as false.
     */
    public static boolean needAutoUploadLocation() {
        Context context = MLBSApi.API.api().getEnvApi().context();
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData.getBoolean(MANIFEST_META_KEY_AUTO_UPLOAD, false);
        } catch (Throwable e) {
            MLBSApi.API.api().getLogApi().e(TAG, e);
            return false;
        }
    }

    /**
     * When the list is non-empty, its first entry is the connected network or the marker, followed
     * by one entry per scan result with BSSID, SSID and level. Any error stops collection but
     * keeps what was already added, so a failure before the first add yields an empty list.
     */
    @SuppressLint("MissingPermission")
    public static List<WifiInfoPB> buildWifiInfo() {
        Context applicationContext = LauncherApplicationAgent.getInstance().getApplicationContext();
        LoggerFactory.getTraceLogger().info(TAG, "buildWifiInfo start");
        WifiManager wifiManager = (WifiManager) applicationContext.getSystemService("wifi");
        List arrayList = new ArrayList();
        try {
            WifiInfoPB wifiInfoPB = new WifiInfoPB();
            WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            // A connection without a BSSID counts as not connected.
            if (connectionInfo != null && connectionInfo.getBSSID() != null) {
                wifiInfoPB.mac = connectionInfo.getBSSID();
                wifiInfoPB.ssid = connectionInfo.getSSID();
                wifiInfoPB.rssi = connectionInfo.getRssi();
                LoggerFactory.getTraceLogger().info(TAG, "buildWifiInfo getConnectionInfo");
            } else {
                wifiInfoPB.ssid = NO_CONNECTED_WIFI;
                wifiInfoPB.mac = NO_CONNECTED_WIFI;
            }
            arrayList.add(wifiInfoPB);
            List<ScanResult> scanResults = wifiManager.getScanResults();
            if (scanResults != null) {
                for (ScanResult scanResult : scanResults) {
                    WifiInfoPB wifiInfoPB2 = new WifiInfoPB();
                    wifiInfoPB2.mac = scanResult.BSSID;
                    wifiInfoPB2.ssid = scanResult.SSID;
                    wifiInfoPB2.rssi = scanResult.level;
                    arrayList.add(wifiInfoPB2);
                    LoggerFactory.getTraceLogger().info(TAG, "buildWifiInfo getScanResults wifiInfo.ssid = " + wifiInfoPB2.ssid);
                }
            }
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().info(TAG, "buildWifiInfo error = " + e);
        }
        LoggerFactory.getTraceLogger().info(TAG, "buildWifiInfo end ret.size = " + arrayList.size());
        return arrayList;
    }

    public static long timeOut() {
        return LBSSwitchConfig.getConfigUploadLocationTimeOut();
    }

    /**
     * Uses the configured upload timeout both as the request timeout and as the cache time
     * interval, and asks for no address. The result arrives through the listener: success reports
     * with isCheckId true, and failure only logs the error code.
     */
    public static void wait4Location(final String userId, final String appKey) {
        LBSLocationManagerService locationManagerService = (LBSLocationManagerService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(LBSLocationManagerService.class.getName());
        LBSLocationRequest request = new LBSLocationRequest();
        long timeOut = timeOut();
        request.setCacheTimeInterval(timeOut);
        request.setTimeOut(timeOut);
        request.setBizType("reportDeviceLocation");
        request.setNeedAddress(false);
        locationManagerService.locationWithRequest(request, new OnLBSLocationListener() {
            @Override
            public void onLocationUpdate(LBSLocation location) {
                LoggerFactory.getTraceLogger().info(MPLBSReportService.TAG, "location success");
                MPLBSReportService.report(location, userId, appKey, true);
            }

            @Override
            public void onLocationFailed(int errorCode) {
                LoggerFactory.getTraceLogger().info(MPLBSReportService.TAG, String.format("location fail:%s, will not reportDeviceLocation", new Object[]{Integer.valueOf(errorCode)}));
            }
        });
    }

    public static String userId() {
        return LoggerFactory.getLogContext().getUserId();
    }
}
