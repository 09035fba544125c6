/*
 * Converts strings to and from Base64 over their UTF-8 bytes, using NO_WRAP so the encoded text
 * carries no line breaks.
 */
package com.alipay.android.phone.mobilecommon.dynamicrelease.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.alipay.mobile.common.logging.api.LoggerFactory;

public class Base64Util {
    public static final String TAG = "Base64Util";

    public static String getBase64(String str, String defaultValue) {
        // Null or empty input returns defaultValue untouched; any failure is logged and also
        // yields defaultValue instead of throwing.
        if (TextUtils.isEmpty(str)) {
            return defaultValue;
        }
        try {
            return (new String(Base64.encode(str.getBytes("utf-8"), Base64.NO_WRAP), "utf-8"));
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().warn(TAG, e);
            return defaultValue;
        }
    }

    public static String getFromBase64(String instr, String defaultValue) {
        if (TextUtils.isEmpty(instr)) {
            return defaultValue;
        }
        // Malformed Base64 makes decode throw, which the catch turns into defaultValue.
        try {
            return new String(Base64.decode(instr, Base64.NO_WRAP), "utf-8");
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().warn(TAG, e);
            return defaultValue;
        }
    }
}
