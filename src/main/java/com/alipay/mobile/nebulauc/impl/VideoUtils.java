/*
 * Reads the device's reported OpenGL ES version so MediaPlayerImpl can decide whether to try
 * loading pbo_jni.
 */
package com.alipay.mobile.nebulauc.impl;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;

import com.alipay.mobile.nebula.util.H5Log;

public class VideoUtils {
    public static final String TAG = "VideoUtils";
    public static boolean supportGles30(Context context) {
        ActivityManager mngr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = mngr.getDeviceConfigurationInfo();
        // True at or above 0x30000; a device reporting 0x20000 gives false. The value is logged in
        // hex so it lines up with that threshold.
        boolean supportesVersion = info.reqGlEsVersion >= 0x30000;
        H5Log.d(TAG, "reqGlEsVersion: 0x" + Integer.toHexString(info.reqGlEsVersion));
        return supportesVersion;
    }
}
