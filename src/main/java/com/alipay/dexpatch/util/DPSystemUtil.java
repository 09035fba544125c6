/*
 * Static helpers that probe the device and runtime: the VM kind, API level ranges, CPU instruction
 * set and bitness, app version and process name. They also check whether the bitness or build
 * fingerprint differs from a value saved earlier. Most probes call platform classes such as
 * android.os.SystemProperties, ActivityThread and VMRuntime through reflection, and they fall back
 * to false or null when that fails. Several results are cached in static fields after the first
 * call, and the two VM flags are computed once, when the class is loaded.
 */
package com.alipay.dexpatch.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.alipay.dexpatch.DexPatchManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DPSystemUtil {
    /**
     * Both flags are set during static initialisation, so the reflection and property reads run
     * once per process, before any method of this class is used.
     */
    public static final boolean vmArtAvailable = isVmArtInternal();
    public static final boolean vmJitAvailable = isVmJitInternal();
    /**
     * Cache for getAppVersion; an empty or null value means the app version has not been read yet.
     */
    public static String appVersion = null;
    /**
     * Cache for getCurrentInstructionSet; it stays null until the first successful lookup or ABI
     * mapping.
     */
    public static String currentInstructionSet = null;
    /**
     * Tri-state cache: null means not yet probed, and otherwise it holds the result; it is read
     * and written only inside synchronized static methods.
     */
    public static Boolean x86CpuCache = null;
    public static Boolean dex2Oat10ExistsCache = null;


    /**
     * Treats a VM version of 2.1 or higher as ART. The regex must match the whole string, so
     * "2.1.0" gives major 2 and minor 1, which is true, while "2.0.0" and "1.6.0" give false. A
     * string with any extra suffix does not match and also gives false.
     */
    public static boolean isVmArtInternal() {
        try {
            String version = System.getProperty("java.vm.version");
            boolean isArt = false;
            if (version != null) {
                final Matcher matcher = Pattern.compile("(\\d+)\\.(\\d+)(\\.\\d+)?").matcher(version);
                if (matcher.matches()) {
                    int major = Integer.parseInt(matcher.group(1));
                    int minor = Integer.parseInt(matcher.group(2));
                    isArt = major > 2 || (major >= 2 && minor > 0);
                }
            }
            return isArt;
        } catch (Throwable e) {
            DPLogger.printStackTrace("DexP.SystemUtil", e, "isVmArtInternal error");
        }
        return false;
    }

    /**
     * Reports JIT only when dalvik.vm.usejit is exactly "true" and dalvik.vm.usejitprofiles is
     * empty. Any reflection failure is logged and gives false.
     */
    public static boolean isVmJitInternal() {
        try {
            Class<?> class4Name = Class.forName("android.os.SystemProperties");
            Method m = class4Name.getDeclaredMethod("get", new Class<?>[]{String.class});
            String useJit = (String) m.invoke((Object) null, new Object[]{"dalvik.vm.usejit"});
            String useJitProfiles = (String) m.invoke((Object) null, new Object[]{"dalvik.vm.usejitprofiles"});
            if (!isNullOrNil(useJit) && isNullOrNil(useJitProfiles) && "true".equals(useJit)) {
                return true;
            }
        } catch (Throwable ex) {
            DPLogger.e("DexP.SystemUtil", "isVmJitInternal: ex:" + ex);
        }
        return false;
    }

    /**
     * With isPreview, a device one level below apiLevel also qualifies if it reports a preview
     * SDK. For apiLevel 29 on SDK 28 with PREVIEW_SDK_INT 1, the result is true.
     */
    public static boolean isNewerOrEqualThanVersion(int apiLevel, boolean isPreview) {
        if (isPreview) {
            return Build.VERSION.SDK_INT >= apiLevel || (Build.VERSION.SDK_INT == (apiLevel - 1) && Build.VERSION.PREVIEW_SDK_INT > 0);
        }
        return Build.VERSION.SDK_INT >= apiLevel;
    }

    public static boolean isOlderOrEqualThanVersion(int apiLevel, boolean isPreview) {
        if (isPreview) {
            return Build.VERSION.SDK_INT <= apiLevel || (Build.VERSION.SDK_INT == (apiLevel - 1) && Build.VERSION.PREVIEW_SDK_INT > 0);
        }
        return Build.VERSION.SDK_INT <= apiLevel;
    }

    /**
     * Both bounds are inclusive. For example, isVersionInRange(26, 28, false) is true on SDK 26,
     * 27 and 28.
     */
    public static boolean isVersionInRange(int minApiLevel, int maxApiLevel, boolean isPreview) {
        return isNewerOrEqualThanVersion(minApiLevel, isPreview) && isOlderOrEqualThanVersion(maxApiLevel, isPreview);
    }

    public static boolean isAfterAndroidQ() {
        // An SDK 28 build whose release string is "Q" or "10" is also counted, so preview builds
        // of API 29 qualify.
        return Build.VERSION.SDK_INT >= 29 || (Build.VERSION.SDK_INT == 28 && ("Q".equals(Build.VERSION.RELEASE) || "10".equals(Build.VERSION.RELEASE)));
    }

    public static boolean isAfterAndroidO() {
        if (Build.VERSION.SDK_INT >= 26) {
            return true;
        }
        return false;
    }

    public static boolean isNullOrNil(String par1) {
        return par1 == null || par1.length() <= 0;
    }

    /**
     * Produces "[RuntimeBit:64]" or "[RuntimeBit:32]". isRuntimeEnvChange compares this string
     * with a saved one, so the format must stay stable across app versions.
     */
    public static String getRuntimeEnv() {
        boolean is64Bit = is64Bit();
        StringBuilder env = new StringBuilder("[RuntimeBit:");
        env.append(is64Bit ? "64" : "32");
        env.append("]");
        return env.toString();
    }

    /**
     * The version name is fetched once and cached in appVersion. If the lookup fails, the cached
     * value (null on a first call) is returned, and the next call tries again.
     */
    public static String getAppVersion(Context context) {
        if (!TextUtils.isEmpty(appVersion)) {
            return appVersion;
        }
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            appVersion = info.versionName;
        } catch (Throwable e) {
            DPLogger.printStackTrace("DexP.SystemUtil", e, "getAppVersion: failed");
        }
        return appVersion;
    }

    /**
     * Reads the process name from the current ActivityThread by reflection, and returns null if
     * any step throws.
     */
    public static String getProcessName() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = activityThread.getDeclaredMethod("currentActivityThread");
            Object obj = currentActivityThread.invoke(null);
            Method getProcessName = activityThread.getDeclaredMethod("getProcessName");
            return (String) getProcessName.invoke(obj);
        } catch (Throwable e) {
            DPLogger.printStackTrace("DexP.SystemUtil", e, "get process failed");

        }
        return null;
    }

    /**
     * Only the 32-bit instruction sets arm, x86 and mips count. The 64-bit sets, and any other
     * name, give false.
     */
    public static boolean is32BitEnv() {
        String currentInstructionSet = getCurrentInstructionSet();
        return "arm".equals(currentInstructionSet) || "x86".equals(currentInstructionSet) || "mips".equals(currentInstructionSet);
    }

    /**
     * Asks VMRuntime for the instruction set and caches it. If reflection fails, Build.CPU_ABI is
     * mapped instead, so "armeabi-v7a" becomes "arm". An ABI missing from the switch throws
     * IllegalStateException out of this method, because it is raised inside the catch block.
     */
    public static String getCurrentInstructionSet() {
        if (currentInstructionSet != null) {
            return currentInstructionSet;
        }
        try {
            Class<?> clazz = Class.forName("dalvik.system.VMRuntime");
            Method currentGet = clazz.getDeclaredMethod("getCurrentInstructionSet");
            currentGet.setAccessible(true);
            currentInstructionSet = (String) currentGet.invoke(null);

        } catch (Throwable e) {
            // Fall back to mapping the ABI when VMRuntime is not accessible
            switch (Build.CPU_ABI) {
                case "armeabi":
                case "armeabi-v7a":
                    currentInstructionSet = "arm";
                    break;
                case "arm64-v8a":
                    currentInstructionSet = "arm64";
                    break;
                case "x86":
                    currentInstructionSet = "x86";
                    break;
                case "x86_64":
                    currentInstructionSet = "x86_64";
                    break;
                case "mips":
                    currentInstructionSet = "mips";
                    break;
                case "mips64":
                    currentInstructionSet = "mips64";
                    break;
                default:
                    throw new IllegalStateException("Unsupported abi: " + Build.CPU_ABI);
            }
        }
        DPLogger.d("DexP.SystemUtil", "getCurrentInstructionSet:" + currentInstructionSet);
        return currentInstructionSet;
    }

    public static boolean is64Bit() {
        int sdkInt = Build.VERSION.SDK_INT;
        // Process.is64Bit is only available from API 23 on.
        return android.os.Process.is64Bit();
    }

    /**
     * True when the VM name property contains "lemur" (in any case) or ro.yunos.version is
     * non-blank. Reflection failures are ignored, so both values stay null and the result is
     * false.
     */
    public static boolean isYunOS() {
        String LEMUR_VM_NAME = null;
        String YUNOS_VERSION = null;
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            YUNOS_VERSION = (String) get.invoke(null, "ro.yunos.version");
            LEMUR_VM_NAME = (String) get.invoke(null, "java.vm.name");
        } catch (Throwable e) {
        }
        return LEMUR_VM_NAME != null && LEMUR_VM_NAME.toLowerCase().contains("lemur") || YUNOS_VERSION != null && YUNOS_VERSION.trim().length() > 0;
    }

    /**
     * Reads persist.sys.dalvik.vm.lib first and falls back to persist.sys.dalvik.vm.lib.2. Either
     * one equal to "libart.so" gives true. The receiver passed to invoke is ignored because get is
     * static.
     */
    public static boolean isAOC() {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method method = systemProperties.getMethod("get", new Class[]{String.class});
            String runtimeLib = (String) method.invoke(systemProperties, "persist.sys.dalvik.vm.lib");
            DPLogger.i("DexP.SystemUtil", "runtimeLib is " + runtimeLib);
            if (runtimeLib != null && "libart.so".equals(runtimeLib)) {
                return true;
            } else {
                String runtimeLib2 = (String) method.invoke(systemProperties, "persist.sys.dalvik.vm.lib.2");
                DPLogger.i("DexP.SystemUtil", "runtimeLib2 is " + runtimeLib2);
                if (runtimeLib2 != null && "libart.so".equals(runtimeLib2)) {
                    return true;
                }
            }
        } catch (Throwable e) {
            DPLogger.printStackTrace("DexP.SystemUtil", e, "isAOC: error");
        }
        return false;
    }

    public static boolean isVmArt() {
        if (!vmArtAvailable) {
            int sdkInt = Build.VERSION.SDK_INT;
        }
        return true;
    }

    public static boolean isDalvikArt() {
        int sdkInt = Build.VERSION.SDK_INT;
        return false;
    }

    public static boolean isVmJit() {
        // The JIT flag only counts below API 24; from 24 on this returns false whatever the
        // properties say.
        return vmJitAvailable && (Build.VERSION.SDK_INT < 24);
    }

    public static boolean isSamsung50() {
        int sdkInt = Build.VERSION.SDK_INT;
        return false;
    }

    /**
     * Runs getprop for the CPU ABI once and caches whether it contains "x86". If the command
     * prints nothing, readLine returns null and contains throws; that is caught, and false is
     * cached.
     */
    public static synchronized boolean isX86CPU() {
        if (x86CpuCache != null) {
            return x86CpuCache;
        }
        java.lang.Process process = null;
        InputStreamReader ir = null;
        BufferedReader input = null;
        try {
            process = Runtime.getRuntime().exec("getprop ro.product.cpu.abi");
            ir = new InputStreamReader(process.getInputStream());
            input = new BufferedReader(ir);
            String cpuStr = input.readLine();
            if (cpuStr.contains("x86")) {
                DPLogger.i("DexP.SystemUtil", "isX86CPU: cpu: " + cpuStr);
                x86CpuCache = true;
            }
        } catch (Throwable e) {
            DPLogger.printStackTrace("DexP.SystemUtil", e, "isX86CPU");
        } finally {
            // Each close and destroy has its own try block, so a failure in one still lets the
            // later ones run.
            try {
                if (input != null) {
                    input.close();
                }
            } catch (Throwable e) {
                DPLogger.printStackTrace("DexP.SystemUtil", e, "isX86CPU");
            }
            try {
                if (ir != null) {
                    ir.close();
                }
            } catch (Throwable e) {
                DPLogger.printStackTrace("DexP.SystemUtil", e, "isX86CPU");
            }
            try {
                if (process != null) {
                    process.destroy();
                }
            } catch (Throwable e) {
                DPLogger.printStackTrace("DexP.SystemUtil", e, "isX86CPU");
            }
        }
        if (x86CpuCache == null) {
            x86CpuCache = false;
        }
        return x86CpuCache;
    }

    /**
     * x86 devices short-cut to false. Otherwise the result is whether libdex2oat10.so exists as a
     * regular file in the app's native library directory. An exception, such as the manager having
     * no context yet, caches false.
     */
    public static synchronized boolean isDex2Oat10Exists() {
        if (dex2Oat10ExistsCache != null) {
            return dex2Oat10ExistsCache;
        }
        try {
            if (isX86CPU()) {
                dex2Oat10ExistsCache = Boolean.FALSE;
                return dex2Oat10ExistsCache;
            }
            File nativeLibraryDir = new File(DexPatchManager.getInstance().getContext().getApplicationInfo().nativeLibraryDir);

            File dex2oat10 = new File(nativeLibraryDir, "libdex2oat10.so");
            return dex2oat10.exists() && dex2oat10.isFile();
        } catch (Throwable t) {
            DPLogger.printStackTrace("DexP.SystemUtil", t, "isDex2Oat10Exists");
            if (dex2Oat10ExistsCache == null) {
                dex2Oat10ExistsCache = Boolean.FALSE;
            }
        }
        return dex2Oat10ExistsCache;
    }

    /**
     * A null or empty saved value is not treated as a change. Only two non-empty, unequal strings,
     * such as "[RuntimeBit:32]" saved and "[RuntimeBit:64]" now, return true.
     */
    public static boolean isRuntimeEnvChange(String preRunTimeEnv) {
        boolean envRuntimeChanged = false;
        String currentRunTimeEnv = getRuntimeEnv();
        if (preRunTimeEnv == null || preRunTimeEnv.equals("") || currentRunTimeEnv.equals("")) {
            DPLogger.d("DexP.SystemUtil", "isRuntimeEnvChange: runtimeEnv empty:" + preRunTimeEnv + ",current:" + currentRunTimeEnv);
        } else {
            if (!preRunTimeEnv.equals(currentRunTimeEnv)) {
                DPLogger.d("DexP.SystemUtil", "isRuntimeEnvChange: runtimeEnv not equal:" + preRunTimeEnv + "," + currentRunTimeEnv);
                envRuntimeChanged = true;
            } else {
                DPLogger.d("DexP.SystemUtil", "isRuntimeEnvChange: same runtimeEnv:" + currentRunTimeEnv);
            }
        }
        return envRuntimeChanged;
    }

    /**
     * Works like isRuntimeEnvChange but compares build fingerprints: true only when both are
     * non-empty and differ. A missing saved fingerprint yields false.
     */
    public static boolean isSystemOTA(String preFingerprint) {
        boolean fingerprintChanged = false;
        String currentFingerprint = Build.FINGERPRINT;
        if (preFingerprint == null || preFingerprint.equals("") || currentFingerprint == null || currentFingerprint.equals("")) {
            DPLogger.d("DexP.SystemUtil", "isSystemOTA: fingerprint empty:" + preFingerprint + ",current:" + currentFingerprint);
        } else {
            if (!preFingerprint.equals(currentFingerprint)) {
                DPLogger.d("DexP.SystemUtil", "isSystemOTA: fingerprint not equal:" + preFingerprint + "," + currentFingerprint);
                fingerprintChanged = true;
            } else {
                DPLogger.d("DexP.SystemUtil", "isSystemOTA: same fingerprint:" + currentFingerprint);
            }
        }
        return fingerprintChanged;
    }
}
