/*
 * Reads LBS location switches and parameters from a remote key-value config and turns each raw
 * string into a typed answer with a fixed fallback. Every lookup goes through
 * getSwitchValueFromConfigService, which returns its second argument instead of a config value
 * when no micro application context exists, when the process is neither the main nor the lite
 * process, or when the lookup throws; the one-argument form uses empty as that argument. Callers
 * parse the string in one of a few formats: a plain integer, seconds turned into milliseconds, a
 * comma list of business types, a "1|list" switch, "biz|seconds" pairs, or "biz:v:v" triples.
 * Empty or unparsable values fall back to the defaults declared at the end of the class. The class
 * also builds reverse-geocode cache keys from a geohash and a configurable version.
 */
package com.alipay.mobilelbs.biz.util;

import android.text.TextUtils;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.tianyan.mobilesdk.TianyanLoggingStatus;

import java.util.concurrent.TimeUnit;

/**
 * LBS定位控制配置服务类
 */
public class LBSSwitchConfig {

    /** Tag for logging */
    public static final String TAG = "LBSSwitchConfig";
    /** cachetime参数*/
	public static final String CONFIG_KEY_CACHETIME_BIZTYPE_WHITELIST = "cachetime_param_biztype_whitelist";
    /** 连续定位间隔限制的配置项 */
    public static final String CONTINUE_LOCATION_LIMIT_KEY = "continue_location_limit_key";
    /** 需要检查定位权限的业务类型列表 */
	public static final String CONFIG_KEY_CHECK_LOCATION_PERMISSION_SWITCH = "check_location_permission_switch";

    /** 配置连续定位记录存储中的时间间隔 */
    public static final String CONFIG_KEY_CONTINUELOCATION_RECORD_INTERVAL_TIME = "continuelocation_record_interval_time";
    /**
     * Read through getSwitchValueFromConfig, so logging counts as on only when the value parses to
     * exactly 1; empty or non-numeric means off.
     */
    public static final String CONFIG_KEY_GETLASTKNOWN_LOCATION_SWITCH = "getlastknown_location_log_switch";

    /** 定位请求是否使用网络代理 */
    public static final String CONFIG_KEY_REQUEST_WITH_PROXY = "locate_with_netproxy";

    public static final String CONFIG_KEY_LOCATION_WIFI_AND_GPS = "locate_with_wifi_and_gps";
    /** 安卓WIFI定位关闭开关的配置项 */
    public static final String LBS_WIFI_LOCATION_SWITCH = "android_wifi_location_close";

    /**
     * Returns the raw string with no parsing; an empty string comes back when the lookup is
     * skipped or fails.
     */
    public static String android_wifi_location_when_no_auth() {
        return getSwitchValueFromConfigService("android_wifi_location_when_no_auth");
    }

    public static String android_locate_compensation_bizList() {
        return getSwitchValueFromConfigService("android_locate_compensation_bizList");
    }

    /**
     * Unparsed; a caller converting it to a number must handle the empty and non-numeric cases
     * itself.
     */
    public static String crossapp_available_milliseconds() {
        return getSwitchValueFromConfigService("crossapp_available_milliseconds");
    }

    public static String getLBS_WIFI_LOCATION_SWITCH() {
        return getSwitchValueFromConfigService(LBS_WIFI_LOCATION_SWITCH);
    }

    /**
     * Exact match against a comma-separated list, so "scan" does not match an entry "scanpay".
     */
    public static boolean isCONFIG_KEY_LOCATION_AUTHGUIDE_KEY(String bizType) {
        return isBizTypeInConfigList(bizType, "locate_authguide_biztype_list");
    }

    /**
     * Takes no business type: it is true for any value of the form "1|something" and never checks
     * whether a given type is in the list.
     */
    public static boolean isCONFIG_KEY_LOCATION_AUTHGUIDE_LATER_KEY() {
        return isConfigContainsBizTypeOpen("locate_authguide_later_biztype_list");
    }

    public static String getCONFIG_KEY_LOCATE_OPTIMIZE_ACCURACY() {
        return getSwitchValueFromConfigService("locate_optimize_accuracy");
    }

    public static String getCONFIG_KEY_LOCATE_OPTIMIZE_BIZLIST() {
        return getSwitchValueFromConfigService("locate_optimize_bizList");
    }

    /** 业务类型是否与实验白名单配置一致 */
    public static boolean fl_lbs_exp_white_biz(String biztype) {
        String expConfig = getSwitchValueFromConfigService("fl_lbs_exp_white_biz", "utilities");
        return expConfig.equals(biztype);
    }

    public static int getConfigLocationCacheToSp() {
        // Missing or non-numeric config means caching stays on (OPEN, 0); any other integer is
        // returned as it is.
        String state = getSwitchValueFromConfigService(LOCATION_CACHE_TO_SP);
        LoggerFactory.getTraceLogger().info(TAG, "getConfigLocationCacheToSp, state=" + state);
        if (TextUtils.isEmpty(state)) {
            return LOCATION_CACHE_TO_SP_OPEN;
        }

        try {
            return Integer.parseInt(state);
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().info(TAG, "getConfigLocationCacheToSp, e.getMessage=" + e.getMessage());
            return LOCATION_CACHE_TO_SP_OPEN;
        }
    }

    public static boolean isConfigLocationCacheToSpClose() {
        // Only the value 1 counts as closed, so a configured "2" is neither open nor closed here
        // and caching is treated as not closed.
        return getConfigLocationCacheToSp() == LOCATION_CACHE_TO_SP_CLOSE;
    }

    public static int getConfigRegeoCacheToSp() {
        // Same rules as the location flag above: empty or unparsable gives
        // REGEOCODE_CACHE_TO_SP_OPEN (0).
        String state = getSwitchValueFromConfigService(REGEOCODE_CACHE_TO_SP);
        LoggerFactory.getTraceLogger().info(TAG, "getConfigRegeoCacheToSp, state=" + state);
        if(TextUtils.isEmpty(state)) {
        	return REGEOCODE_CACHE_TO_SP_OPEN;
        }
        
        try {
            return Integer.parseInt(state);
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().info(TAG, "getConfigRegeoCacheToSp, e.getMessage=" + e.getMessage());
            return REGEOCODE_CACHE_TO_SP_OPEN;
        }
    }

    public static boolean isConfigRegeoCacheToSpClosed() {
        return getConfigRegeoCacheToSp() == REGEOCODE_CACHE_TO_SP_CLOSE;
    }
    
    /**
     * 获取逆地理编码缓存大小
     */
    public static int getConfigRegeoCacheSize() {
        // Falls back to REGEO_CACHE_SIZE (100) on empty or non-numeric input; a parsed value is
        // returned without any range check, so "0" or "-5" pass through.
        String cacheSize = getSwitchValueFromConfigService(REGEOCODE_CACHE_SIZE);
        LoggerFactory.getTraceLogger().info(TAG, "getConfigRegeoCacheSize, cacheSize=" + cacheSize);
        if(TextUtils.isEmpty(cacheSize)) {
        	return REGEO_CACHE_SIZE;
        }
        
        try {
            return Integer.parseInt(cacheSize);
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().info(TAG, "e.getMessage=" + e.getMessage());
            return REGEO_CACHE_SIZE;
        }
    }

    public static int getConfigLocationBroadcast() {
        // Default is KEEP (0); the configured value 1 matches
        // CONFIG_KEY_CANCEL_LOCATION_BROADCAST.
        String str = getSwitchValueFromConfigService(CONFIG_KEY_LOCATION_BROADCAST);
        LoggerFactory.getTraceLogger().info(TAG, "getConfigLocationBroadcast, str=" + str);
        if (TextUtils.isEmpty(str)) {
            return CONFIG_KEY_KEEP_LOCATION_BROADCAST;
        }
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().info(TAG, "e.getMessage=" + e.getMessage());
            return CONFIG_KEY_KEEP_LOCATION_BROADCAST;
        }
    }

    public static boolean isCONFIG_KEY_KEEP_LOCATION_BROADCAST() {
        // True on empty or unparsable config, because both fall back to KEEP.
        return getConfigLocationBroadcast() == CONFIG_KEY_KEEP_LOCATION_BROADCAST;
    }

    public static boolean isCONFIG_KEY_CHECK_LOCATION_PERMISSION_SWITCH(String bizType) {
        return isBizTypeInConfigList(bizType, CONFIG_KEY_CHECK_LOCATION_PERMISSION_SWITCH);
    }

    public static boolean isCONFIG_KEY_CACHETIME_BIZTYPE_WHITELIST(String bizType) {
        return isBizTypeInConfigList(bizType, CONFIG_KEY_CACHETIME_BIZTYPE_WHITELIST);
    }

    public static boolean isCONFIG_KEY_TIMEOUT_BIZTYPE_WHITELIST(String bizType) {
        return isBizTypeInConfigList(bizType, CONFIG_KEY_TIMEOUT_BIZTYPE_WHITELIST);
    }

    public static int getConfigCityChangeBroadcast() {
        String str = getSwitchValueFromConfigService(CONFIG_KEY_LOCATION_CITY_CHANGE_BROADCAST);
        LoggerFactory.getTraceLogger().info(TAG, "getConfigCityChangeBroadcast, str=" + str);
        if (TextUtils.isEmpty(str)) {
            // Enabled only when the config parses to exactly 1; for example "1" gives true, while
            // "", "abc" or "2" give false.
            return CONFIG_KEY_SWITCH_CLOSE;// 默认不广播
        }
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().info(TAG, "e.getMessage=" + e.getMessage());
            return CONFIG_KEY_SWITCH_CLOSE;
        }
    }

    public static boolean isConfigCityChangeBroadcastEnabled() {
        return (getConfigCityChangeBroadcast() == CONFIG_KEY_SWITCH_OPEN);
    }

    public static boolean isInCONFIG_KEY_LOCATE_BLACKLIST_BIZTYPE(String bizType) {
        return isBizTypeInConfigList(bizType, CONFIG_KEY_LOCATE_BLACKLIST_BIZTYPE);
    }

    public static boolean isInCONFIG_KEY_SPECIAL_LOCATE_WHITELIST_BIZTYPE(String bizType) {
        return isBizTypeInConfigList(bizType, CONFIG_KEY_SPECIAL_LOCATE_WHITELIST_BIZTYPE);
    }

    /**
     * Shared membership test for comma-separated business type lists. Entries are compared
     * exactly, without trimming, so "scan, pay" holds the entry " pay" and does not match "pay".
     * For example config "scan,pay" with bizType "pay" returns true and with "pa" returns false.
     * An empty bizType returns false before the config is read.
     */
    public static boolean isBizTypeInConfigList(String bizType, String configKey) {
        LoggerFactory.getTraceLogger().info(TAG, "isBizTypeInConfigList, bizType=" + bizType + ",configKey=" + configKey);
        if (TextUtils.isEmpty(bizType)) {
            return false;
        }

        String blackListStr = getSwitchValueFromConfigService(configKey);
        LoggerFactory.getTraceLogger().info(TAG, "blackListStr=" + blackListStr);
        if (TextUtils.isEmpty(blackListStr)) {
            return false;
        }
        String[] blackList = blackListStr.split(",");
        if (blackList == null || blackList.length == 0) {
            return false;
        }
        int size = blackList.length;
        for (int i = 0; i < size; i++) {
            if (bizType.equals(blackList[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Parses "biz|seconds" entries separated by commas and returns the interval for bizType in
     * milliseconds, or -1 when bizType is empty, the config is empty, the type is absent or the
     * number is unparsable.
     */
    public static long getContinueIntervalTime(String bizType) {
        if (TextUtils.isEmpty(bizType)) {
            LoggerFactory.getTraceLogger().info(TAG, "getContinueIntervalTime, bizType=" + bizType);
            return -1;
        }

        String switchValue = getSwitchValueFromConfigService(CONTINUE_LOCATION_LIMIT_KEY);
        LoggerFactory.getTraceLogger().info(TAG, "getContinueIntervalTime, bizType=" + bizType + ",switchValue=" + switchValue);

        if (TextUtils.isEmpty(switchValue)) {
            return -1;
        }

        // Quick substring pre-check; the exact entry match happens below.
        if (switchValue.contains(bizType)) {
            String tempStr = bizType + "|";
            try {
                // A comma is added in front so that every entry, the first included, starts with
                // ",", and searching ",biz|" cannot hit the tail of a longer name such as "ab|"
                // when looking for "b".
                String entries = "," + switchValue;
                int start = entries.indexOf("," + tempStr);
                if (start == -1) {
                    return -1;
                }
                // Worked example: switchValue "a|30,ab|60" with bizType "ab" gives entries
                // ",a|30,ab|60", start 5, cut at 5+1+3=9 giving "60", and a result of 60000 ms.
                String intervalStr = entries.substring(start + 1 + tempStr.length());

                // Trims the rest of the string after this entry's number; for the last entry no
                // comma follows and the whole remainder is used.
                int index = intervalStr.indexOf(",");
                if (index != -1) {
                    intervalStr = intervalStr.substring(0, index);
                }
                LoggerFactory.getTraceLogger().info(TAG, "switchValue = "+intervalStr);
                return Long.parseLong(intervalStr) * 1000;
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().info(TAG, "switchValue error "+e.getMessage());
                return -1;
            }
        }

        return -1;
    }

    /**
     * 是否开启getLastKnownLocation日志
     */
    public static boolean isCONFIG_KEY_GETLASTKNOWN_LOCATION_SWITCHEnabled() {
        // Constant is on the left, comparing the int result with OPEN (1).
        return (CONFIG_KEY_SWITCH_OPEN == getSwitchValueFromConfig(CONFIG_KEY_GETLASTKNOWN_LOCATION_SWITCH));
    }

    public static boolean isCONFIG_KEY_UPLOAD_LOCATION_SWITCH() {
        return getSwitchValueFromConfig(CONFIG_KEY_UPLOAD_LOCATION_SWITCH) == CONFIG_KEY_SWITCH_OPEN;
    }

    /**
     * 获取定位相关开关值
     */
    public static int getSwitchValueFromConfig(String key) {
        // Shared integer switch reader: empty gives CLOSE (0), a parse failure also leaves CLOSE,
        // and any other integer is returned unchanged, so callers compare it with OPEN or CLOSE.
        String configValue = getSwitchValueFromConfigService(key);
        LoggerFactory.getTraceLogger().info(TAG, "getSwitchValueFromConfig,key=" + key + ",configValue=" + configValue);
        if (TextUtils.isEmpty(configValue)) {
            return CONFIG_KEY_SWITCH_CLOSE;
        }
        int swtich = CONFIG_KEY_SWITCH_CLOSE;
        try {
            swtich = Integer.parseInt(configValue);
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().info(TAG, "getUploadLocationSwitch, e.getMessage=" + e.getMessage());
        }

        return swtich;
    }

    /**
     * 获取定位相关配置值
     */
    public static long[] getNonBusinessParamFromConfig(String key) {
        // Expects "reserve,audi,distance" as three integers and returns them in that order as a
        // long array.
        String configValue = getSwitchValueFromConfigService(key);
        LoggerFactory.getTraceLogger().info(TAG, "getSwitchValueFromConfig,key=" + key + ",configValue=" + configValue);
        if (TextUtils.isEmpty(configValue)) {
            // Empty config gives all zeros, the same as a value with fewer than three parts.
            return new long[]{0, 0, 0};
        }
        long reserveCacheTime = 0;
        long audiCacheTime = 0;
        long minDistance = 0;
        try {
            String[] spillConfigValue = configValue.split(",");

            // Parts beyond the third are ignored. Each part goes through Integer.parseInt, so
            // values must fit in an int before widening to long.
            if (spillConfigValue.length >= 3) {
                reserveCacheTime = Integer.parseInt(spillConfigValue[0]);
                audiCacheTime = Integer.parseInt(spillConfigValue[1]);
                minDistance = Integer.parseInt(spillConfigValue[2]);
            }

        } catch (Exception e) {
            // Fields parsed before the failing one keep their values: "30,x,5" returns {30, 0, 0}.
            LoggerFactory.getTraceLogger().info(TAG, "getUploadLocationSwitch, e.getMessage=" + e.getMessage());
        }

        return new long[]{reserveCacheTime, audiCacheTime, minDistance};
    }

    /**
     * 获取加密地址信息总开关
     */
    public static boolean isEncryptLocationClose() {
        // Because an empty or unparsable flag defaults to CONFIG_KEY_ENCRYPT_CLOSE (1), this
        // returns true when nothing is configured.
        return getEncryptLocationFlag() == 1;
    }

    /**
     * 获取加密开关标志位
     */
    public static int getEncryptLocationFlag() {
        String key = CONFIG_KEY_ENCRYPT_KEY;
        String state = getSwitchValueFromConfigService(key);
        LoggerFactory.getTraceLogger().info(TAG, "getGpsSwitchPermissionCheckFlag, state=" + state);
        if (TextUtils.isEmpty(state)) {
            // Encryption uses 1 for closed and 0 for open, the reverse of the general switch
            // constants.
            return CONFIG_KEY_ENCRYPT_CLOSE;
        }

        try {
            return Integer.parseInt(state);
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().info(TAG, "getGpsSwitchPermissionCheckFlag, e.getMessage=" + e.getMessage());
            return CONFIG_KEY_ENCRYPT_CLOSE;
        }
    }

    /**
     * 扫码定位阻塞开关是否关闭
     */
    public static boolean isCONFIG_KEY_LOCATION_BLOCK_FOR_SCANClose() {
        // True when the config is missing, non-numeric or 0, since getSwitchValueFromConfig maps
        // all three to CLOSE.
        return (CONFIG_KEY_SWITCH_CLOSE == getSwitchValueFromConfig(CONFIG_KEY_LOCATION_BLOCK_FOR_SCAN));
    }

    /**
     * 配置为"1|业务类型列表"时，列表中是否包含该业务类型
     */
    public static boolean isConfigContainsBizType(String type, String configName) {
        String value = getSwitchValueFromConfigService(configName);
        LoggerFactory.getTraceLogger().info(TAG, "type=" + type + ",value=" + value);

        if (TextUtils.isEmpty(value)) {
            return false;
        }

        // The bar is escaped because split takes a regex and a bare "|" would split between every
        // character.
        String[] configInfo = value.split("\\|");
        // Requires exactly two parts: "1|pay|x" gives three and "1|" gives one (split drops the
        // trailing empty string), so both return false.
        if (configInfo.length != 2) {
            return false;
        }

        if (!"1".equals(configInfo[0])) {
            return false;
        }

        String[] configItems = configInfo[1].split(",");
        // Exact, untrimmed comparison; with "1|scan,pay" the type "pay" matches, while "0|pay"
        // already failed on the flag above.
        for (int i = 0; i < configItems.length; i++) {
            if (configItems[i].equals(type)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 配置为"1|业务类型列表"时视为打开
     */
    public static boolean isConfigContainsBizTypeOpen(String configName) {
        String value = getSwitchValueFromConfigService(configName);
        LoggerFactory.getTraceLogger().info(TAG, "configValue=" + value);

        if (TextUtils.isEmpty(value)) {
            return false;
        }

        String[] configInfo = value.split("\\|");
        // Only the flag part decides, but a value like "1" with no bar, or "1|" with an empty
        // list, still fails this length check.
        if (configInfo.length != 2) {
            return false;
        }

        if ("1".equals(configInfo[0])) {
            return true;
        }

        return false;
    }

    /**
     * 有效时间
     */
    public static long getConfigLocationValidTime() {
        String str = getSwitchValueFromConfigService(LBSLOCATION_VALID_TIME);
        LoggerFactory.getTraceLogger().info(TAG, "getConfigLocationValidTime, str=" + str);
        if (!TextUtils.isEmpty(str)) {
            try {
                // The config is in seconds; "120" becomes 120000 ms.
                return TimeUnit.SECONDS.toMillis(Long.parseLong(str));
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().info(TAG, "e.getMessage=" + e.getMessage());
            }
        }

        // Reached on empty or unparsable input: LOCATION_VALID_TIME is 3600 seconds, giving
        // 3,600,000 ms.
        return TimeUnit.SECONDS.toMillis(LOCATION_VALID_TIME);
    }

    /**
     * 连续定位记录间隔，默认60秒
     */
    public static long getConfigOfContinueLocationRecordIntervalTime() {
        String str = getSwitchValueFromConfigService(CONFIG_KEY_CONTINUELOCATION_RECORD_INTERVAL_TIME);
        LoggerFactory.getTraceLogger().info(TAG, "getConfigOfContinueLocationRecordIntervalTime, str=" + str);
        if (!TextUtils.isEmpty(str)) {
            try {
                return TimeUnit.SECONDS.toMillis(Long.parseLong(str));
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().info(TAG, "e.getMessage=" + e.getMessage());
            }
        }

        // Fallback for empty or unparsable config: 60 seconds, 60000 ms.
        return TimeUnit.SECONDS.toMillis(60);
    }

    /** 获取多少毫秒更新一次上传定位信息 */
    public static long getConfigUploadLocationTime() {
        String str = getSwitchValueFromConfigService(CONFIG_KEY_UPLOAD_LOCATION_KEY);
        LoggerFactory.getTraceLogger().info(TAG, "getConfigUploadLocationTime, str=" + str);
        if (TextUtils.isEmpty(str)) {
            return CONFIG_KEY_UPLOAD_LOCATION_TIME;
        }

        try {
            // Config is in seconds while the fallback constant is already in milliseconds, so
            // "300" gives 300000 and a missing value gives 600000.
            return Long.parseLong(str) * 1000;
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().info(TAG, "getConfigUploadLocationTime,e=" + e.getMessage());
            return CONFIG_KEY_UPLOAD_LOCATION_TIME;
        }
    }

    /** 获取启动时上传定位的时间 */
    public static long getConfigStartUpUploadTime() {
        String str = getSwitchValueFromConfigService(CONFIG_STARTUP_UPLOAD_TIME_KEY);
        LoggerFactory.getTraceLogger().info(TAG, "getConfigStartUpUploadTime, str=" + str);
        if (TextUtils.isEmpty(str)) {
            return CONFIG_KEY_START_UP_UPLOAD_LOCATION_TIME;
        }

        try {
            // Same seconds-to-milliseconds rule as the periodic upload time, with the same
            // ten-minute fallback.
            return Long.parseLong(str) * 1000;
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().info(TAG, "getConfigUploadLocationTime,e=" + e.getMessage());
            return CONFIG_KEY_START_UP_UPLOAD_LOCATION_TIME;
        }
    }

    /** 获取上传定位超时时间 */
    public static long getConfigUploadLocationTimeOut() {
        String str = getSwitchValueFromConfigService(CONFIG_UPLOAD_LOCATION_TIMEOUT);
        LoggerFactory.getTraceLogger().info(TAG, "getConfigUploadLocationTimeOut, str=" + str);
        if (TextUtils.isEmpty(str)) {
            return CONFIG_UPLOAD_LOCATION_TIMEOUT_TIME;
        }

        try {
            // Config in seconds; missing or bad input falls back to three minutes, 180000 ms.
            return Long.parseLong(str) * 1000;
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().info(TAG, "getConfigUploadLocationTime,e=" + e.getMessage());
            return CONFIG_UPLOAD_LOCATION_TIMEOUT_TIME;
        }
    }

    /** 业务类型是否在定位请求规则校验列表中 */
    public static boolean isCONFIG_KEY_REQUEST_RULE_VERIFY_KEY(String bizType) {
        // Comma list, matched exactly through isBizTypeInConfigList.
        return isBizTypeInConfigList(bizType, CONFIG_KEY_REQUEST_RULE_VERIFY_KEY);
    }

    /**
     * 获取无效ROM上的定位授权引导配置，格式为 业务类型:值:值
     */
    public static String[] getAuthGuideConfigValue(String bizType) {
        // Entries look like "biz:v:v" separated by commas. Returns the three parts with bizType at
        // index 0, or null when nothing matches. For "scan:1:2,scanpay:3:4" and bizType "scanpay"
        // the result is {"scanpay","3","4"}.
        String configKey = CONFIG_KEY_LOCATION_AUTHGUIDE_IN_INVALIDROM;
        String switchValue = getSwitchValueFromConfigService(configKey);
        LoggerFactory.getTraceLogger().info(TAG, "getAuthGuideConfigValue, bizType=" + bizType + ",list=" + switchValue);

        if (!TextUtils.isEmpty(switchValue) && switchValue.contains(bizType)) {
            try {
                String[] itemValue = switchValue.split(",");
                for (int i = 0; i < itemValue.length; i++) {
                    String item = itemValue[i];
                    // startsWith also accepts longer names that begin with bizType; the exact
                    // check below skips those. Any such item that does not split into exactly
                    // three parts is skipped.
                    if (item.startsWith(bizType)) {
                        String[] items = item.split(":");
                        if (items.length != 3) {
                            continue;
                        }

                        if (bizType.equals(items[0])) {
                            return items;
                        }
                    }
                }
            } catch (Throwable t) {
                LoggerFactory.getTraceLogger().debug(TAG, "getAuthGuideConfigValue, th=" + t.getMessage());
            }
        }

        return null;
    }

    /** 由经纬度的GeoHash和逆地理版本生成缓存key */
    public static String getKeyFromLatLonPoint(double latitude, double longitude, int precision, String regeoVersion) {
        try {
            // A precision of 6 or less selects an 8-character hash and anything higher selects 10,
            // so precision 6 gives length 8 and 7 gives length 10.
            int hashLen = 10;
            if (precision <= 6) {
                hashLen = 8;
            }
            // The version suffix after "#" separates keys made under different regeo versions even
            // for the same point.
            String newGeoKey = GeoHash.encodeLatLon(latitude, longitude, hashLen) + "#" + regeoVersion;
            return newGeoKey;
        } catch (Throwable t) {
            LoggerFactory.getTraceLogger().error(TAG, "getKeyFromLatLonPoint, error, t.message=" + t.getMessage());
            // Any error yields an empty key rather than propagating.
            return "";
        }
    }

    public static String getRegeoKeyByRegeoVersionAndLatLonPoint(double latitude, double longitude, int precision) {
        // When the remote version is empty the built-in REGEO_CACHE_VERSION ("1.0") is used;
        // changing the remote value changes every key produced here.
        String reVersion = getSwitchValueFromConfigService(REGEOCODE_CACHE_VERSION);
        LoggerFactory.getTraceLogger().info(TAG, "getRegeoKeyByRegeoVersionAndLatLonPoint, reVersion=" + reVersion
                + ", lat=" + latitude + ", lon=" + longitude);
        return getKeyFromLatLonPoint(latitude, longitude, precision,
                TextUtils.isEmpty(reVersion) ? REGEO_CACHE_VERSION : reVersion);
    }

    public static boolean isCONFIG_KEY_POI_SEARCH_ALL_WITH_RPC() {
        // On only when the config parses to exactly 1.
        return (getSwitchValueFromConfig(CONFIG_KEY_POI_SEARCH_ALL_WITH_RPC) == CONFIG_KEY_SWITCH_OPEN);
    }

    public static String getSwitchValueFromConfigService(String configName) {
        // Uses empty as the fallback, which every typed getter above treats as "use the default".
        return getSwitchValueFromConfigService(configName, "");
    }

    public static String getSwitchValueFromConfigService(String configName, String nameSpace) {
        try {
            // Both guards run before any config read; when either fails, nameSpace itself is
            // returned as the value.
            if (LauncherApplicationAgent.getInstance().getMicroApplicationContext() == null) {
                LoggerFactory.getTraceLogger().info(TAG, "microApplicationContext not found");
                return nameSpace;
            }

            if (!LoggerFactory.getProcessInfo().isMainProcess() && !LoggerFactory.getProcessInfo().isLiteProcess()) {
                LoggerFactory.getTraceLogger().info(TAG, "current process is not mainprocess or liteprocess");
                return nameSpace;
            }
            // nameSpace is also passed through to the config lookup along with the key.
            return TianyanLoggingStatus.getConfigValueByKey(configName, nameSpace);
        } catch (Throwable t) {
            LoggerFactory.getTraceLogger().info(TAG, "t.msg=" + t.getMessage());
        }

        // Reached only after a Throwable, again returning nameSpace.
        return nameSpace;
    }

    /** 取消定位广播 */
    public static final int CONFIG_KEY_CANCEL_LOCATION_BROADCAST = 1;
    /** 保持定位广播 */
    public static final int CONFIG_KEY_KEEP_LOCATION_BROADCAST = 0;
    /**
     * String: 有效的定位间隔
     */
    public static final String LBSLOCATION_VALID_TIME = "lbslocation_valid_time";
    /** 是否加密地址信息的总开关 */
    public static final String CONFIG_KEY_ENCRYPT_KEY = "encrypt_switch_key";
    /** 加密开关：关为1 */
    public static final int CONFIG_KEY_ENCRYPT_CLOSE = 1;
    /** 加密开关：开为0 */
    public static final int CONFIG_KEY_ENCRYPT_OPEN = 0;
    /** 定位时，是否取消定位广播的配置项 0保持 1取消 */
    public static final String CONFIG_KEY_LOCATION_BROADCAST = "location_broadcast_key";
    /** 定位时，是否需要常驻定位补偿 */
    public static final String CONFIG_KEY_NEED_RESIDENT_LOCATION = "need_resident_location_compensation";
    /** 城市变化时是否广播 0关闭 1打开 */
    public static final String CONFIG_KEY_LOCATION_CITY_CHANGE_BROADCAST = "location_city_change_broadcast";

    /**
     * Comma-separated business types, matched exactly.
     */
    public static final String CONFIG_KEY_LOCATE_BLACKLIST_BIZTYPE = "locate_blacklist_biztype";

    /**
     * Same comma-list format, read through isCONFIG_KEY_TIMEOUT_BIZTYPE_WHITELIST.
     */
    public static final String CONFIG_KEY_TIMEOUT_BIZTYPE_WHITELIST = "timeout_param_biztype_whitelist";
    // 缓存地址信息到sp中
    public static final String LOCATION_CACHE_TO_SP = "location_cache_to_sp";
    public static final String REGEOCODE_CACHE_TO_SP = "regeocode_cache_to_sp";
    /**
     * For both cache flags 1 means closed and 0 means open, the reverse of CONFIG_KEY_SWITCH_OPEN
     * and CONFIG_KEY_SWITCH_CLOSE.
     */
    public static final int LOCATION_CACHE_TO_SP_CLOSE = 1;
    public static final int LOCATION_CACHE_TO_SP_OPEN = 0;
    public static final int REGEOCODE_CACHE_TO_SP_CLOSE = 1;
    public static final int REGEOCODE_CACHE_TO_SP_OPEN = 0;

    /** 需要定位授权引导的业务类型列表 */
    public static final String CONFIG_KEY_LOCATION_AUTHGUIDE_KEY = "locate_authguide_biztype_list";
    /**
     * Expected value form is "1|list"; only the leading "1" is checked.
     */
    public static final String CONFIG_KEY_LOCATION_AUTHGUIDE_LATER_KEY = "locate_authguide_later_biztype_list";

    /**
     * Value format "biz:v:v" entries separated by commas, parsed by getAuthGuideConfigValue.
     */
    public static final String CONFIG_KEY_LOCATION_AUTHGUIDE_IN_INVALIDROM = "locate_in_invalidrom_key";

    /** 定位失败时是否使用GPS定位 */
    public static final String CONFIG_KEY_LOCATION_WITH_GPS_WHEN_LOCATE_FAILED = "locate_with_gps_when_location_failed";
    /**
     * Read as an integer switch; missing config counts as closed.
     */
    public static final String CONFIG_KEY_LOCATION_BLOCK_FOR_SCAN = "location_block_for_scan";
    /** 关闭 */
    public static final int CONFIG_KEY_SWITCH_CLOSE = 0;
    /** 打开 */
    public static final int CONFIG_KEY_SWITCH_OPEN = 1;
    /**
     * Not final, so it can be reassigned at runtime; it is the version used when the remote regeo
     * version is empty.
     */
    public static String REGEO_CACHE_VERSION = "1.0";
    /**
     * Fallback entry count when regeocode_cache_size is missing or non-numeric.
     */
    public static final int REGEO_CACHE_SIZE = 100;
    public static final String REGEOCODE_CACHE_SIZE = "regeocode_cache_size";
    /**
     * Remote override for the version suffix in regeo cache keys.
     */
    public static final String REGEOCODE_CACHE_VERSION = "regeocode_cache_version";
    public static final String CONFIG_KEY_POI_SEARCH_ALL_WITH_RPC = "poi_search_all_with_rpc";
    /**
     * Comma list of business types, matched exactly.
     */
    public static final String CONFIG_KEY_REQUEST_RULE_VERIFY_KEY = "locate_requestrule_verify_key";
    /** 上传定位周期的key */
    public static final String CONFIG_KEY_UPLOAD_LOCATION_KEY = "locate_upload_time";
    /** 上传定位开关的key */
    public static final String CONFIG_KEY_UPLOAD_LOCATION_SWITCH = "locate_upload_switch";

    /** 应用启动时的上传定位时间 */
    public static final String CONFIG_STARTUP_UPLOAD_TIME_KEY = "configStartUpUploadTime";
    /** 一次上传请求的超时时间 */
    public static final String CONFIG_UPLOAD_LOCATION_TIMEOUT = "config_upload_location_timeout";
    /** 上传服务默认的超时时间 */
    public static final long CONFIG_UPLOAD_LOCATION_TIMEOUT_TIME = TimeUnit.MINUTES.toMillis(3);

    /** 默认值10分钟 */
    public static final long CONFIG_KEY_UPLOAD_LOCATION_TIME = TimeUnit.MINUTES.toMillis(10);
    /** 默认值10分钟 */
    public static final long CONFIG_KEY_START_UP_UPLOAD_LOCATION_TIME = TimeUnit.MINUTES.toMillis(10);
    /**
     * Comma-separated business types, checked through
     * isInCONFIG_KEY_SPECIAL_LOCATE_WHITELIST_BIZTYPE.
     */
    static final public String CONFIG_KEY_SPECIAL_LOCATE_WHITELIST_BIZTYPE = "locate_special_whitelist_biztype";
    /** 默认的定位有效时间,秒 */
    public static final long LOCATION_VALID_TIME = 60 * 60;

}
