/*
 * Static helpers for an app-upgrade flow. They build the upgrade RPC request from device, app,
 * network and CPU details, check upgrade data that arrives by RPC or by sync push, and convert it
 * to ClientUpgradeRes. They also decide whether the current network, user, page and time allow an
 * upgrade dialog, verify an already downloaded APK by MD5, and launch the system installer. The
 * state they share is all static: the cached response in updateRes, the quiet period held in
 * upgradeDialogTime and upgradeTimeInterval, and updateLock, on which waitUpdateDialog blocks
 * until updateNotify wakes it.
 */
package com.alipay.mobile.android.security.upgrade.util;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.alipay.mobile.android.security.upgrade.config.UpgradeConfig;
import com.alipay.mobile.android.security.upgrade.download.normal.UpgradeCpuSelectorHelper;
import com.alipay.mobile.android.security.upgrade.info.UpdateInfo;
import com.alipay.mobile.android.security.upgrade.info.UpgradeSyncInfo;
import com.alipay.mobile.android.security.upgrade.service.UpdatePackageManager;
import com.alipay.mobile.android.security.upgrade.service.UpgradeSilentDriveController;
import com.alipay.mobile.android.security.upgrade.service.UpgradeSilentManager;
import com.alipay.mobile.common.info.AppInfo;
import com.alipay.mobile.common.info.DeviceInfo;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.transport.utils.NetworkUtils;
import com.alipay.mobile.common.utils.StringUtils;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.common.GenericMemCacheService;
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeReq;
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;

import service.locator.proxy.core.ServiceLocator;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

public class UpdateUtils {

    public static final String            TAG                     = "UpdateUtils";

    /**
     * Process-wide cached upgrade response, read and written through getUpdateRes and
     * setUpdateRes; it is null until something sets it.
     */
    public static ClientUpgradeRes        updateRes;

    // Time the last upgrade dialog was shown and the silent period after it
    public static long                    upgradeDialogTime;
    /**
     * Both values are in milliseconds; upgradeTimeInterval of 0 means unset, and
     * isInUpgradeInterval then replaces it with three minutes, while setUpgradeTimeInterval takes
     * seconds.
     */
    public static long                    upgradeTimeInterval;

    /**
     * Upgrade lock.
     */
    public static Object                  updateLock              = new Object();

    /**
     * Get ClientUpgradeReq.
     * 
     * @return
     */
    public static final ClientUpgradeReq buildClientUpgradeReq() {
        // Both info objects come from the launcher's application context; the request below is
        // filled from them, from the log context and from the current network state.
        DeviceInfo deviceInfo = DeviceInfo.createInstance(LauncherApplicationAgent.getInstance().getApplicationContext());
        AppInfo appInfo = AppInfo.createInstance(LauncherApplicationAgent.getInstance().getApplicationContext());
        ClientUpgradeReq upgradeReq = new ClientUpgradeReq();

        upgradeReq.clientId = deviceInfo.getClientId();
        upgradeReq.osVersion = deviceInfo.getOsVersion();
        upgradeReq.productId = LoggerFactory.getLogContext().getProductId();
        upgradeReq.productVersion = appInfo.getmProductVersion();
        // The MD5 comes from a registered ApkMd5Proxy when there is one, and an empty proxy answer
        // is sent as the marker "proxy_empty_md5", so this path never sends an empty value; with
        // no proxy it is computed locally by ClientFileUtils.
        ApkMd5Proxy apkMd5Proxy = ServiceLocator.getService(ApkMd5Proxy.class, true);
        String apkMd5 = "";
        if(apkMd5Proxy != null){
            apkMd5 = apkMd5Proxy.getApkMd5();
            if(TextUtils.isEmpty(apkMd5)){
                apkMd5 = "proxy_empty_md5";
            }
        }else{
            apkMd5 = ClientFileUtils.getApkMD5();
        }
        upgradeReq.apkMd5 = apkMd5;
        upgradeReq.did = deviceInfo.getmDid();
        upgradeReq.channel = appInfo.getmChannels();
        upgradeReq.userId = LoggerFactory.getLogContext().getUserId();
        // Position is sent as "longitude,latitude", for example "120.1,30.2"; if reading it
        // throws, the error is logged and clientPostion is left unassigned while the request is
        // still built.
        try {
        	upgradeReq.clientPostion = "" + deviceInfo.getLongitude() + "," + deviceInfo.getLatitude();
        } catch (Throwable e) {
           LoggerFactory.getTraceLogger().error(TAG, e);
        }
        upgradeReq.mobileBrand = deviceInfo.getmMobileBrand();
        upgradeReq.mobileModel = deviceInfo.getmMobileModel();
        upgradeReq.osType = "android";
        // Network codes map as 1 to 2G, 2 to 3G, 3 to WIFI and 4 to 4G; any other code leaves
        // netType unassigned.
        int NETWORK_TYPE = NetworkUtils.getNetworkType(LauncherApplicationAgent.getInstance().getApplicationContext());
        switch (NETWORK_TYPE) {
            case 1:
                upgradeReq.netType = "2G";
                break;
            case 2:
                upgradeReq.netType = "3G";
                break;
            case 3:
                upgradeReq.netType = "WIFI";
                break;
            case 4:
                upgradeReq.netType = "4G";
                break;
            default:
                break;
        } 
        // extInfos carries one key, cpuInstructionSets, whose value is the JSON array of ABIs from
        // getCpuInfos.
        upgradeReq.extInfos = getExtInfos();
        return upgradeReq;
    }

    /**
     * 检查网络状况：客户端是否允许当前的网络环境
     * @param syncNetType
     * @return
     */
    public static boolean checkNetWorkCondition(String syncNetType) {
        LoggerFactory.getTraceLogger().debug(TAG, "服务端返回的可弹框的 netType = " + syncNetType);
        // The upper-cased copy lets lower-case server values such as "all" or "wifi" match the
        // upper-case names used below; if conversion throws it stays null and only the raw string
        // is tested.
        String currentNetWorkType = null;
        String syncNetTypeUpperCase = null;
        try{
            if (syncNetType != null){
                syncNetTypeUpperCase = syncNetType.toUpperCase();
                LoggerFactory.getTraceLogger().debug(TAG, "syncNetType toUpperCase = " + syncNetTypeUpperCase);
            }
        }catch(Exception e){
            LoggerFactory.getTraceLogger().debug(TAG, "大小写转换异常");
            syncNetTypeUpperCase = null;
        }

        Application application = LauncherApplicationAgent.getInstance().getApplicationContext();

        // "ALL" anywhere in the value, in any letter case, means any connection is acceptable, so
        // only availability is checked; both "all" and "WIFI,ALL" take this branch, and a null
        // value skips it.
        if ("ALL".equalsIgnoreCase(syncNetType) || (syncNetType != null && syncNetType.contains("ALL")) || (syncNetTypeUpperCase != null && syncNetTypeUpperCase.contains("ALL"))){
            boolean isNetWorkAvailable = NetworkUtils.isNetworkAvailable(application);
            LoggerFactory.getTraceLogger().debug(TAG, "服务端返回类型为all，当前环境是否可用 = " + isNetWorkAvailable);
            LoggerFactory.getTraceLogger().debug(TAG, "服务端返回升级弹框网络类型与客户端当前网络类型是否一致：" + isNetWorkAvailable);
            return isNetWorkAvailable;
        } else {
            // Same code-to-name mapping as in buildClientUpgradeReq, so the names compared here
            // are the ones the request reports.
            int NETWORK_TYPE = NetworkUtils.getNetworkType(application);
            if (1 == NETWORK_TYPE) {
                currentNetWorkType = "2G";
            } else if (2 == NETWORK_TYPE) {
                currentNetWorkType = "3G";
            } else if (4 == NETWORK_TYPE) {
                currentNetWorkType = "4G";
            } else if (3 == NETWORK_TYPE) {
                currentNetWorkType = "WIFI";
            }

            // An unknown current type never matches. Otherwise, since && binds tighter than ||,
            // this is (raw contains) || (upper-case contains). The match is by substring: with
            // WIFI current, "wifi,4g" matches through its upper-case form "WIFI,4G".
            boolean conform = currentNetWorkType != null && (syncNetType != null && syncNetType.contains(currentNetWorkType) || syncNetTypeUpperCase != null && syncNetTypeUpperCase.contains(currentNetWorkType));

            LoggerFactory.getTraceLogger().debug(TAG, "当前客户端类型为  currentNetWorkType = " + currentNetWorkType);
            LoggerFactory.getTraceLogger().debug(TAG, "服务端返回升级弹框网络类型与客户端当前网络类型是否一致：" + conform);
            return conform;
        }
    }

    /**
     * 检查数据的合法性
     * @param data
     * @return
     */
    public static boolean checkRPCDataIsValid(ClientUpgradeRes data){
        boolean dataIsValid = false;
        if (data == null){
            LoggerFactory.getTraceLogger().debug(TAG, "检查RPC-data,对象为空");
        } else if (data.resultStatus > 0 && !TextUtils.isEmpty(data.downloadURL) && !TextUtils.isEmpty(data.fullMd5) && !TextUtils.isEmpty(data.guideMemo) && !TextUtils.isEmpty(data.netType) && !TextUtils.isEmpty(data.newestVersion) && !TextUtils.isEmpty(data.upgradeVersion)) {
            dataIsValid = true;
        } else {
            LoggerFactory.getTraceLogger().debug(TAG, "检查RPC-data,数据不合法,打印数据 resultStatus = " + data.resultStatus + " downloadURL = " + data.downloadURL + " fullMd5 = " + data.fullMd5 + " guideMemo=" + data.guideMemo + " netType=" + data.netType + " newestVersion=" + data.newestVersion + " upgradeVersion=" + data.upgradeVersion + " android64DownloadUrl = " + data.android64DownloadUrl + " android64FileMd5 = " + data.android64FileMd5);
        }
        LoggerFactory.getTraceLogger().debug(TAG, "检查RPC-data,dataIsValid is " + dataIsValid);
        return dataIsValid;
    }

    /**
     * 检查数据的合法性
     * @param data
     * @return
     */
    public static boolean checkSyncDataIsValid(UpgradeSyncInfo data){
        boolean dataIsValid = false;
        if (data == null){
            LoggerFactory.getTraceLogger().debug(TAG, "检查SYNC-data,对象为空");
        } else if (data.resultStatus > 0 && !TextUtils.isEmpty(data.downloadURL) && !TextUtils.isEmpty(data.fullMd5) && !TextUtils.isEmpty(data.guideMemo) && !TextUtils.isEmpty(data.netType) && !TextUtils.isEmpty(data.newestVersion) && !TextUtils.isEmpty(data.upgradeVersion)) {
            dataIsValid = true;
        } else {
            LoggerFactory.getTraceLogger().debug(TAG, "检查SYNC-data,数据不合法，打印数据 resultStatus = " + data.resultStatus + " downloadURL = " + data.downloadURL + " fullMd5 = " + data.fullMd5 + " guideMemo=" + data.guideMemo + " netType=" + data.netType + " newestVersion=" + data.newestVersion + " upgradeVersion=" + data.upgradeVersion);
        }
        LoggerFactory.getTraceLogger().debug(TAG, "检查SYNC-data,dataIsValid is " + dataIsValid);
        return dataIsValid;
    }

    /**
     * 弹框前针对已经静默下载好APK包的校验逻辑
     * @param updateRes 下发的版本信息
     * @return 2 本地安装包校验通过, 其他情况 3
     */
    public static int checkUpgradePackageState(ClientUpgradeRes updateRes){
        try{
            // A channel on the black list returns 3 before any file is touched.
            if(UpgradeSilentDriveController.isInBlackChannel()){
                LoggerFactory.getTraceLogger().debug(TAG, "弹框前校验，该渠道在黑名单，不弹静默提示框");
                return 3;
            }

            int resultState;
            String newVersion = updateRes.upgradeVersion;
            // The expected MD5 is taken through UpgradeCpuSelectorHelper rather than read from
            // fullMd5 directly, and the local file path is derived from upgradeVersion.
            String fullMd5 = UpgradeCpuSelectorHelper.getFullMd5(updateRes);
            String filePath = UpdatePackageManager.getInstance().getUpgradeApkFilePath(newVersion);
            String fileMd5 = MD5Util.md5sum(filePath);
            LoggerFactory.getTraceLogger().debug(TAG, "静默下载或者已经下载好的文件检测，服务端下发的md5：" + fullMd5 + ", 下载到的文件的md5：" + fileMd5);
            File apk = new File(filePath);

            // The result is 2 only when the path is an existing regular file and both MD5s are
            // non-empty and equal ignoring case, so "ABC1" against "abc1" passes; every other
            // case, including a null updateRes that throws above, gives 3.
            if (apk.exists() && apk.isFile()) {
                if (!StringUtils.isEmpty(fileMd5) && !StringUtils.isEmpty(fullMd5)){
                    if (StringUtils.equalsIgnoreCase(fullMd5, fileMd5)) {
                        resultState = 2;
                    } else {
                        resultState = 3;
                        LoggerFactory.getTraceLogger().debug(TAG, "静默下载或者已经下载好的文件检测，apk文件MD5校验失败！");
                    }
                }else {
                    resultState = 3;
                    LoggerFactory.getTraceLogger().debug(TAG, "静默下载或者已经下载好的文件检测，本地 md5或服务端给的fullmd5为空");
                }
            } else {
                resultState = 3;
            }

            return resultState;
        }catch(Exception e){
            LoggerFactory.getTraceLogger().error(TAG, "checkSilentUpdateState error ", e);
            return 3;
        }
    }

    /**
     * 检查用户的合法性
     */
    public static boolean checkUserIdCondition(String needUserId){
        String currentUserId = UpgradeConfig.getInstance().getCurrentUserId();
        // While the current user id is null, it is re-read up to 10 times at 500 ms, blocking the
        // caller for up to about 5 seconds; the loop stops early on a non-empty id or on any
        // exception, including an interrupt.
        if (currentUserId == null) {
            for (int i = 0; i < 10; i++) {
                try {
                    LoggerFactory.getTraceLogger().debug(TAG, "userinfo 为空,延迟500ms再去,i=" + i);
                    Thread.sleep(500L);
                    currentUserId = UpgradeConfig.getInstance().getCurrentUserId();
                    if (!TextUtils.isEmpty(currentUserId)) {
                        break;
                    }
                    LoggerFactory.getTraceLogger().debug(TAG, "延期" + i + "s取到的uid为 " + currentUserId);
                } catch (Exception e) {
                    LoggerFactory.getTraceLogger().warn(TAG, e);
                    break;
                }
            }
        }
        
        boolean isUserIdConform = false;
        // An empty or null required id means no user restriction and gives true; otherwise the
        // match is exact and case-sensitive, so a current id that is still null gives false.
        if (TextUtils.isEmpty(needUserId)){
            isUserIdConform = true;
        } else {
            if(needUserId == null){
                isUserIdConform = false;
            }else{
                isUserIdConform = needUserId.equals(currentUserId) ? true : false;
            }
        }
        LoggerFactory.getTraceLogger().debug(TAG, "当前用户uid=" + currentUserId + " sync下发的uid=" + needUserId + "是否满足用户维度条件isUserIdConform= " + isUserIdConform);
        return isUserIdConform;
    }

    /**
     * Copies seven fields; netType, userId, isWifi and silentType are not copied from UpdateInfo,
     * and null input returns null.
     */
    public static ClientUpgradeRes convert(UpdateInfo updateInfo) {
        ClientUpgradeRes updateRes = null;
        if (updateInfo != null) {
            updateRes = new ClientUpgradeRes();
            updateRes.downloadURL = updateInfo.downloadURL;
            updateRes.fullMd5 = updateInfo.fullMd5;
            updateRes.guideMemo = updateInfo.guideMemo;
            updateRes.memo = updateInfo.memo;
            updateRes.newestVersion = updateInfo.newestVersion;
            updateRes.resultStatus = updateInfo.resultStatus;
            updateRes.upgradeVersion = updateInfo.upgradeVersion;
        }
        return updateRes;
    }

    /**
     * guideMemo fills both guideMemo and memo; unlike the UpdateInfo overload, this one also
     * carries netType, userId, isWifi and silentType, and null input returns null.
     */
    public static ClientUpgradeRes convert(UpgradeSyncInfo syncRes) {
        ClientUpgradeRes updateRes = null;
        if (syncRes != null) {
            updateRes = new ClientUpgradeRes();
            updateRes.downloadURL = syncRes.downloadURL;
            updateRes.fullMd5 = syncRes.fullMd5;
            updateRes.guideMemo = updateRes.memo = syncRes.guideMemo;
            updateRes.newestVersion = syncRes.newestVersion;
            updateRes.resultStatus = syncRes.resultStatus;
            updateRes.upgradeVersion = syncRes.upgradeVersion;
            updateRes.netType = syncRes.netType;
            updateRes.userId = syncRes.userId;
            updateRes.isWifi  = syncRes.isWifi;
            updateRes.silentType = syncRes.silentType;
        }
        return updateRes;
    }

    /**
     * Wakes every thread blocked in waitUpdateDialog; a notify made while nobody waits is not
     * remembered, so a later waiter blocks until the next call.
     */
    public static void updateNotify() {
        synchronized (updateLock) {
            updateLock.notifyAll();
        }
    }

    /**
     * Blocks with no timeout and no condition check until updateNotify runs on updateLock; an
     * interrupt ends the wait and is only logged.
     */
    public static void waitUpdateDialog() {
        synchronized (updateLock) {
            try {
                updateLock.wait();
            } catch (InterruptedException e) {
                LoggerFactory.getTraceLogger().error(TAG, e);
            }
        }
    }

    // 安装APK
    public static void installApk(String path) {
        // A null path does nothing, and nothing else is cleared.
        if (path == null) {
            return;
        }
        try {
            // 清除临时信息
            GenericMemCacheService localStorageService = (GenericMemCacheService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(GenericMemCacheService.class.getName());		 
            localStorageService.remove("update_info_cache_on_error_key");

            LoggerFactory.getTraceLogger().info(TAG, "删除静默升级信息");
            UpgradeSilentManager.removeUpgradeInfoForSilent();
            Intent update = new Intent(Intent.ACTION_VIEW);
            // The activity is started from the application context rather than an activity, which
            // Android requires FLAG_ACTIVITY_NEW_TASK for.
            update.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            File file = new File(path);
            Application app = LauncherApplicationAgent.getInstance().getApplicationContext();

            Uri data;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LoggerFactory.getTraceLogger().debug(TAG, "current version >=24");
                data = FileProvider.getUriForFile(app,app.getPackageName() + ".fileprovider", file);
                update.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                LoggerFactory.getTraceLogger().debug(TAG, "current version <24");
                data = Uri.fromFile(file);
            }
            update.setDataAndType(data, "application/vnd.android.package-archive");
            app.startActivity(update);

        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "installApk error", e);
        } 

    }
    
    /**
     * 是否在配置的弹静默窗口期内，根据静默周期判断当前是否可以弹框
     *
     * @return
     */
    public static boolean isInUpgradeInterval() {
        // Elapsed time since the last dialog; upgradeDialogTime starts at 0, so before any dialog
        // the elapsed time is huge and the result is false.
        long realTimeInterval = System.currentTimeMillis() - upgradeDialogTime;
        // An unset interval is replaced with 180000 ms and kept. For example, a dialog shown 60000
        // ms ago gives 60000 < 180000, so the quiet period is still running.
        if (upgradeTimeInterval == 0L) {
            upgradeTimeInterval = 3L * 60L  * 1000L; // 默认3分钟
        }
        boolean isInUpgradeInterval = realTimeInterval < upgradeTimeInterval;

        LoggerFactory.getTraceLogger().debug(TAG, "实际时间间隔" + "realTimeInterval = " + realTimeInterval + " 规定时间间隔upgradeTimeInterval = " + upgradeTimeInterval + " 在静默期" + isInUpgradeInterval);

        return isInUpgradeInterval;
    }
    
    /**
     * 是否是在配置的白名单窗口中
     * @return
     */
    public static boolean isInAlertWhiteList(String pageName){
        // A null or empty page list always gives false.
        String[] pages = UpgradeConfig.getInstance().getCanAlertPages();
        if(pages==null||pages.length<=0){
            return false;
        }
        boolean isInWhiteList = false;
        for(String page:pages){
            LoggerFactory.getTraceLogger().debug(TAG, "弹框白名单:"+page);
            // Match is exact and case-sensitive, a null pageName never matches, and the loop goes
            // through every entry, logging each one.
            if(pageName!=null&&pageName.equals(page)){
                isInWhiteList = true;
            }
        }
        return isInWhiteList;
    }

    public static void setPopUpgradeDialogTime(long time) {
        // The time must be in epoch milliseconds, the same clock isInUpgradeInterval reads with
        // System.currentTimeMillis.
        upgradeDialogTime = time;
        LoggerFactory.getTraceLogger().debug(TAG, "弹框设置静默时间");
    }

    public static ClientUpgradeRes getUpdateRes() {
        return updateRes;
    }

    public static void setUpdateRes(ClientUpgradeRes updateRes) {
        UpdateUtils.updateRes = updateRes;
    }

    /*** 获取cpu指令集信息 **/
    public static String getCpuInfos() {
        // On any exception the empty string is returned.
        String cpuInfos = "";
        try {
            // The set drops duplicates, so an ABI such as "arm64-v8a" that appears in CPU_ABI and
            // again in SUPPORTED_ABIS is listed once; being a HashSet, its output order is not
            // fixed.
            Set<String> cpuAbis = new HashSet<String>();
            cpuAbis.add(android.os.Build.CPU_ABI);
            cpuAbis.add(android.os.Build.CPU_ABI2);
            int version = android.os.Build.VERSION.SDK_INT;
            if (null != Build.SUPPORTED_ABIS) {
                for (String cpu : Build.SUPPORTED_ABIS) {
                    cpuAbis.add(cpu);
                }
            }
            if (null != Build.SUPPORTED_32_BIT_ABIS) {
                for (String cpu : Build.SUPPORTED_32_BIT_ABIS) {
                    cpuAbis.add(cpu);
                }
            }
            if (null != Build.SUPPORTED_64_BIT_ABIS) {
                for (String cpu : Build.SUPPORTED_64_BIT_ABIS) {
                    cpuAbis.add(cpu);
                }
            }
            JSONArray jsonArray = new JSONArray();
            for(String abi:cpuAbis){
                // Null or empty entries, such as a blank CPU_ABI2, are left out, giving output
                // like ["arm64-v8a","armeabi-v7a","armeabi"] in some order.
                if(null != abi && abi.length() > 0){
                    jsonArray.put(abi);
                }
            }
            cpuInfos = jsonArray.toString();
            LoggerFactory.getTraceLogger().debug(TAG, "cpu信息=" + cpuInfos);
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "获取cpu信息异常", e);
        }
        return cpuInfos;
    }

    public static Map<String,String> getExtInfos(){
    	// A new map is built on each call, so callers may change it freely.
    	Map<String,String> extInfos = new HashMap<String,String>();
        extInfos.put("cpuInstructionSets", getCpuInfos());
        return extInfos;
    }

    public static void setUpgradeTimeInterval(int timeInterval){
        // 设置间隔
        upgradeTimeInterval = timeInterval * 1000L;
        LoggerFactory.getTraceLogger().debug(TAG, "根据sync下发的静默期间隔，更新本地静默期间隔值，sync下发静默期为timeInterval = " + timeInterval + "s");
    }

}
