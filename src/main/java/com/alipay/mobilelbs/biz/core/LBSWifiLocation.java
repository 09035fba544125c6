/*
 * Gets a location fix from a server by sending the BSSIDs of nearby Wi-Fi access points, and
 * reports the outcome to a listener. tryToGetLocationByWifi checks a config switch, then runs
 * getLocationByWifi on a NORMAL-priority pool thread; that method gathers BSSIDs, calls
 * getLocateResponse for the blocking RPC and turns a good reply into an LBSLocation. The app key
 * and listener are fixed per instance, and results come back only through the listener, not a
 * return value.
 */
package com.alipay.mobilelbs.biz.core;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.apmobilesecuritysdk.face.APSecuritySdk;
import com.alipay.mobile.common.info.DeviceInfo;
import com.alipay.mobile.common.lbs.LBSCommonUtil;
import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobilelbs.biz.fulllink.MPFullLinkWrapper;
import com.alipay.mobilelbs.biz.util.LBSSwitchConfig;
import com.alipay.mobilelbs.biz.util.LBSUtil;
import com.alipay.mobilelbs.rpc.locate.LocateService;
import com.alipay.mobilelbs.rpc.locate.req.LocateRequestPB;
import com.alipay.mobilelbs.rpc.locate.resp.LocateResponsePB;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public class LBSWifiLocation {

    public static final String TAG = "LBSWifiLocation";
    public String mAppKey = null;
    /**
     * May be null; every callback site checks it first, so a null listener simply discards
     * results.
     */
    public LBSWifiLocationListener mWifiLocationListener;
    
    public LBSWifiLocation(String appKey, LBSWifiLocationListener listener) {
        mAppKey = appKey;
        mWifiLocationListener = listener;
    }
    
    /**
     * Returns "" when the security SDK has no token result, else that token's apdid field as is.
     */
    private String getApdid(){
        String apdid = "";
        Context context = LauncherApplicationAgent.getInstance().getApplicationContext();
        APSecuritySdk instance = APSecuritySdk.getInstance(context);
        APSecuritySdk.TokenResult tokenResult = instance.getTokenResult();
        if(tokenResult!=null){
            apdid = tokenResult.apdid;
        }
        return apdid;
    }
    
    /**
     * RPC请求获取Wifi定位结果
     * 
     * @param appKey
     * @param apMacs
     * @return
     */
    private LocateResponsePB getLocateResponse(String appKey, List<String> apMacs) {
        RpcService rpcService = (RpcService) LauncherApplicationAgent
                .getInstance().getMicroApplicationContext()
                .findServiceByInterface(RpcService.class.getName());
        LocateService locateService = rpcService.getRpcProxy(LocateService.class);
        DeviceInfo deviceInfo = DeviceInfo.getInstance();
        
        LocateRequestPB request = new LocateRequestPB();
        request.appKey = appKey;
        request.utdid = deviceInfo.getmDid();
        request.apdid = getApdid();
        request.mspTid = getMspTid();
        request.imei = deviceInfo.getImei();
        request.imsi = deviceInfo.getImsi();
        request.bssids = apMacs;
        LoggerFactory.getTraceLogger().info(TAG, "locate req=" + request.toString());
        // Blocks on the calling pool thread; any exception propagates to the catch in
        // getLocationByWifi.
        return locateService.locate(request);
    }
    
    /**
     * 获取Wifi定位结果线程
     */
    private void getLocationByWifi(){
        // A null or empty list fails with the no-Wi-Fi code before any RPC is made.
        List<String> bssids = LBSCommonUtil.getBssidList(5);
        if (bssids == null || bssids.isEmpty()) {
            if (mWifiLocationListener != null) {
                mWifiLocationListener.onLocationFailed(LBSUtil.WIFI_LOCATION_ERROR_NOWIFI);
            }
            return;
        }
        try {
            LocateResponsePB resp = getLocateResponse(mAppKey, bssids);
            // Success needs all three: a reply, its success flag, and status code 200; anything
            // else reports the RPC error code.
            if (resp != null && resp.success && resp.statusCode == 200) {
                LoggerFactory.getTraceLogger().info(TAG, "getLocationByWifi resp = " + resp.toString());
                LBSLocation loc = new LBSLocation();
                loc.setLatitude(resp.latitude);
                loc.setLongitude(resp.longitude);
                // A null accuracy would throw here and be reported through the catch as the
                // exception code.
                loc.setAccuracy(resp.accuracy.floatValue());
                loc.setLocationtime(System.currentTimeMillis());
                loc.setLocalTime(System.currentTimeMillis());
                // Marks the fix as Wi-Fi based; LBSUploadAction.buildLocation sends this flag as
                // its "queryLbs" extra.
                loc.setWifiCompensation(true);
                if (mWifiLocationListener != null){
                    mWifiLocationListener.onLocationUpdate(loc);
                }
            } else {
                LoggerFactory.getTraceLogger().info(TAG, "getLocationByWifi, resp = null");
                if (mWifiLocationListener != null) {
                    mWifiLocationListener.onLocationFailed(LBSUtil.WIFI_LOCATION_ERROR_RPC);
                }
            }
        } catch (Throwable th) {
            if (mWifiLocationListener != null) {
                mWifiLocationListener.onLocationFailed(LBSUtil.WIFI_LOCATION_ERROR_EXCEPTION);
            }
            LoggerFactory.getTraceLogger().error(TAG, "error=" + th.getMessage());
        }
    }
    
    
    /**
     * 开关打开时，直接返回失败；开关关闭，在线程池中做wifi定位业务
     */
    public void tryToGetLocationByWifi(){
        MicroApplicationContext microApplicationContext = LauncherApplicationAgent.getInstance().getMicroApplicationContext();
        String wifiLocationSwitch = LBSSwitchConfig.getLBS_WIFI_LOCATION_SWITCH();
        LoggerFactory.getTraceLogger().info(TAG, "tryToGetLocationByWifi,android_wifi_location_close=" + wifiLocationSwitch);
        // Only the exact string "true" disables the lookup; that failure callback runs
        // synchronously on the caller's thread, while all other outcomes arrive on a pool thread.
        if(!TextUtils.isEmpty(wifiLocationSwitch) && wifiLocationSwitch.equals("true")){
            //后台wifi定位开关打开
            if(mWifiLocationListener!=null) 
                mWifiLocationListener.onLocationFailed(LBSUtil.WIFI_LOCATION_ERROR_SWITCH);
            return;
        }
        TaskScheduleService scheduleService = (TaskScheduleService) microApplicationContext
                .findServiceByInterface(TaskScheduleService.class.getName());
        ThreadPoolExecutor executor = scheduleService.acquireExecutor(TaskScheduleService.ScheduleType.NORMAL);
        // The runnable is passed through MPFullLinkWrapper.wrapperRunnable before execution, and
        // this method returns at once without waiting for the result.
        executor.execute(MPFullLinkWrapper.wrapperRunnable(new Runnable(){
            @Override
            public void run() {
                getLocationByWifi();
            }}));
    }
    

    
    private String getMspTid(){
        String mspTid = "";
        try {
            // Same reflective lookup as in LBSUploadAction: any exception, including toString on a
            // null return, gives an empty string.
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
    
}
