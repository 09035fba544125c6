/*
 * Resolves mPaaS configuration values such as the app key, workspace id and mpaasapi for a
 * Context. Both lookup paths first check a registered CustomEnvProvider, where any non-empty value
 * wins, then the shared cache sMap, and only then read the source. getKeyFromManifest reads
 * manifest meta-data, and getKeyFromMpaasProperties reads the logging library's mPaaS properties.
 * Both paths write into the same sMap, so a key cached by one is returned by the other.
 */
package com.alipay.android.phone.mobilecommon.dynamicrelease.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alipay.android.phone.mobilecommon.dynamicrelease.provider.CustomEnvFactory;
import com.alipay.android.phone.mobilecommon.dynamicrelease.provider.CustomEnvProvider;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.utils.LogCatUtil;

import java.util.HashMap;
import java.util.Map;

public class MpaasPropertiesUtil {
    public static final String TAG = "MpaasPropertiesUtil";
    /**
     * Cache shared by both lookup paths; a key may map to null, which containsKey still treats as
     * cached.
     */
    public static Map<String, String> sMap = new HashMap<String, String>();

    public static final String MPAASAPI = "mpaasapi";
    public static final String APPID = "ALIPUSH_APPID";
    public static final String APPKEY = "appkey";
    public static final String WORKSPACEID = "WorkspaceId";

    public static Map<String, String> doGetMpaasProperties(Context context) {
        return com.alipay.mobile.common.logging.util.MpaasPropertiesUtil.doGetMpaasProperties(context);
    }

    public static String getAppID(Context context) {
        return getKeyFromManifest(context, APPID);
    }

    public static String getAppKey(Context context) {
        return getKeyFromManifest(context, APPKEY);
    }

    public static String getCustomEnv(String key) {
        CustomEnvProvider customEnvProvider = CustomEnvFactory.getCustomEnvProvider();
        // Null when no provider has been set in CustomEnvFactory.
        return customEnvProvider != null ? customEnvProvider.getEnv(key) : null;
    }

    public static String getKeyFromManifest(Context context, String key) {
        String customEnv = getCustomEnv(key);
        if (!TextUtils.isEmpty(customEnv)) {
            return customEnv;
        }

        if (sMap.containsKey(key)) {
            return sMap.get(key);
        }

        String value = null;
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        // If this lookup throws, the error is logged and control continues with a null
        // ApplicationInfo, so the method returns null without caching anything; it returns early
        // only if logging itself fails.
        try {
            packageManager = context.getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (Throwable e) {
            try {
                LoggerFactory.getTraceLogger().error(TAG, e.toString());
            } catch (Throwable logError) {
                LogCatUtil.warn(TAG, logError.toString());
                return null;
            }
        }

        try {
            if (applicationInfo != null && applicationInfo.metaData != null) {
                value = applicationInfo.metaData.getString(key);
                // Blank meta-data is cached as null, so later calls get null from the cache
                // without rereading the manifest; a value of " abc " is cached as "abc".
                if ((value == null) || "".equals(value.trim())) {
                    value = null;
                } else {
                    value = value.trim();
                }
                sMap.put(key, value);
            }
        } catch (Throwable e) {
            LogCatUtil.warn(TAG, e.toString());
        }
        return value;
    }

    public static String getKeyFromMpaasProperties(Context context, String key) {
        String customEnv = getCustomEnv(key);
        if (!TextUtils.isEmpty(customEnv)) {
            return customEnv;
        }

        if (sMap.containsKey(key)) {
            return sMap.get(key);
        }
        String value = null;
        try {
            Map<String, String> properties = null;
            properties = getMpaasProperties(context);
            if (properties != null) {
                value = properties.get(key);
            }

            // A missing value is not cached, so a later call for the same key loads the properties
            // again.
            if (value == null) {
                LoggerFactory.getTraceLogger().error(TAG, key + "== null");
            } else {
                sMap.put(key, value);
            }
        } catch (Throwable e) {
            LogCatUtil.warn(TAG, "Mpaas properties load fail. " + e.toString());
        }
        return value;
    }

    public static Map<String, String> getMpaasProperties(Context context) {
        // The class lock serializes loading and the putAll into sMap, so every loaded property is
        // cached, not just the requested key.
        synchronized (MpaasPropertiesUtil.class) {
            Map<String, String> properties = doGetMpaasProperties(context);
            sMap.putAll(properties);
            return properties;
        }
    }

    public static String getMpaasapi(Context context) {
        return getKeyFromManifest(context, MPAASAPI);
    }

    public static String getProductId(Context context) {
        // Joins the app key and the workspace id with a hyphen: appkey abc and workspace dev give
        // abc-dev, and a null part appears as the text null.
        return getAppKey(context) + "-" + getWorkSpaceId(context);
    }

    public static String getWorkSpaceId(Context context) {
        return getKeyFromMpaasProperties(context, WORKSPACEID);
    }
}
