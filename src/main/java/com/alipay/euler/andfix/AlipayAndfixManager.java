/*
 * Wires hot-patch cleanup to native crash evidence. A singleton made by createInstance wraps a
 * PatchManager and creates the instant-run manager. In the main process, init first reads the
 * newest native crash log left in the app's crash directory and then registers a listener for
 * uploaded crash logs; both hand the crash text to filter. On first use, filter loads a regex from
 * the "DynamicRelease" shared preferences, and on a match it logs a clean event and clears patches
 * from all three patch managers. createInstance must run before getInstance returns anything but
 * null.
 */
package com.alipay.euler.andfix;

import android.content.Context;
import android.content.SharedPreferences;

import com.alipay.android.phone.mobilecommon.dynamicrelease.processor.hotpatch.ApiLevelChanged;
import com.alipay.dexpatch.DexPatchManager;
import com.alipay.euler.andfix.patch.PatchManager;
import com.alipay.instantrun.compat.AInstantRunManager;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.trace.TraceLogger;
import com.alipay.mobile.common.nativecrash.NativeCrashHandlerApi;
import com.alipay.mobile.quinox.startup.StartupSafeguard;
import com.alipay.mobile.quinox.utils.LogUtil;
import com.alipay.mobile.quinox.utils.StreamUtil;
import com.alipay.mobile.quinox.utils.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * alipay andfix manager
 * 1.init
 * 2.clean unused patches
 */
public class AlipayAndfixManager {

    /**
     * Application context when one is available, otherwise the context passed to the constructor.
     */
    public Context context;

    public static final String TAG = "DynamicRelease_AndFix";
    /**
     * Null until the first createInstance call; never reset afterwards.
     */
    public static AlipayAndfixManager instance;
    public PatchManager patchManager;

    /**
     * Compiled clean regex; null when nothing is stored, the stored string is empty, or no pattern
     * has been set yet.
     */
    public Pattern cleanPatchPattern;
    /**
     * Makes filter read the stored pattern from preferences at most once per instance.
     */
    public boolean cleanPatternLoaded = false;
    public static final String KEY_HOTPATCH_CLEAN_PATTERN = "hotpatch_clean_pattern";

    public AlipayAndfixManager(Context context) {
        LoggerFactory.getTraceLogger().debug(TAG, "AlipayAndfixManager() => new PatchManager()");
        // getApplicationContext can return null, so the original context is kept as a fallback.
        this.context = context.getApplicationContext();
        if (this.context == null) {
            this.context = context;
        }

        // PatchManager gets the constructor's argument, while AInstantRunManager gets the resolved
        // context.
        patchManager = new PatchManager(context, new AlipayLogger());
        AInstantRunManager.createInstance(this.context);
    }

    /**
     * Only files named "CrashSDK...jni.log" are considered, and the one with the greatest
     * lastModified wins. For example, times 100 and 250 pick the 250 file. Because the comparison
     * is strict, ties keep the file listed first and a file reporting 0 is never chosen.
     */
    private void handleCrashOnStartup(final Context context) {
        File crashDir = context.getDir("crash", Context.MODE_PRIVATE);
        if (!crashDir.exists() || !crashDir.isDirectory()) {
            return;
        }

        // listFiles returns null when the directory cannot be read, which is treated like an empty
        // directory.
        File[] files = crashDir.listFiles();
        if (files == null || files.length <= 0) {
            return;
        }

        // pick the most recently modified native crash log
        long maxTime = 0;
        File maxTimeFile = null;
        for (File file : files) {
            if (file == null) {
                continue;
            }
            if (file.getName().startsWith("CrashSDK")
                && file.getName().endsWith("jni.log")) {
                long lastModified = file.lastModified();
                if (lastModified > maxTime) {
                    maxTime = lastModified;
                    maxTimeFile = file;
                }
            }
        }

        TraceLogger traceLogger = LoggerFactory.getTraceLogger();
        if (maxTimeFile != null) {
            traceLogger.warn(TAG, "handleCrashOnStartup crash file:" + maxTimeFile.getName());
            try {
                String crashLog = StreamUtil.streamToString(new FileInputStream(maxTimeFile));
                filter(crashLog);
            } catch (FileNotFoundException e) {
                LoggerFactory.getTraceLogger().warn(TAG, e);
            }
        } else {
            traceLogger.warn(TAG, "handleCrashOnStartup but no crash files");
        }
    }

    /**
     * init method
     * @param context
     */
    public static AlipayAndfixManager createInstance(Context context) {
        // Later calls return the first instance and ignore their context argument.
        if (instance == null) {
            synchronized (AlipayAndfixManager.class) {
                if (instance == null) {
                    instance = new AlipayAndfixManager(context);
                }
            }
        }
        return instance;
    }

    public static AlipayAndfixManager getInstance() {
        return instance;
    }

    /**
     * check if the log has unused patch's feature
     * @param exception
     * @return always false
     */
    public synchronized boolean filter(String exception) {
        if (!cleanPatternLoaded) {
            // Set before the lookup so that a missing key is not read again on every crash; after
            // this, only setCleanPatchPattern changes the pattern.
            cleanPatternLoaded = true;
            // MODE_MULTI_PROCESS makes values written by another process visible here.
            SharedPreferences sharedPreferences = context.getSharedPreferences(
                "DynamicRelease", Context.MODE_MULTI_PROCESS);// compatible
            String pattern = sharedPreferences.getString(KEY_HOTPATCH_CLEAN_PATTERN, null);
            if (pattern != null) {
                setCleanPatchPattern(pattern);
            }
        }

        if (cleanPatchPattern != null) {
            Matcher matcher = cleanPatchPattern.matcher(exception);
            // find matches anywhere in the log, so the pattern does not need to cover the whole
            // text.
            if (matcher.find()) {
                LoggerFactory.getTraceLogger().debug(TAG,
                    "cleanPatchPattern.filter()==true. Go to cleanPatches()");
                AlipayLogger.writeLog(true);
                patchManager.cleanPatches(false);

                AInstantRunManager.getInstance().cleanPatches(false);
                // Dex patches are cleaned only in the main process, and only when that manager's
                // singleton already exists.
                if (LoggerFactory.getProcessInfo().isMainProcess()
                    && DexPatchManager.getInstance() != null) {
                    DexPatchManager.getInstance().cleanPatches(false, false);
                }
            } else {
                LogUtil.e(TAG, "mCleanPatchPattern.matcher(exception).find() return false");
            }
        } else {
            LogUtil.w(TAG, "mCleanPatchPattern==null");
        }
        return false;
    }

    public PatchManager getPatchManager() {
        return patchManager;
    }

    /**
     * init method
     * @param appVersion
     * @param debuggable 
     */
    public PatchManager init(String appVersion, boolean debuggable) {
        long begin = System.currentTimeMillis();
        LoggerFactory.getTraceLogger().debug(TAG,
            "PatchManager.init(versionName=" + appVersion + ", debuggable=" + debuggable + ")");
        // Only the main process scans old crash files and listens for native crash uploads; every
        // process still initialises the patch managers.
        if (LoggerFactory.getProcessInfo().isMainProcess()) {
            // The leftover crash file is checked before the listener is registered, so a crash
            // from a previous run is filtered during this init.
            handleCrashOnStartup(context);
            initCrashOnStartup();
        }

        patchManager.init(appVersion, debuggable);
        AInstantRunManager.getInstance().init(appVersion, debuggable);

        // Runs after both managers are initialised, with the same patchManager.
        ApiLevelChanged.processApiLevelChanged(context, patchManager);
        LoggerFactory.getTraceLogger().info(TAG, "AlipayAndfixManager.init() cost "
                                                 + (System.currentTimeMillis() - begin)
                                                 + " ms.");
        return patchManager;
    }

    /**
     * register OnNativeCrashUploadListener
     */
    public void initCrashOnStartup() {
        // startupCrash is only logged and does not decide whether filter runs. The log text itself
        // is replaced by "****" in the trace.
        NativeCrashHandlerApi.OnNativeCrashUploadListener crashListener = new NativeCrashHandlerApi.OnNativeCrashUploadListener() {
            @Override
            public void onUpload(String crashLog) {
                boolean startupCrash = StartupSafeguard.getInstance().isStartupCrash();
                LoggerFactory.getTraceLogger().warn(
                    TAG,
                    new StringBuilder("OnNativeCrashUpload(log=[").append(
                        crashLog == null ? "null" : "****").append("]), startupCrash=").append(
                        startupCrash).toString());
                if (crashLog != null) {
                    filter(crashLog);
                }
            }
        };
        NativeCrashHandlerApi.setOnNativeCrashUploadListener(crashListener);

    }

    /**
     * init clean pattern
     * @param cleanPatternString
     */
    public synchronized void setCleanPatchPattern(String cleanPatternString) {
        LoggerFactory.getTraceLogger().debug(TAG,
            "setCleanPatchPattern(" + cleanPatternString + ")");
        // An empty or null string clears the pattern. An invalid regex is logged and leaves the
        // previous pattern in place.
        if (!StringUtil.isEmpty(cleanPatternString)) {
            try {
                cleanPatchPattern = Pattern.compile(cleanPatternString);
            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().warn(TAG, e);
            }
        } else {
            cleanPatchPattern = null;
        }
    }
}
