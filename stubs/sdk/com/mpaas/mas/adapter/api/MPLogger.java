// Stand-in for mPaaS analytics com.mpaas.mas.adapter.api.MPLogger (also imported by the app as
// com.mpaas.mpaasadapter.api.MPLogger; callers point here). There is no log server: events go to
// the trace log, and report() logs uncaught crashes before the previous handler runs.
package com.mpaas.mas.adapter.api;

import android.app.Activity;
import android.os.Process;
import android.os.SystemClock;

import com.alipay.mobile.common.logging.api.LoggerFactory;

public class MPLogger {
    public static final String TAG = "MPLogger";
    private static boolean crashReportOn;
    private static boolean autoLog;
    private static boolean launchReported;
    private static String userId;

    /**
     * Crashes and the other events of this class only go to the local trace log here. The mPaaS
     * analytics logger uploads them to its analytics server.
     */
    public static synchronized void report() {
        if (crashReportOn) {
            return;
        }
        crashReportOn = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                LoggerFactory.getTraceLogger().error(TAG, "crash in " + thread.getName() + ", user=" + userId, e);
                if (previous != null) {
                    previous.uncaughtException(thread, e);
                }
            }
        });
    }

    public static void initAutoTrack() {
        enableAutoLog();
    }

    public static void enableAutoLog() {
        autoLog = true;
    }

    public static boolean isAutoLogEnabled() {
        return autoLog;
    }

    public static synchronized void reportLaunchTime(Activity activity) {
        if (launchReported || activity == null) {
            return;
        }
        launchReported = true;
        long launchTime = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime();
        LoggerFactory.getTraceLogger().info(TAG, "launch time " + launchTime + "ms to " + activity.getClass().getName());
    }

    public static void reportUserLogin(String userId) {
        LoggerFactory.getTraceLogger().info(TAG, "user login: " + userId);
    }

    public static void setUserId(String id) {
        userId = id;
    }
}
