/*
 * Classifies the Android runtime once, in the static initializer, into an AndroidVmType that
 * getAndroidVmType and isSupport then read. The type starts as ALL. On SDK 25 or lower it becomes
 * ART, and on a YunOS device it is then narrowed to AOC or Lemur, depending on whether system
 * properties name libart.so. Above SDK 25 the short-circuit skips the runtime check and the type
 * stays ALL.
 */
package com.alipay.android.phone.mobilecommon.dynamicrelease.utils;

import android.os.Build;

import com.alipay.mobile.quinox.log.Log;
import com.alipay.mobileappcommon.biz.rpc.dynamic.model.wrapper.AndroidVmType;

import java.lang.reflect.Method;

public class Compat {
    public static final String TAG = "Compat";
    public static AndroidVmType sAndroidVmType;

    static {
        sAndroidVmType = AndroidVmType.ALL;
        // checkSupportSDKVersion and checkRuntimeSupport write sAndroidVmType as a side effect, so
        // their call order decides the final value.
        if (!checkSupportSDKVersion()
                || !checkRuntimeSupport()) {
            sAndroidVmType = AndroidVmType.ALL;
        } else {
            Log.i(TAG, "AndFix.Compat: checkSupportSDKVersion() && checkRuntimeSupport()=true");
        }
        Log.i(TAG, "AndFix.Compat: sAndroidVmType=" + sAndroidVmType);
    }

    public static boolean checkSupportSDKVersion() {
        if (Build.VERSION.SDK_INT <= 25) {
            sAndroidVmType = AndroidVmType.ART;
            return true;
        } else {
            return false;
        }
    }

    public static boolean checkRuntimeSupport() {
        if (isYunOS()) {
            sAndroidVmType = isAOC() ? AndroidVmType.AOC : AndroidVmType.Lemur;
        }

        // Always reports success; its only effect is the possible YunOS reassignment above.
        return true;
    }

    public static AndroidVmType getAndroidVmType() {
        return sAndroidVmType;
    }

    public static boolean isAOC() {
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method getMethod = systemPropertiesClass.getMethod("get", String.class);
            // android.os.SystemProperties is reached by reflection. The runtime counts as AOC if
            // either VM library property equals libart.so, and any reflection failure gives false.
            String runtimeLib = (String) getMethod.invoke(systemPropertiesClass, "persist.sys.dalvik.vm.lib");
            Log.d(TAG, "runtimeLib is " + runtimeLib);
            if (runtimeLib != null && "libart.so".equals(runtimeLib)) return true;
            String runtimeLib2 = (String) getMethod.invoke(systemPropertiesClass, "persist.sys.dalvik.vm.lib.2");
            Log.d(TAG, "runtimeLib2 is " + runtimeLib2);
            if (runtimeLib2 != null && "libart.so".equals(runtimeLib2)) return true;
            return false;
        } catch (Exception e) {

        }
        return false;
    }

    public static boolean isYunOS() {
        String version = null;
        String vmName;
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method getMethod = systemPropertiesClass.getMethod("get", String.class);
            version = (String) getMethod.invoke(null, "ro.yunos.version");
            vmName = (String) getMethod.invoke(null, "java.vm.name");
        } catch (Exception e) {
            vmName = null;
        }
        // YunOS is assumed when the VM name contains lemur or ro.yunos.version is non-blank.
        return (vmName != null && vmName.toLowerCase().contains("lemur")) || (version != null && version.trim().length() > 0);
    }

    public static boolean isSupport() {
        return sAndroidVmType.getValue() > AndroidVmType.ALL.getValue();
    }
}
