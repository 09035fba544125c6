/*
 * Decides whether the Xiaomi push proxy applies on this device and builds it. create returns the
 * MiPushProxy singleton only when the manufacturer is Xiaomi and a MIUI version property can be
 * read, and returns null otherwise, so callers must handle null. isMIUI reads system properties in
 * one of two ways depending on the API level. Any failure while reading them is logged and counted
 * as not MIUI.
 */
package com.mpaas.push.external.mi;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.alipay.pushsdk.util.log.LogUtil;
import com.alipay.pushsdk.v2.IExternalPushProxy;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 * 外部推送sdk创建类
 */
public class Creator {

    /**
     * create xiaomi push sdk
     */
    public static IExternalPushProxy create(Context context) {
        IExternalPushProxy client = null;
        // isMiPhone is checked first because it is a cheap string compare, and && skips the
        // property lookup when it fails.
        if (isMiPhone() && isMIUI()) {
            client = MiPushProxy.getInstance(context);
        }
        return client;
    }


    /**
     * 是否是MIUI
     */
    public static boolean isMIUI() {
        boolean isMiui = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // On API 26 and later, android.os.SystemProperties.get is called by reflection,
                // and a non-empty version name means MIUI.
                Class<?> clazz = Class.forName("android.os.SystemProperties");
                Method method = clazz.getDeclaredMethod("get", String.class);
                String property1 = (String) method.invoke(clazz, "ro.miui.ui.version.name");
                isMiui = !TextUtils.isEmpty(property1);
            } catch (Exception e) {
                LogUtil.printErr(e);
            }
        } else {
            FileInputStream fis = null;
            try {
                Properties prop = new Properties();
                // Before API 26, build.prop under the system root directory is parsed, and both
                // the version code and the version name must be present.
                fis = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
                prop.load(fis);
                String propVersion = prop.getProperty("ro.miui.ui.version.code");
                String propName = prop.getProperty("ro.miui.ui.version.name");
                isMiui = !TextUtils.isEmpty(propVersion) && !TextUtils.isEmpty(propName);
            } catch (Exception e) {
                LogUtil.printErr(e);
            } finally {
                // Runs whether or not loading succeeded; fis is still null if the file could not
                // be opened, and closeQuietly skips null.
                closeQuietly(fis);
            }
        }
        return isMiui;
    }


    /**
     * 是否是小米设备
     */
    public static boolean isMiPhone() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            LogUtil.printErr(e);
        }
    }
}
