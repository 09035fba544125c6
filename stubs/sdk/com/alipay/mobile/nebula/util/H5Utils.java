// Stand-in for mPaaS Nebula com.alipay.mobile.nebula.util.H5Utils: the container's helpers
// (providers, JSON params, context, executors, main thread).
package com.alipay.mobile.nebula.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.nebula.providermanager.H5ProviderManager;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class H5Utils {
    private static final H5ProviderManager PROVIDER_MANAGER = new H5ProviderManager();
    private static final ExecutorService IO_EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static H5ProviderManager getH5ProviderManager() {
        return PROVIDER_MANAGER;
    }

    public static void setProvider(String name, Object provider) {
        PROVIDER_MANAGER.setProvider(name, provider);
    }

    public static <T> T getProvider(String name) {
        return PROVIDER_MANAGER.getProvider(name);
    }

    public static Context getContext() {
        return LauncherApplicationAgent.getInstance().getApplicationContext();
    }

    /**
     * The type argument is ignored in this stub: every type gets the same cached thread pool,
     * whereas Nebula's H5Utils hands out a different executor for each thread type.
     */
    public static Executor getExecutor(String type) {
        return IO_EXECUTOR;
    }

    public static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    public static String getString(JSONObject param, String key, String defaultValue) {
        if (param == null || !param.containsKey(key)) {
            return defaultValue;
        }
        String value = param.getString(key);
        return value == null ? defaultValue : value;
    }

    public static int getInt(JSONObject param, String key, int defaultValue) {
        if (param == null || !param.containsKey(key)) {
            return defaultValue;
        }
        try {
            return param.getIntValue(key);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static boolean getBoolean(JSONObject param, String key, boolean defaultValue) {
        if (param == null || !param.containsKey(key)) {
            return defaultValue;
        }
        try {
            return param.getBooleanValue(key);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
