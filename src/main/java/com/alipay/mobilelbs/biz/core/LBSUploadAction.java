/*
 * Collects the current location and nearby Wi-Fi access points and reports them to a check-in RPC
 * service, throttled by a timestamp kept in SharedPreferences. uploadLocation hands work to a
 * NORMAL-priority pool thread, where the synchronized uploadLocationEvent either refreshes the
 * timestamp through updateTime or runs doUpload. doUpload checks the config switch and interval,
 * builds the payload with buildLocation (which relies on buildWifiInfo and
 * stringMapToMapStringString), adds identifiers from getApdid and getMspTid, calls the service and
 * stamps the time. The stored "lbs_upload_action_time" is the state doUpload and updateTime share.
 */
package com.alipay.mobilelbs.biz.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.alipay.apmobilesecuritysdk.face.APSecuritySdk;
import com.alipay.mobile.common.info.DeviceInfo;
import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.trace.TraceLogger;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobilelbs.biz.util.LBSSwitchConfig;
import com.alipay.mobilelbs.common.service.facade.vo.LocationPB;
import com.alipay.mobilelbs.common.service.facade.vo.WifiInfoPB;
import com.alipay.mobilelbs.rpc.checkin.UserCheckInService;
import com.alipay.mobilelbs.rpc.checkin.req.EntryStringString;
import com.alipay.mobilelbs.rpc.checkin.req.MapStringString;
import com.alipay.mobilelbs.rpc.checkin.req.UserCheckInRequestPB;
import com.alipay.mobilelbs.rpc.checkin.resp.UserCheckInResponsePB;

import app.text.TextHelper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

public class LBSUploadAction {
    
    public static final String TAG = "LBSUploadAction";

    /**
     * Written into both mac and ssid of the first list entry by buildWifiInfo when no access point
     * is connected; buildLocation tests for it to drop that entry.
     */
    public final static String NO_CONNECTED_WIFI = "no_connected_wifi";
    
    public static LocationPB buildLocation(Context applicationContext, LBSLocation loc) {
        if (loc == null) {
            return null;
        }
        LocationPB pb = new LocationPB();
        pb.latitude = loc.getLatitude();
        pb.longitude = loc.getLongitude();
        pb.accuracy = loc.getAccuracy();
        pb.altitude = loc.getAltitude();
        pb.direction = loc.getBearing();
        pb.speed = loc.getSpeed();
        pb.wifiInfos = buildWifiInfo(applicationContext);
        // extraInfos
        Map<String, String> extraInfosMap = new HashMap<String, String>();
        extraInfosMap.put("time", String.valueOf(System.currentTimeMillis()));
        extraInfosMap.put("os", "android");
        // The compensation flag is set by LBSWifiLocation on fixes it builds from a server Wi-Fi
        // lookup.
        extraInfosMap.put("queryLbs", loc.isWifiCompensation() ? "true" : "false");
        boolean isWifiConnected = false;
        // The list is empty only when buildWifiInfo failed before adding its first entry;
        // otherwise entry 0 is the connected-network slot, so only that entry is checked. An empty
        // list reports wifiConn as false.
        if (!pb.wifiInfos.isEmpty()) {
            WifiInfoPB wifiInfoPB = pb.wifiInfos.get(0);
            if (NO_CONNECTED_WIFI.equals(wifiInfoPB.mac)) {
                // Drops the placeholder so only real access points are sent, e.g. [placeholder,
                // AP1, AP2] becomes [AP1, AP2] with wifiConn false.
                pb.wifiInfos.remove(wifiInfoPB);
                isWifiConnected = false;
            } else {
                isWifiConnected = true;
            }
        }
        extraInfosMap.put("wifiConn", isWifiConnected ? "true" : "false");
        
        // All four values are non-null, so the converted map is never null here.
        pb.extraInfos = stringMapToMapStringString(extraInfosMap);
        
        return pb;
    }
    
    /**
     * 构建wifi信息
     * 
     * @return 若意外抛错，可能返回空列表，也可能不完整
     */
    @SuppressLint({"MissingPermission" })
    public static List<WifiInfoPB> buildWifiInfo(Context context) {
        LoggerFactory.getTraceLogger().info(TAG, "buildWifiInfo start");
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        List<WifiInfoPB> ret = new ArrayList<WifiInfoPB>();
        try {
            WifiInfoPB wifiInfo = null;
            wifiInfo = new WifiInfoPB();
            // Any failure here, including a null WifiManager, is caught below and returns the
            // entries added so far, possibly none.
            WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            // A connection without a BSSID is treated as not connected.
            if (connectionInfo != null && connectionInfo.getBSSID() != null) {
                wifiInfo.mac = connectionInfo.getBSSID();
                wifiInfo.ssid = connectionInfo.getSSID();
                wifiInfo.rssi = connectionInfo.getRssi();
                LoggerFactory.getTraceLogger().info(TAG, "buildWifiInfo getConnectionInfo");
            } else {
                wifiInfo.ssid = NO_CONNECTED_WIFI;
                wifiInfo.mac = NO_CONNECTED_WIFI;
            }
            // 必然向list中添加对象，保持当前wifi信息在第1位
            ret.add(wifiInfo);
            // Scan results are appended after the connection entry, so the connected network may
            // appear twice: first, and again among the scan results.
            List<ScanResult> scanList = wifiManager.getScanResults();
            if (scanList != null) {
                for (ScanResult scanResult : scanList) {
                    wifiInfo = new WifiInfoPB();
                    wifiInfo.mac = scanResult.BSSID;
                    wifiInfo.ssid = scanResult.SSID;
                    wifiInfo.rssi = scanResult.level;
                    ret.add(wifiInfo);
                    LoggerFactory.getTraceLogger().info(TAG, "buildWifiInfo getScanResults wifiInfo.ssid = " + wifiInfo.ssid);
                }
            }
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger().info(TAG, "buildWifiInfo error = " + th);
        }
        LoggerFactory.getTraceLogger().info(TAG, "buildWifiInfo end ret.size = " + ret.size());
        return ret;
    }
    
    /**
     * 1,检查上传开关 <br/>
     * 2,判断当前时间与上一次上传地址时间的间隔是否达到配置值<br/>
     * 3,完成上传地理位置<br/>
     * @param loc 地理位置数据
     */
    public static void doUpload(LBSLocation loc) {
        try {
            Context appContext = LauncherApplicationAgent.getInstance().getApplicationContext();
            // When this switch getter returns true, uploading is skipped and the stored time is
            // left unchanged.
            if (LBSSwitchConfig.isCONFIG_KEY_UPLOAD_LOCATION_SWITCH()) {
                LoggerFactory.getTraceLogger().info(TAG, "doUpload switch is close");
                return;
            }
            
            SharedPreferences preferences = appContext.getSharedPreferences("lbs_upload_action_sp", Context.MODE_PRIVATE);
            // With no stored time the default 0 makes the difference the whole current epoch time,
            // so the first upload passes unless the interval is larger. Example: stored 1,000,000
            // and now 1,300,000 give 300,000 ms, skipped if the interval is 600,000.
            long oldTime = preferences.getLong("lbs_upload_action_time", 0);
            long newTime = System.currentTimeMillis();
            if ((newTime - oldTime) < LBSSwitchConfig.getConfigUploadLocationTime()) {
                LoggerFactory.getTraceLogger().info(TAG, "doUpload interval time less");
                return;
            }
            
            LocationPB pb = buildLocation(appContext, loc);
            
            DeviceInfo deviceInfo = DeviceInfo.getInstance();
            
            RpcService rpcService = (RpcService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(RpcService.class.getName());
            
            UserCheckInService userCheckInService = rpcService.getRpcProxy(UserCheckInService.class);
            
            UserCheckInRequestPB requestPB = new UserCheckInRequestPB();
            requestPB.appKey = "android-strategy-report";
            requestPB.utdid = deviceInfo.getmDid();
            requestPB.apdid = getApdid(appContext);
            requestPB.mspTid = getMspTid();
            requestPB.imei = deviceInfo.getImei();
            requestPB.imsi = deviceInfo.getImsi();
            requestPB.force = true;
            requestPB.location = pb;
            
            // The call blocks the current thread; an exception from it goes to the catch below and
            // skips the timestamp update, so the next call is not held back by the interval.
            UserCheckInResponsePB responsePB = userCheckInService.checkIn(requestPB);
            if (responsePB != null && responsePB.success) {
                LoggerFactory.getTraceLogger().info(TAG, "doUpload checkIn,success,statusCode=" + responsePB.statusCode);
            } else if (responsePB == null) {
                LoggerFactory.getTraceLogger().info(TAG, "doUpload checkIn,false");
            } else {
                LoggerFactory.getTraceLogger().info(TAG, "doUpload checkIn,false,statusCode=" + responsePB.statusCode);
            }

            // 一切结束后，更新判断条件
            SharedPreferences.Editor editor = preferences.edit();
            // The time is stamped whether the service reported success, failure or no reply, so a
            // rejected upload still waits a full interval.
            editor.putLong("lbs_upload_action_time", System.currentTimeMillis());
            editor.commit();
        } catch (Exception e) {
            TraceLogger traceLogger = LoggerFactory.getTraceLogger();
            TextHelper.logErrorThrowableWithBuilder(e, new StringBuilder("doUpload,"), traceLogger, TAG);
        }
    }
    
    public static String getApdid(Context context) {
        // Returns "" when the SDK has no token result; otherwise the token's apdid field as is.
        String apdid = "";
        APSecuritySdk instance = APSecuritySdk.getInstance(context);
        APSecuritySdk.TokenResult tokenResult = instance.getTokenResult();
        if(tokenResult!=null){
            apdid = tokenResult.apdid;
        }
        return apdid;
    }
    
    public static String getMspTid(){
        String mspTid = "";
        try {
            // Reflection makes a missing class or method an exception at run time; any exception,
            // including the NullPointerException from toString on a null return, yields an empty
            // string.
            Class appInfoClazz = Class.forName("com.ali.user.mobile.info.AppInfo");
            Method method = appInfoClazz.getDeclaredMethod("getInstance");
            method.setAccessible(true);
            Object appInfoInstance = method.invoke(null);
            Method getMspTidMethod = appInfoClazz.getDeclaredMethod("getMspTid");
            getMspTidMethod.setAccessible(true);
            mspTid = getMspTidMethod.invoke(appInfoInstance).toString();
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().info(TAG, "getMspTid error " + e);
            mspTid ="";
        }
        return mspTid;
    }
    
    /**
     * String Map转MapStringString
     */
    public static MapStringString stringMapToMapStringString(Map<String,String> gsonMap){
		// Null or empty input gives null, not an empty MapStringString.
		if(gsonMap == null || gsonMap.isEmpty())
			return null;
		MapStringString entrys = new MapStringString();
		entrys.entries = new ArrayList<EntryStringString>();
		for(String key:gsonMap.keySet()){
			// Entries with null values are dropped; entry order follows the HashMap's iteration,
			// which is unspecified.
			if(gsonMap.get(key) == null)
				continue;
			EntryStringString entry = new EntryStringString();
			entry.key = key;
			entry.value = (String) gsonMap.get(key);
			entrys.entries.add(entry);
		}
		return entrys;
    }
    
    public static void updateTime(){
        LoggerFactory.getTraceLogger().info(TAG,"updateTime" );
        Context appContext = LauncherApplicationAgent.getInstance().getApplicationContext();
        SharedPreferences preferences = appContext.getSharedPreferences("lbs_upload_action_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Stamping the time without uploading pushes the next doUpload back by a full configured
        // interval.
        editor.putLong("lbs_upload_action_time", System.currentTimeMillis());
        editor.commit();
    }
    
    /**
     * 上传地址
     * 
     * @param hasReportLocationBizType 是否有上报地址的biz
     */
    public static void uploadLocation(final LBSLocation location, final boolean hasReportLocationBizType) {
        // Returning here matters because uploadLocationEvent dereferences location for its log
        // line.
        if(location == null){
            LoggerFactory.getTraceLogger().info(TAG,"uploadLocation, location=null" );
            return;
        }
        TaskScheduleService scheduleService = (TaskScheduleService) LauncherApplicationAgent
                .getInstance().getMicroApplicationContext()
                .findServiceByInterface(TaskScheduleService.class.getName());
        ThreadPoolExecutor executor = scheduleService.acquireExecutor(TaskScheduleService.ScheduleType.NORMAL);
        // With no executor the upload is dropped without a log line.
        if (executor == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                uploadLocationEvent(location, hasReportLocationBizType);
            }
        });
    }

    /**
     * Synchronizing on the class serializes events from pool threads, so one doUpload's interval
     * check and timestamp update do not interleave with another event's.
     */
    public synchronized static void uploadLocationEvent(final LBSLocation location, final boolean hasReportLocationBizType) {
        LoggerFactory.getTraceLogger().info(TAG, "uploadLocation, hasReportLocationBizType=" + hasReportLocationBizType + ",isCompensation=" + location.isWifiCompensation());
        // True only refreshes the stored time, so nothing is uploaded now and the next upload
        // waits for the interval; false runs the full throttled upload.
        if (hasReportLocationBizType) {
            updateTime();
        } else {
            doUpload(location);
        }
    }
}
