/*
 * Collects diagnostic values for location logs and power accounting: cell, Wi-Fi, network type,
 * country code, SDK version and fields from AMap location results. Each value is read defensively,
 * so failures turn into marker strings or null instead of exceptions. updateEnvironmentInfo
 * refreshes the shared static Wi-Fi, cell, network and QoS fields at most once per five seconds.
 * The getm* getters read those cached values without refreshing them, so callers see data as old
 * as the last refresh. notePowerConsume asks the monitor whether a location request is allowed and
 * records its parameters.
 */
package com.alipay.mobilelbs.biz.core.util;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.monitor.BatteryID;
import com.alipay.mobile.common.logging.api.monitor.BatteryModel;
import com.alipay.mobile.common.transport.monitor.networkqos.AlipayQosService;
import com.alipay.mobile.common.transport.utils.NetworkUtils;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.app.ui.ActivityHelper;
import com.alipay.mobile.monitor.api.MonitorFactory;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationQualityReport;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * log util
 * 
 */
public class LBSLogUtil {
	public static final String TAG = "LBSLogUtil";

	/**
	 * Time of the last environment refresh in milliseconds; 0 means none yet, so the first
	 * updateEnvironmentInfo call runs.
	 */
	public static long mLastTime = 0;
	public static final long DEFAULT_INTERVAL_TIME = TimeUnit.SECONDS.toMillis(5);

	public static final String POWER_TRUE = "T";
	public static final String POWER_FALSE = "F";

	public static String mSsid = "";
	public static String mBssid = "";
	public static String mRssi = "";
	/**
	 * Holds "d|d" until the first refresh replaces it with a getCellInfoState result.
	 */
	public static String mCellInfoState = "d|d";
	/**
	 * Stays -1 until a refresh reads a QoS level.
	 */
	public static int mAmnetQosLevel = -1;
	public static String mLBSSdkVersion = "";
	public static String mNetType = "";

	/**
	 * 获取基站定位是否定位成功
	 */
	@SuppressWarnings("deprecation")
	public static String getCellInfoState() {
		// Returns "serving|neighbours": 1 or 0 for whether a serving cell location exists, then
		// the neighbouring cell count, e.g. "1|3". Each failure returns its own letter pair: "n|n"
		// with no context, "p|p" for a missing permission, "t|t" with no telephony service and
		// "e|e" for any exception.
		try {
			// 用来判断是否成功得到基站信息
			Context context = LauncherApplicationAgent.getInstance().getApplicationContext();
			if(context == null){
				LoggerFactory.getTraceLogger().info(TAG, "getCellInfoState context == null");
				return "n|n";
			}
			TelephonyManager telephonyManager = null;

	        if( !hasAuthoritiesOnLarger23(context, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET, Manifest.permission.ACCESS_COARSE_LOCATION) ){
                 //要没有权限,直接返回
                 return "p|p";
	        }

			telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if(telephonyManager == null){
				LoggerFactory.getTraceLogger().info(TAG, "getCellInfoState telephonyManager == null");
				return "t|t";
			}
	
			int isNeiCount = 0;
			int neiCount = 0;
			
			// Counts only whether a serving cell location is present, so this part is never more
			// than 1.
			if (telephonyManager.getCellLocation() != null) {
				isNeiCount++;
			}

			List<NeighboringCellInfo> neighbor = telephonyManager.getNeighboringCellInfo();
			if (neighbor != null && neighbor.size() > 0) {
				neiCount = neighbor.size();
			}
			
			String result = isNeiCount+"|"+neiCount;
	
			LoggerFactory.getTraceLogger().info(TAG, "getCellInfoState: " + result);
			
			return result;
		} catch (Throwable e) {
			LoggerFactory.getTraceLogger().error(TAG, e);
		}
		return "e|e";
	}
	
	public static String getGpsSwitchStatus(AMapLocation amapLocation) {
		if(amapLocation == null){
			return "";
		}
		
		// A missing quality report gives "-1", distinct from the empty string returned for a null
		// location.
		AMapLocationQualityReport report = amapLocation.getLocationQualityReport();
		if (report == null) {
			return "-1";
		} else {
			int gpsStatus = report.getGPSStatus();
			return String.valueOf(gpsStatus);
		}
	}

	/**
	 * 获取定位sdk的版本号，只取一次并缓存
     */
	public static String getLBSSdkVersion(){
		// The version is cached after the first non-empty read; an empty result or an exception
		// leaves it empty, so the next call builds a client and tries again.
		if(!TextUtils.isEmpty(mLBSSdkVersion)) {
			LoggerFactory.getTraceLogger().info(TAG, "getLBSSdkVersion = " + mLBSSdkVersion);
			return mLBSSdkVersion;
		}

		try{
			Application application = LauncherApplicationAgent.getInstance().getApplicationContext();
			// A temporary client is created only to read the version and is destroyed right after.
			AMapLocationClient amapLocationClient = new AMapLocationClient(application);
			mLBSSdkVersion = amapLocationClient.getVersion();	
			amapLocationClient.onDestroy();
			LoggerFactory.getTraceLogger().info(TAG, "getLBSSdkVersion = " + mLBSSdkVersion);
		} catch (Throwable e) {
			LoggerFactory.getTraceLogger().error(TAG, e);
		}
		return mLBSSdkVersion;
	}

	/**
	 * 获取地址字串
	 */
	public static String getLocationDetail(AMapLocation amapLocation){
		if(amapLocation == null){
			return "";
		}

		try {
			String detail = amapLocation.getLocationDetail();
			if(detail == null) {
				return "";
			}
			String result = "";
            // One part is returned whole and two parts return the second. With more parts, every
            // part after the first is joined with "_", skipping empty ones and cutting each to at
            // most four characters, so "a#bcdefg#hi" gives "bcde_hi". Split drops trailing empty
            // strings, so "##" yields no parts and an empty result.
            String[] splitResults = detail.split("#");
            if(splitResults.length == 0){
                return "";
            } else if (splitResults.length == 1){
            	result = splitResults[0];
             } else if(splitResults.length == 2){
            	 result = splitResults[1];
             } else {
            	 StringBuilder stringBuilder = new StringBuilder();
            	 String tempStr = "";
            	 for(int i=1;i<splitResults.length;i++){
            		 tempStr = splitResults[i];
            		 if(tempStr.length() == 0){
            			 continue;
            		 }
            		 // Both branches add the same separator; they differ only in whether the part
            		 // is first cut to four characters.
            		 if( tempStr.length() < 4 ){
            			 if(stringBuilder.length() > 0){
            				 stringBuilder.append("_");
            			 }
            		 } else {
            			 tempStr = tempStr.substring(0, 4);
            			 if(stringBuilder.length() > 0){
            				 stringBuilder.append("_");
            			 }
            		 }
            		 stringBuilder.append(tempStr);
            	 }
            	 result = stringBuilder.toString();
             }

			return result;
		} catch (Throwable e) {
			LoggerFactory.getTraceLogger().error(TAG, e);
		}
		// Reached only when reading or splitting the detail throws.
		return "exception";
	}
	
	/**
	 * 获取定位类型
	 */
	public static String getLocationType(AMapLocation amapLocation){
		if(amapLocation == null){
			return "";
		}
		try {
			return String.valueOf(amapLocation.getLocationType());
		} catch (Throwable e) {
			LoggerFactory.getTraceLogger().error(TAG, e);
		}
		return "exception";
	}

	public static String getMcc() {
		// The country code is the first three characters of the network operator string. Failures
		// map to "-1" with no context, "-2" with no telephony service, "-3" for an empty operator
		// and "-4" for an exception, which includes an operator shorter than three characters.
		try {
			Context context = LauncherApplicationAgent.getInstance().getApplicationContext();
			if(context == null){
				LoggerFactory.getTraceLogger().info(TAG, "getMcc context == null");
				return "-1";
			}
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if(telephonyManager == null){
				LoggerFactory.getTraceLogger().info(TAG, "getMcc telephonyManager == null");
				return "-2";
			}

			String operator = telephonyManager.getNetworkOperator();
			if(TextUtils.isEmpty(operator)){
				LoggerFactory.getTraceLogger().info(TAG, "getMcc operator == null");
				return "-3";
			}

			String mcc  = operator.substring(0, 3); //返回mcc字串
			LoggerFactory.getTraceLogger().info(TAG, "getMcc mcc=" + mcc);
			return mcc;
		} catch (Throwable e) {
			LoggerFactory.getTraceLogger().error(TAG, e);
		}
		return "-4";
	}

	/**
	 * get network type
     */
	public static String getNetType() {

		Context context = LauncherApplicationAgent.getInstance().getApplicationContext();
		int networkType = NetworkUtils.getNetworkType(context);
		String network = "invalid";
		// Maps the NetworkUtils type codes 1 to 4 onto labels; any other code becomes "invalid".
		switch (networkType) {
			case 1:
				network = "2G";
				break;
			case 2:
				network = "3G";
				break;
			case 3:
				network = "wifi";
				break;
			case 4:
				network = "4G";
				break;
			default:
				network = "invalid";
				break;
		}

		return network;
	}

	/**
	 * 获取wifiInfo
	 */
	public static WifiInfo getWifiInfo() {
		try {
			Context context = LauncherApplicationAgent.getInstance().getApplicationContext();
			if(context == null){
				LoggerFactory.getTraceLogger().info(TAG, "getWifiInfo context == null");
				return null;
			}
	
			WifiManager wifiManager = null;
	        // Returns null when either permission is missing, the same result as having no context
	        // or Wi-Fi service, so callers cannot tell these cases apart.
	        if( !hasAuthoritiesOnLarger23(context, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET) ){
                 //要没有权限,直接返回
                 return null;
	        }

			wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			if(wifiManager == null){
				LoggerFactory.getTraceLogger().info(TAG, "getWifiInfo wifiManager == null");
				return null;
			}
	
			return wifiManager.getConnectionInfo();
		} catch (Throwable e) {
			LoggerFactory.getTraceLogger().error(TAG, e);
		}
		
		return null;
	}

	public static String getmAmnetQosLevel() {
        return String.valueOf(mAmnetQosLevel);
    }

	public static String getmBssid() {
        return mBssid;
    }

	public static String getmCellInfoState() {
        return mCellInfoState;
    }

	public static String getmNetType() {
        return mNetType;
    }

	public static String getmRssi() {
        return mRssi;
    }

	public static String getmSsid() {
        return mSsid;
    }

    /**
     * Returns true only when every listed permission is granted. It stops and logs at the first
     * denied one, and returns false when no permissions are passed.
     */
    public static boolean hasAuthoritiesOnLarger23( Context context , String ... str ){
        if ( str == null || str.length == 0 ){
            LoggerFactory.getTraceLogger().info(TAG, "hasAuthoritiesOnLarger23, str == null");
            return false;
        }

         int permisionCode = -1;
         int version = Build.VERSION.SDK_INT;
         for ( String  itemStr : str){
             permisionCode = ContextCompat.checkSelfPermission(context, itemStr);
             if ( permisionCode == PackageManager.PERMISSION_DENIED ) {
                 //如果任何一个权限不满足，就返回false
                 LoggerFactory.getTraceLogger().info(TAG, "does't has " + itemStr);
                 return false;
             }
         }

         return true;
    }

	/**
	 * judge if in background
	 */
	public static String isBackground() {
		// Returns the "T"/"F" strings used in log fields rather than a boolean.
		if (ActivityHelper.isBackgroundRunning())
			return POWER_TRUE;
		else {
			return POWER_FALSE;
		}
	}

	public static boolean notePowerConsume(Object bizKey, boolean isService, boolean isOnceLocation, long timeout,
			long cacheTime, String h5Flag, boolean isContinuesWithInterval, boolean needSpeed,
			String invokerStr, AMapLocationClientOption amapLocationOption) {
		// Reduces the key object to its class name, or to an empty string when it is null.
		String className = bizKey == null ? "" : bizKey.getClass().getName();
		return notePowerConsume(className, isService, isOnceLocation, timeout, cacheTime, h5Flag,
				isContinuesWithInterval, needSpeed, invokerStr,amapLocationOption);
	}

	public static boolean notePowerConsume(String bizKey, boolean isService, boolean isOnceLocation, long timeout,
			long cacheTime, String h5Flag, boolean isContinuesWithInterval, boolean needSpeed,
			String invokerStr, AMapLocationClientOption amapLocationOption) {
		try {
			LoggerFactory.getTraceLogger().info(TAG, "notePowerConsume, bizType=" + h5Flag + ",classname=" + bizKey);
			// A non-empty h5Flag takes precedence over the key as the identity shown to the
			// monitor.
			String bizTypeOrClassName = (!TextUtils.isEmpty(h5Flag)) ? h5Flag : bizKey;
			boolean canRequest = true;
			// Only requests are checked against the monitor; removals always count as accepted and
			// are still recorded.
			if (isService) {
				canRequest = MonitorFactory.getMonitorContext().isPowerConsumeAccept(BatteryID.LOCATION,
						bizTypeOrClassName);
			}

			if (canRequest) {
				BatteryModel model = BatteryModel.obtain(BatteryID.LOCATION, 0L, bizTypeOrClassName);

				model.putParam("from", "LBS");
				model.putParam("method", isService ? "request" : "remove");
				model.putParam("mode", isOnceLocation ? "once" : "continius");
				model.putParam("overTime", String.valueOf(timeout));
				model.putParam("cacheTime", String.valueOf(cacheTime));

				model.putParam("bizType", h5Flag);
				// The recorded parameter names do not follow the argument names: gpsEnable carries
				// isContinuesWithInterval, h5Flag carries invokerStr and bizType carries h5Flag.
				model.putParam("gpsEnable", isContinuesWithInterval ? POWER_TRUE : POWER_FALSE);
				model.putParam("needSpeed", needSpeed == true ? POWER_TRUE : POWER_FALSE);
				model.putParam("h5Flag", invokerStr);
				model.putParam("option", String.valueOf(amapLocationOption));

				MonitorFactory.getMonitorContext().notePowerConsume(model);
			}

			return canRequest;
		} catch (Throwable e) {
			LoggerFactory.getTraceLogger().error(TAG, e);
			//异常时仍返回true
			return true;
		}
	}

	public static void updateEnvironmentInfo() {
		long current = System.currentTimeMillis();
		// Math.abs lets a clock set backwards still trigger a refresh once the gap is five seconds
		// either way. For example, after a refresh finishes at 10000 ms, a call at 12000 returns
		// at once and a call at 15000 or later refreshes.
		long intervalTime = Math.abs(current - mLastTime);
		if (intervalTime < DEFAULT_INTERVAL_TIME){
			return;
		}

		String rssi = "";
		String ssid = "";
		String bssid = "";

		LoggerFactory.getTraceLogger().info(TAG, "updateEnvironmentInfo, start");

		// Stamped before the slow reads so calls made while this refresh runs skip. It is stamped
		// again at the end, so the five seconds count from when this refresh finished.
		mLastTime = current;
		WifiInfo wifiInfo = LBSLogUtil.getWifiInfo();
		if (wifiInfo != null) {
			ssid = wifiInfo.getSSID();
			bssid = wifiInfo.getBSSID();
			rssi = String.valueOf(wifiInfo.getRssi());
		} else {
			ssid = "";
			bssid = "";
		}
		mSsid = ssid;
		mBssid = bssid;
		mRssi = rssi;

		mCellInfoState = LBSLogUtil.getCellInfoState();
		mNetType = LBSLogUtil.getNetType();

		try {
			LoggerFactory.getTraceLogger().info(TAG, "updateEnvironmentInfo, mark amnet");
			// If the QoS service fails, the previous level is kept.
			mAmnetQosLevel	= AlipayQosService.getInstance().getQosLevel();
		} catch (Throwable e) {
			LoggerFactory.getTraceLogger().error(TAG, "updateEnvironmentInfo, amnet: " + e);
		}

		mLastTime = System.currentTimeMillis();

		LoggerFactory.getTraceLogger().info(TAG, "updateEnvironmentInfo, cost: " + Math.abs(mLastTime - current));
	}
}
