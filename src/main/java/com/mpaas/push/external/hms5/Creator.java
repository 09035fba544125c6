/*
 * Decides whether the HMS 5 push proxy applies by reading the ro.build.version.emui system
 * property through reflection. create returns the shared HmsPushProxyV5 instance when that value
 * is non-empty, and null otherwise.
 */
package com.mpaas.push.external.hms5;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.pushsdk.v2.IExternalPushProxy;

import java.lang.reflect.Method;

/**
 * HMS push creator.
 */
public class Creator {


    /**
     * The check depends only on the system property, so no context is needed here.
     */
    public static boolean isAvailable() {
        String emuiVersion = getEmuiVersion();
        return !TextUtils.isEmpty(emuiVersion);
    }

    public static String getEmuiVersion() {
        try {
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
        // create still needs a non-null context, because getInstance throws
        // IllegalArgumentException on null.
        if (isAvailable()) {
            return HmsPushProxyV5.getInstance(context);
        }
        return null;
    }
}
