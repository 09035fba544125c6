/*
 * Connects the dex patch framework to the host app through the DexPatchContext callbacks, with
 * every host-side action done by reflection through the context's class loader. Restart requests
 * and hotpatch monitor reporting are not run while the outer environment is down:
 * triggerKillProcess, beforeModulePatchLoad and onPatchPrepared only raise a static pending flag,
 * and setOuterEnvInited later replays each raised flag once. Process checks rely on a process name
 * read once from ActivityThread and then cached. Reflection failures are logged at level 4 through
 * LoggerImpl.trace and turned into null, false or true defaults instead of being thrown.
 */
package com.alipay.dexpatch.compat;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.dexpatch.DexPatchContext;
import com.alipay.dexpatch.DexPatchManager;
import com.alipay.dexpatch.SystemClassLoaderAdder;

import dalvik.system.PathClassLoader;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * DexPatchContext implementation for the host app.
 *
 * Handles:
 * - Process name detection for pure-process checks
 * - Class loaders used for the quinoxless application classes
 * - Interpretation mode setting on 32-bit systems
 * - Restart requests and hotpatch monitor reporting
 */
public class ContextImpl implements DexPatchContext {

    private static final String TAG = "DexP.ContextImpl";

    // Cached process name
    public static String currentProcessName = null;

    // Bridge class — lazily loaded, used for bundle dex path resolution
    public Class bridgeClass;

    // Set once the outer environment is initialized; the pending flags hold work deferred until then
    public static boolean outerEnvInited;
    /**
     * Each flag is a plain boolean, so several deferred requests made before setOuterEnvInited
     * collapse into a single replay.
     */
    public static boolean killProcessPending;
    public static boolean monitorPending;

    // ---- Reflection helper ----

    /**
     * Find a declared method by name and parameter types, searching up the class hierarchy.
     */
    public static Method findMethod(Class<?> clazz, String methodName, Class[] paramTypes)
            throws NoSuchMethodException {
        // getDeclaredMethod only sees methods declared on this exact class, so a miss here walks
        // one level up and recurses until a declaring class is found.
        try {
            Method method;
            // A null paramTypes array means the method is looked up with no parameters.
            if (paramTypes == null) {
                method = clazz.getDeclaredMethod(methodName);
            } else {
                method = clazz.getDeclaredMethod(methodName, paramTypes);
            }
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException e) {
            Class<?> superClass = clazz.getSuperclass();
            // Reaching a class with no superclass means the whole chain was searched, so a fresh
            // exception carrying only the method name is thrown.
            if (superClass == null) {
                throw new NoSuchMethodException(methodName);
            }
            return findMethod(superClass, methodName, paramTypes);
        }
    }

    // ---- Helpers ----

    /**
     * Notify the KillProcess mechanism that a restart is needed.
     */
    public static void notifyNeedRestart() {
        try {
            // The static setNeedRestart(Context, boolean) is invoked with a null receiver and
            // true, which asks the host's restart helper to restart.
            Context context = DexPatchManager.getInstance().getContext();
            context.getClassLoader()
                    .loadClass("com.alipay.android.phone.mobilecommon.dynamicrelease.KillProcess")
                    .getDeclaredMethod("setNeedRestart", Context.class, boolean.class)
                    .invoke(null, context, true);
        } catch (Throwable th) {
            // Any failure, such as the host class not being present, is only logged, so callers
            // never see an exception.
            LoggerImpl.trace(4, TAG, Log.getStackTraceString(th));
        }
    }

    /**
     * Run the hotpatch monitor methods through the async task executor:
     * 1. monitorDexPatchSuccess
     * 2. monitorAndfixSuccess
     */
    public static void runHotpatchMonitors() {
        try {
            // Both monitor calls run inside the Runnable handed to the host's static executor, so
            // the reports are made off the calling thread, not inline.
            DexPatchManager.getInstance().getContext()
                    .getClassLoader()
                    .loadClass("com.alipay.mobile.common.logging.util.LoggingAsyncTaskExecutor")
                    .getDeclaredMethod("execute", Runnable.class)
                    .invoke(null, new Runnable() {
                        @Override
                        public final void run() {
                            // Each monitor call has its own try block, so a failure in
                            // monitorDexPatchSuccess is logged and monitorAndfixSuccess still
                            // runs.
                            try {
                                Context context = DexPatchManager.getInstance().getContext();
                                context.getClassLoader()
                                        .loadClass("com.alipay.android.phone.mobilecommon.dynamicrelease.processor.hotpatch.HotpatchProcessor")
                                        .getDeclaredMethod("monitorDexPatchSuccess", Context.class, Throwable.class)
                                        .invoke(null, context, null);
                            } catch (Throwable th) {
                                LoggerImpl.trace(4, TAG, Log.getStackTraceString(th));
                            }
                            try {
                                Context context = DexPatchManager.getInstance().getContext();
                                context.getClassLoader()
                                        .loadClass("com.alipay.android.phone.mobilecommon.dynamicrelease.processor.hotpatch.HotpatchProcessor")
                                        .getDeclaredMethod("monitorAndfixSuccess", Context.class, Throwable.class)
                                        .invoke(null, context, null);
                            } catch (Throwable th) {
                                LoggerImpl.trace(4, TAG, Log.getStackTraceString(th));
                            }
                        }
                    });
        } catch (Throwable th) {
            LoggerImpl.trace(4, TAG, Log.getStackTraceString(th));
        }
    }

    /**
     * Get current process name (cached). Uses reflection on ActivityThread.
     */
    public static String getCurrentProcessName() {
        // The cache is only trusted when non-empty; a null or empty result from an earlier lookup
        // is fetched again on the next call.
        if (!TextUtils.isEmpty(currentProcessName)) {
            return currentProcessName;
        }
        try {
            // ActivityThread.currentActivityThread() yields the process's thread object, whose
            // getProcessName() returns the name of the running process.
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThreadMethod = findMethod(activityThreadClass, "currentActivityThread", null);
            Object activityThread = currentActivityThreadMethod.invoke(null);
            Method getProcessNameMethod = findMethod(activityThreadClass, "getProcessName", null);
            currentProcessName = (String) getProcessNameMethod.invoke(activityThread);
            return currentProcessName;
        } catch (Throwable th) {
            LoggerImpl.trace(4, TAG, Log.getStackTraceString(th));
            // A failed lookup is not cached, so a later call retries the reflection.
            return null;
        }
    }

    // ---- Public static lifecycle hooks ----

    /**
     * Marks the outer environment as initialized and runs the work deferred until then.
     */
    public static void setOuterEnvInited() {
        // The flag is set before the replay so that any further request made during or after it
        // runs at once instead of being deferred again.
        outerEnvInited = true;
        if (killProcessPending) {
            // Each pending flag is cleared before its action runs, so a deferred request is
            // replayed only once.
            killProcessPending = false;
            notifyNeedRestart();
        }
        if (monitorPending) {
            monitorPending = false;
            runHotpatchMonitors();
        }
    }

    /**
     * Triggers patch preparation in DexPatchManager.
     */
    public static void setOuterFrameworkInited() {
        DexPatchManager.getInstance().trigPreparePatch();
    }

    // ---- DexPatchContext implementation ----

    @Override
    public String getModuleName(String patchName) {
        // Module names are the patch names unchanged.
        return patchName;
    }

    @Override
    public void beforeModulePatchLoad(String moduleName) {
        // Monitor reporting needs the outer environment, so before it is up the request is only
        // remembered for setOuterEnvInited.
        if (!outerEnvInited) {
            monitorPending = true;
        } else {
            runHotpatchMonitors();
        }
    }

    @Override
    public String getOriginDexFilePath(String moduleName) {
        // DexPatchBridge is loaded once and kept in bridgeClass; if loading fails the field stays
        // null and the lookup is attempted again on the next call.
        if (bridgeClass == null) {
            try {
                bridgeClass = Class.forName("com.alipay.dexpatch.compat.DexPatchBridge");
            } catch (Throwable th) {
                LoggerImpl.trace(4, TAG, Log.getStackTraceString(th));
            }
        }
        try {
            // If bridgeClass is still null or the static getBundleDexFilePath call fails, the
            // exception is logged and null is returned.
            return (String) bridgeClass.getDeclaredMethod("getBundleDexFilePath", String.class).invoke(null, moduleName);
        } catch (Throwable th) {
            LoggerImpl.trace(4, TAG, Log.getStackTraceString(th));
            return null;
        }
    }

    @Override
    public boolean isPureProcess() {
        try {
            String processName = getCurrentProcessName();
            // An unknown process name is treated as a pure process.
            if (TextUtils.isEmpty(processName)) {
                return true;
            }
            Context context = DexPatchManager.getInstance().getContext();
            // A process is pure when its name differs from the package name; with package a.b,
            // process a.b:push gives true and process a.b gives false.
            return !processName.equals(context == null ? null : context.getPackageName());
        } catch (Throwable th) {
            return true;
        }
    }

    @Override
    public boolean isUseInterpretModeOnSupported32BitSystem() {
        try {
            // Default: true (use interpret mode on 32-bit system).
            // Read from the default SharedPreferences key "ig_dexpatch_interpret_on_32"
            return PreferenceManager.getDefaultSharedPreferences(
                    DexPatchManager.getInstance().getContext()
            ).getBoolean("ig_dexpatch_interpret_on_32", true);
        } catch (Throwable th) {
            // Any failure reading the preference falls back to true, the same as the key's
            // default.
            return true;
        }
    }

    @Override
    public int getClassLoaderType(String clName) {
        // Only the exact name host maps to type 0; every other name, including null, maps to type
        // 1.
        return "host".equals(clName) ? 0 : 1;
    }

    @Override
    public boolean loadByOriginClassLoader(int clType, String className) {
        // Only type 0 loaders can route classes to the origin class loader.
        if (clType != 0) {
            return false;
        }
        // Exactly these four class names are reported as loaded by the origin class loader; every
        // other class name gives false.
        if ("ohos.abilityshell.HarmonyApplication".equals(className) ||
                "com.alipay.mobile.framework.quinoxless.QuinoxlessApplication".equals(className) ||
                "com.alipay.mobile.framework.quinoxless.QuinoxlessApplication$IApplicationWrapper".equals(className) ||
                "com.alipay.mobile.framework.quinoxless.QuinoxlessApplicationLike".equals(className)) {
            return true;
        }
        return false;
    }

    @Override
    public String[] classesLoadByOriginClassLoader() {
        // No class names are listed here; the per-class decision is made by
        // loadByOriginClassLoader.
        return new String[0];
    }

    @Override
    public void triggerKillProcess() {
        // A restart request made before the outer environment is up is remembered and sent later
        // by setOuterEnvInited.
        if (!outerEnvInited) {
            killProcessPending = true;
        } else {
            notifyNeedRestart();
        }
    }

    @Override
    public void onPatchPrepared(String patchName) {
        LoggerImpl.trace(2, TAG, "onPatchPrepared: patchName".concat(String.valueOf(patchName)));
        // Same deferral rule as beforeModulePatchLoad: reporting waits for setOuterEnvInited.
        if (!outerEnvInited) {
            monitorPending = true;
        } else {
            runHotpatchMonitors();
        }
    }

    @Override
    public void triggerKillPureProcesses(List<String> processNames) {
        // A null or empty list means there is nothing to kill.
        if (processNames == null || processNames.size() <= 0) {
            return;
        }

        // Only processes in this fixed set of seven names may be killed here; any other requested
        // name is ignored.
        Set<String> veryPureProcesses = new HashSet<String>();
        veryPureProcesses.add("com.eg.android.AlipayGphone:lite1");
        veryPureProcesses.add("com.eg.android.AlipayGphone:lite2");
        veryPureProcesses.add("com.eg.android.AlipayGphone:lite3");
        veryPureProcesses.add("com.eg.android.AlipayGphone:lite4");
        veryPureProcesses.add("com.eg.android.AlipayGphone:lite5");
        veryPureProcesses.add("com.eg.android.AlipayGphone:tools");
        veryPureProcesses.add("com.eg.android.AlipayGphone:push");

        // The requested names are intersected with the allowed set; for example, a request for
        // :push and :main keeps only :push.
        Set<String> veryPureToKills = new HashSet<String>();
        for (String process : processNames) {
            if (veryPureProcesses.contains(process)) {
                veryPureToKills.add(process);
            }
        }

        try {
            List<ActivityManager.RunningAppProcessInfo> appProcesses =
                    ((ActivityManager) DexPatchManager.getInstance()
                            .getContext()
                            .getSystemService("activity"))
                            .getRunningAppProcesses();
            // A running process is killed only when its uid matches this process's uid and its
            // name survived the intersection above.
            int myUid = Process.myUid();
            for (ActivityManager.RunningAppProcessInfo pInfo : appProcesses) {
                if (myUid == pInfo.uid && veryPureToKills.contains(pInfo.processName)) {
                    LoggerImpl.trace(1, TAG, "triggerKillPureProcesses: killing processName=" + pInfo.processName);
                    Process.killProcess(pInfo.pid);
                }
            }
        } catch (Throwable th) {
            LoggerImpl.trace(4, TAG, Log.getStackTraceString(th));
        }
    }

    @Override
    public boolean customPatch(ClassLoader classLoader, List<File> optimizedDirectories, String dexPath) {
        // A loader other than a PathClassLoader, no optimized directories or an empty dex path
        // rejects the patch with false before anything is installed.
        if (classLoader == null
                || !(classLoader instanceof PathClassLoader)
                || optimizedDirectories == null
                || optimizedDirectories.size() <= 0
                || TextUtils.isEmpty(dexPath)) {
            return false;
        }
        try {
            // The dex path is passed as a File along with the optimized directories, a null first
            // argument and two false flags.
            SystemClassLoaderAdder.installDexes(
                    null,
                    (PathClassLoader) classLoader,
                    new File(dexPath),
                    optimizedDirectories,
                    false,
                    false
            );
            // markDPDexPatch is looked up with getDeclaredMethod on the loader's runtime class
            // only, not through its superclasses as findMethod does, and is made accessible before
            // the call.
            Method markMethod = classLoader.getClass().getDeclaredMethod("markDPDexPatch");
            markMethod.setAccessible(true);
            markMethod.invoke(classLoader);
            // true is returned only when the dex install and the mark call both complete; any
            // throw is logged and gives false.
            return true;
        } catch (Throwable th) {
            LoggerImpl.trace(4, TAG, Log.getStackTraceString(th));
            return false;
        }
    }
}
