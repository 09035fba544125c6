/*
 * Answers runtime questions for the host app: which instruction set the VM runs, which process
 * this is, and whether the SDK level reaches a given version. The first two use reflection on
 * hidden framework classes, and only the instruction set is cached, in a static field.
 */
package com.alipay.instantrun.util;

import android.os.Build;

import com.alipay.instantrun.log.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SystemUtil {

    public static final String TAG = "IR.SystemUtil";

    public static String currentInstructionSet;

    /**
     * @return vm 运行的指令集
     */
    public static String getCurrentInstructionSet() throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        // A cached value skips reflection. Reflective failures propagate to the caller and leave
        // the cache null, so a later call tries again.
        if (currentInstructionSet != null) {
            return currentInstructionSet;
        }

        Class<?> clazz = Class.forName("dalvik.system.VMRuntime");
        Method method = clazz.getDeclaredMethod("getCurrentInstructionSet");
        currentInstructionSet = (String) method.invoke(null);
        Log.d(TAG,"getCurrentInstructionSet:"+currentInstructionSet);
        return currentInstructionSet;
    }

    public static String getProcessName() {
        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Method currentProcessName = activityThreadClass.getDeclaredMethod("currentActivityThread");
            // A static call with a null receiver returns the current ActivityThread, and its
            // instance method then gives the process name. Any failure is logged and null is
            // returned.
            Object activityThread = currentProcessName.invoke(null);

            Method getProcessName = activityThreadClass.getDeclaredMethod("getProcessName");
            String name = (String) getProcessName.invoke(activityThread);
            return name;
        } catch (Throwable e) {
            Log.e(TAG,"get process failed", e);
        }

        return null;
    }

    public static boolean isAfterAndroidO() {
        // True from SDK 26 upward.
        return Build.VERSION.SDK_INT > 25;
    }

    public static boolean isNewerOrEqualThanVersion(int oldestVersion , boolean supportPreview) {
        // 支持预览版时，上一个版本号且 PREVIEW_SDK_INT > 0 也算满足
        if(supportPreview){
            // Example: oldestVersion 28 on SDK 27 with PREVIEW_SDK_INT 1 passes, but SDK 27 with
            // PREVIEW_SDK_INT 0 fails.
            return Build.VERSION.SDK_INT >= oldestVersion
                    || (Build.VERSION.SDK_INT == oldestVersion - 1 && Build.VERSION.PREVIEW_SDK_INT > 0);
        }
        return Build.VERSION.SDK_INT >= oldestVersion;
    }
}
