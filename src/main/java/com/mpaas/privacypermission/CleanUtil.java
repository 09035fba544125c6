/*
 * Ends the current process in two ways. The first kills it directly, with killProcess followed by
 * System.exit. The second starts CleanInstrumentation with the kill-self flag, so the process
 * brought up for it ends itself in the constructor. It also unwraps a ContextWrapper to its base
 * context.
 */
package com.mpaas.privacypermission;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.Process;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.quinox.utils.Callback;
import com.alipay.mobile.quinox.utils.TraceLogger;

public class CleanUtil {

    public static final String TAG = "ProcessReset";

    public static void killSelf() {
        killSelf(null);
    }

    /**
     * 结束当前进程
     */
    public static void killSelf(@Nullable Callback<Boolean> callback) {
        try {
            int pid = Process.myPid();
            // The callback hears true before the kill, since no code runs after it. It hears false
            // only if an exception is thrown.
            if (callback != null)
                callback.onCallback(true);
            Process.killProcess(pid);
            System.exit(0);
        } catch (Throwable t) {
            TraceLogger.w(TAG, t);
            if (callback != null)
                callback.onCallback(false);
        }
    }

    /**
     * 启动带自杀标记的 CleanInstrumentation 来结束进程
     *
     * @param context context
     */
    @Keep
    public static void killSelfNoRestart(@NonNull Context context) {
        try {
            TraceLogger.d(TAG, "killSelfNoRestart");
            // flush log to file.
            LoggerFactory.getLogContext().flush(true);
            ComponentName name = new ComponentName(context, CleanInstrumentation.class);
            Bundle args = new Bundle();
            args.putBoolean(CleanInstrumentation.KEY_PRIVACY_KILL_SELF, true);
            // Failures are only logged, and the process keeps running.
            context.startInstrumentation(name, null, args);
        } catch (Throwable t) {
            TraceLogger.e(TAG, "killSelfNoRestart", t);
        }
    }

    /**
     * @param context {@link Context}
     * @return core {@link Context} impl
     */
    public static Context getContextImpl(Context context) {
        // Unwraps a single level, so a wrapper around a wrapper returns the inner wrapper.
        if (context instanceof ContextWrapper) {
            return ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

}
