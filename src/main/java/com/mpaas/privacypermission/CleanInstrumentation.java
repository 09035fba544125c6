/*
 * An Instrumentation that Android creates in the process started for it. Its constructor reads the
 * launch arguments by reflecting into ActivityThread's bound application data, records the preload
 * source, and kills the process at once when the kill-self flag is set. Otherwise the arguments
 * are kept so restoreState can later pass a saved Bundle to each RecoverEntry class named in it.
 * The last constructed instance is published in the static sInstance. CleanUtil.killSelfNoRestart
 * starts it with the kill flag.
 */
package com.mpaas.privacypermission;

import android.app.Instrumentation;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.quinox.utils.ReflectUtil;
import com.alipay.mobile.quinox.utils.SystemUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 配合 killProcess 自杀之后，将上一个进程的状态信息传递给下一个进程的主要解决方案。
 */
public class CleanInstrumentation extends Instrumentation {

    public static final String TAG = "CleanInstrumentation";

    /**
     * 当前进程中的实例
     */
    public static CleanInstrumentation sInstance;

    /** get from ActivityThread#mBoundApplication#instrumentationArgs */
    public Bundle mArgs;

    public CleanInstrumentation() {
        sInstance = this;
        try {
            // Any failure along this reflection chain falls into the catch below and leaves mArgs
            // null, which turns restoreState into a no-op.
            Object activityThread = ReflectUtil.invokeMethod("android.app.ActivityThread", "currentActivityThread");
            Object mBoundApplication = ReflectUtil.getFieldValue(activityThread, "mBoundApplication");
            Object instrumentationArgs = ReflectUtil.getFieldValue(mBoundApplication, "instrumentationArgs");
            if (instrumentationArgs instanceof Bundle) {
                mArgs = (Bundle) instrumentationArgs;
                String originPreloadBy = mArgs.getString(KEY_ORIGIN_PRELOAD_BY);
                // Uses "auto-clean-ins" as the preload source when the launcher passed none.
                SystemUtil.setPreloadBy(TextUtils.isEmpty(originPreloadBy) ? "auto-clean-ins" : originPreloadBy);
                boolean privacyKillSelf = mArgs.getBoolean(KEY_PRIVACY_KILL_SELF, false);
                // The kill happens inside the constructor, before the new process continues its
                // startup.
                if (privacyKillSelf) {
                    Process.killProcess(Process.myPid());
                }
            }
        } catch (Exception e) {
            // ignore
        }
    }

    @Nullable
    public static CleanInstrumentation getInstance() {
        // Null until the constructor has run in this process.
        return sInstance;
    }

    /**
     * @param appClassLoader 依赖于被恢复状态类的正常加载, 比如恢复到 activity 时, 依赖 activity 的加载.
     */
    @WorkerThread
    public void restoreState(ClassLoader appClassLoader) {
        // Needs launch arguments that carry a saved-state Bundle. Without either, nothing is
        // restored.
        if (mArgs == null) {
            return;
        }
        Bundle savedInstanceState = mArgs.getBundle(KEY_SAVED_INSTANCE_STATE);
        if (savedInstanceState == null) {
            return;
        }
        // 进入 class load 流程
        savedInstanceState.setClassLoader(appClassLoader);

        // A null list is logged as an empty array and ends recovery.
        ArrayList<String> entries = savedInstanceState.getStringArrayList(KEY_RECOVER_STATE_ENTRIES);
        LoggerFactory.getTraceLogger().info(TAG, "recover entries:" + Arrays.toString(null == entries ? new String[0] : entries.toArray()));
        if (entries == null || entries.isEmpty()) {
            return;
        }

        for (String entryName : entries) {
            try {
                // Class.forName with one argument resolves through this class's own loader, not
                // through appClassLoader.
                Class<?> clz = Class.forName(entryName);
                if (RecoverEntry.class.isAssignableFrom(clz)) {
                    // Each entry needs a no-argument constructor. A Throwable from one entry is
                    // logged and recovery moves on to the next.
                    Object instance = clz.newInstance();
                    ((RecoverEntry) instance).onRecover(savedInstanceState);
                    LoggerFactory.getTraceLogger().info(TAG, entryName + " recover success.");
                } else {
                    LoggerFactory.getTraceLogger().warn(TAG, entryName + " is not assignable from " + RecoverEntry.class.getName() + ", abort recovery.");
                }
            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().warn(TAG, e);
            }
        }
    }

    /**
     * 进程重启的时候, 通过 instrumentation 参数传入的储存状态的 bundle
     */
    public static final String KEY_SAVED_INSTANCE_STATE = "clean_saved_instance_state";
    /**
     * Holds the list of RecoverEntry class names, inside the saved-state Bundle.
     */
    public static final String KEY_RECOVER_STATE_ENTRIES = "clean_recover_state_entries";
    public static final String KEY_ORIGIN_PRELOAD_BY = "clean_origin_preload_by"; 
    /**
     * Set to true by CleanUtil.killSelfNoRestart; it makes the constructor end the process.
     */
    public static final String KEY_PRIVACY_KILL_SELF = "privacy_kill_self";
}
