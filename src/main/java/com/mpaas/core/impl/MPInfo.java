/*
 * Holds process-wide static state: the init parameters, a map of component names listed in the
 * installed APK's service file, and a cached aar-mode flag. initParams resolves parameters once,
 * using an explicit argument first, then a class named in manifest meta-data, then
 * MPInitParam.obtain(). initSpi reads the service file straight out of the APK and stores each
 * line as a key with a null value, which hasComponent then looks up. Each init method sets its
 * done flag in finally, so an attempt that fails is not retried.
 */
package com.mpaas.core.impl;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alipay.mobile.framework.quinoxless.QuinoxlessFramework;
import com.mpaas.MPInitParamManifest;
import com.mpaas.core.MPInitParam;
import com.mpaas.core.spi.MpaasComponentSpi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * mpaas env
 */
public class MPInfo {
    /**
     * 组件
     */
    public static final HashMap<String, MpaasComponentSpi> components = new HashMap();
    /**
     * 初始化参数
     */
    public static MPInitParam parameters;
    /**
     * aar 模式是否已检查
     */
    public static boolean aarChecked;
    /**
     * aar 模式
     */
    public static boolean aarMode;
    /**
     * 参数初始化
     */
    public static boolean paramsInitialized = false;
    /**
     * spi初始化
     */
    public static boolean spiInitialized;

    /**
     * 获取初始化参数
     */
    public static MPInitParam getParameters() {
        // Stays null until initParams has run.
        return parameters;
    }

    /**
     * 是否包含某个组件
     */
    public static boolean hasComponent(String className) {
        // Only keys matter, since initSpi stores null values; returns false before initSpi runs or
        // when the service file is absent or empty.
        return components.containsKey(className);
    }

    /**
     * 初始化初始化参数（param 为空时优先使用 manifest 中 mpaas.init.param 指定的类）
     */
    public static void initParams(MPInitParam param, Context context) {
        // Once set, later calls do nothing even if they pass a different param, so the first
        // call's outcome is final.
        if (paramsInitialized) {
            return;
        }
        try {
            if (param == null) {
                // Manifest meta-data is consulted only when no param is passed in.
                final ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    final String clzName = info.metaData.getString("mpaas.init.param");
                    if (!TextUtils.isEmpty(clzName)) {
                        // Loading with initialize=false defers static initialization to
                        // newInstance; the named class needs a public no-arg constructor and must
                        // implement MPInitParamManifest, otherwise the exception lands in the
                        // catch below.
                        final Class<?> clz = Class.forName(clzName, false, context.getClassLoader());
                        final MPInitParamManifest paramManifest = (MPInitParamManifest) clz.newInstance();
                        parameters = paramManifest.initParam(context);
                    }
                }
                // If the manifest class produced parameters they are kept; if it returned null, or
                // no class was named, the default from obtain() is used.
                if (parameters != null) {
                    return;
                }
                param = MPInitParam.obtain();
            }
            parameters = param;
        } catch (Exception e) {
            String message = "init param exception: " + e.getMessage();
            // Parameters already assigned before the failure are kept; only a null value is
            // replaced with the default.
            if (parameters == null) {
                parameters = MPInitParam.obtain();
            }
        } finally {
            // Set in finally, so success, early return and failure all mark the params as done.
            paramsInitialized = true;
        }
    }

    /**
     * 解析spi
     */
    public static void initSpi(Context context) {
        // Map contents from the first successful read persist; there is no reload.
        if (spiInitialized) {
            return;
        }
        BufferedReader reader = null;
        ZipFile zip = null;
        try {
            final String sourcePath = context.getApplicationInfo().sourceDir;
            zip = new ZipFile(sourcePath);
            // The standard ServiceLoader path is read from the APK file at sourceDir, not through
            // a class loader.
            final ZipEntry entry = zip.getEntry("META-INF/services/com.mpaas.core.spi.MpaasComponentSpi");
            //spi 文件不存在或者数据为空
            if (entry == null || entry.getSize() <= 0) {
                return;
            }
            reader = new BufferedReader(new InputStreamReader(zip.getInputStream(entry)));
            String name;
            while ((name = reader.readLine()) != null) {
                // Each line becomes a key exactly as read, untrimmed; duplicate lines collapse
                // into one entry.
                components.put(name, null);
            }
            reader.close();
        } catch (Exception e) {
            String message = "init spi exception: " + e.getMessage();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Set even when the file is missing or reading failed, so a later call does not retry.
            spiInitialized = true;
        }
    }

    /**
     * 是否为 aar 模式
     *
     * @return aar 模式
     */
    public static boolean isAarMode() {
        // The class lookup happens at most once; later calls return the cached answer.
        if (aarChecked) {
            return aarMode;
        }
        try {
            // Loading this class succeeding is the only signal for aar mode; only
            // ClassNotFoundException is caught, yet finally still marks the check done.
            Class.forName("com.mpaas.project.aar.convert.converter.FinalRInit");
            aarMode = true;
        } catch (ClassNotFoundException e) {
            aarMode = false;
        } finally {
            aarChecked = true;
        }
        return aarMode;
    }

    /**
     * 是否为没有基座框架的模式
     *
     * @return 是否为没有基座框架的模式
     */
    public static boolean isQuinoxlessMode() {
        // Delegated on every call and not cached here.
        return QuinoxlessFramework.isQuinoxlessMode();
    }
}
