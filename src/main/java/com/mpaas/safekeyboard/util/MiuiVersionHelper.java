/*
 * Detects whether the device runs MIUI and whether its UI version is 12 or higher, by reading
 * system properties. getSystemProperty reads a property through the hidden SystemProperties class
 * on Android O and later, and from build.prop on older releases. getMiuiVersionName and
 * getMiuiVersionCode cache its answers, isMiui needs both of them to be non-empty, and
 * isMiuiAtLeast12 parses the name. Results live in static Boolean and String fields, where null
 * means not yet known.
 */
package com.mpaas.safekeyboard.util;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.mpaas.safekeyboard.common.LogWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

public class MiuiVersionHelper {
    public static final String TAG = "a";

    /**
     * Null until isMiui first runs; after that it holds the cached answer.
     */
    public static Boolean miuiChecked = null;
    public static Boolean miuiAtLeast12 = null;

    public static String miuiVersionName = null;
    public static String miuiVersionCode = null;

    // Reads a system property by key.
    public static String getSystemProperty(String key) {
        String value = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Use the hidden SystemProperties class via reflection.
            try {
                final Class<?> props = Class.forName("android.os.SystemProperties");
                final Method get = props.getDeclaredMethod("get", String.class);
                // get is static, so the Class object passed as receiver is ignored by reflection;
                // any failure is logged and leaves value null.
                value = (String) get.invoke(props, key);
            } catch (Throwable e) {
                MiuiVersionHelper.logError(e);
            }
        } else {
            // Read build.prop from the system root directory.
            Properties pros = new Properties();
            FileInputStream fis = null;
            try {
                final File prop = new File(Environment.getRootDirectory(), "build.prop");
                fis = new FileInputStream(prop);
                // Any read or parse error is logged and null is returned; the stream is closed in
                // finally either way.
                pros.load(fis);
                value = pros.getProperty(key);
            } catch (Throwable e) {
                MiuiVersionHelper.logError(e);
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException ioe) {
                    }
                }
            }
        }
        return value;
    }

    public static void logError(Throwable error) {
        LogWrapper.Companion.error(TAG, error.getMessage());
        error.printStackTrace();
    }

    public static boolean isMiuiAtLeast12() {
        // Parsing runs only on MIUI devices and only while no answer is cached; a non-MIUI device
        // or a failed parse falls through to the false default below, and that false is then
        // cached too.
        if (MiuiVersionHelper.isMiui() && MiuiVersionHelper.miuiAtLeast12 == null) {
            String miuiVersionName = MiuiVersionHelper.getMiuiVersionName();
            MiuiVersionHelper.logDebug("get miuiVersionName: " + miuiVersionName);
            if (!TextUtils.isEmpty(miuiVersionName)) {
                if (miuiVersionName.startsWith("V")) {
                    miuiVersionName = miuiVersionName.substring(1);
                    try {
                        int version = Integer.parseInt(miuiVersionName);
                        // Example: "V125" becomes 125, which is over 100 and is divided to 12,
                        // giving true; "V11" stays 11, giving false. A name with non-digits after
                        // the V fails parseInt and is logged.
                        if (version > 100)
                            version = version / 10;
                        MiuiVersionHelper.miuiAtLeast12 = (version >= 12);
                    } catch (Throwable tr) {
                        MiuiVersionHelper.logError(tr);
                    }
                } else {
                    MiuiVersionHelper.logDebug("miuiVersionName not start with 'V'.");
                }
            } else {
                MiuiVersionHelper.logDebug("can't get miuiVersionName.");
            }
        }
        if (MiuiVersionHelper.miuiAtLeast12 == null) {
            MiuiVersionHelper.miuiAtLeast12 = Boolean.FALSE;
        }
        return MiuiVersionHelper.miuiAtLeast12;
    }

    public static void logDebug(String message) {
        LogWrapper.Companion.debug(TAG, message);
    }

    public static boolean isMiui() {
        if (MiuiVersionHelper.miuiChecked == null) {
            Boolean miui;
            // Both the version name and version code properties must be non-empty for the device
            // to count as MIUI.
            if (!TextUtils.isEmpty(MiuiVersionHelper.getMiuiVersionName()) && !TextUtils.isEmpty(MiuiVersionHelper.getMiuiVersionCode())) {
                miui = Boolean.TRUE;
            } else {
                miui = Boolean.FALSE;
            }
            MiuiVersionHelper.miuiChecked = miui;
        }
        return MiuiVersionHelper.miuiChecked;
    }

    public static String getMiuiVersionName() {
        // Only a non-null result is cached, so a missing property is queried again on each call.
        if (MiuiVersionHelper.miuiVersionName == null) {
            MiuiVersionHelper.miuiVersionName = getSystemProperty("ro.miui.ui.version.name");
        }
        return MiuiVersionHelper.miuiVersionName;
    }

    public static String getMiuiVersionCode() {
        if (MiuiVersionHelper.miuiVersionCode == null) {
            MiuiVersionHelper.miuiVersionCode = getSystemProperty("ro.miui.ui.version.code");
        }
        return MiuiVersionHelper.miuiVersionCode;
    }
}
