/*
 * Decides whether the older HMS push proxy can be used on this device, and builds it. create asks
 * isAvailable, which reads the ro.build.version.emui system property through reflection. When that
 * value is non-empty, create returns a new HmsPushProxy; otherwise it returns null.
 */
package com.mpaas.push.external.hms;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.pushsdk.v2.IExternalPushProxy;

import java.lang.reflect.Method;

public class Creator {


    public static boolean isAvailable(Context context) {
        if (context == null) {
            return false;
        }
        // an EMUI version property means the device runs Huawei's system
        String emuiVersion = getEmuiVersion();
        return !TextUtils.isEmpty(emuiVersion);
    }

    public static String getEmuiVersion() {
        try {
            // SystemProperties is not public SDK API, so it is reached by reflection. Any failure,
            // such as a missing class or method, falls through to the empty-string return and so
            // counts as unavailable.
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getDeclaredMethod("get", String.class);
            String emuiVersion = (String) get.invoke(systemProperties, "ro.build.version.emui");
            if (!TextUtils.isEmpty(emuiVersion)) {
                return emuiVersion;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Create proxy if available.
     *
     * @param context Context.
     */
    public static IExternalPushProxy create(Context context) {
        if (isAvailable(context)) {
            return new HmsPushProxy(context);
        }
        return null;
    }
}
