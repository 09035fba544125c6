/*
 * Starts and stops periodic storage-statistics reporting in response to framework broadcasts. A
 * brought-to-foreground broadcast cancels any earlier schedule and starts a task that runs every
 * 10 seconds through TaskScheduleService, and a user-leave-hint broadcast cancels it. Each run
 * asks UniformStorageStatisManager to report when it can. A run stops the schedule once the task
 * has been alive longer than the configured foreground window, or when the app is running in the
 * background or monitoring is in background mode. scheduledFuture and currentTask are shared
 * between the receiver and the task, and each change to them happens inside a synchronized method.
 */
package com.alipay.android.phone.mobilesdk.storage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.app.ui.ActivityHelper;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.tianyan.mobilesdk.TianyanLoggingStatus;

import app.text.TextHelper;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class UniformStorageMonitorReceiver extends BroadcastReceiver {
    public static final long REPORT_POLLING_TIME = TimeUnit.SECONDS.toMillis(10);
    public static final long REPORT_TIME_MIN_INTERVAL = TimeUnit.SECONDS.toMillis(1);
    public static final String TAG = "UniformStorageMonitorReceiver";
    public ScheduledFuture scheduledFuture;
    public long lastReportTime = 0;
    private Runnable currentTask;

    private synchronized void doBroughtToForeGroundEvent() {
        // Throttles start requests: with lastReportTime 5000 and now 5800, the gap of 800 ms is
        // within the 1000 ms minimum, so the event is dropped.
        if (SystemClock.elapsedRealtime() - this.lastReportTime <= REPORT_TIME_MIN_INTERVAL) {
            return;
        }
        this.lastReportTime = SystemClock.elapsedRealtime();
        TaskScheduleService taskScheduleService = (TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
        // Cancels the previous schedule first so that only one polling task stays active.
        stopFuture();
        Runnable runnable = new Runnable() {
            // Zero means the task has not run yet; the first run records its start time instead of
            // checking the window.
            public long startTime = 0;

            @Override
            public void run() {
                if (this.startTime > 0) {
                    // The window is checked at the start of each run. With the default of 480 s
                    // and a 10 s period, the last report comes from the run about 470 s after the
                    // start, and the run after 480 s cancels the schedule.
                    if (SystemClock.elapsedRealtime() - this.startTime > UniformStorageMonitorReceiver.this.stayInForeGroundTime()) {
                        // Passing this task makes the cancel do nothing if a newer foreground
                        // event has already replaced it with another task.
                        UniformStorageMonitorReceiver.this.stopFuture(this);
                        return;
                    }
                } else {
                    this.startTime = SystemClock.elapsedRealtime();
                }
                boolean isBackgroundRunning = ActivityHelper.isBackgroundRunning();
                boolean isMonitorBackground = TianyanLoggingStatus.isMonitorBackground();
                LoggerFactory.getTraceLogger().info(UniformStorageMonitorReceiver.TAG, "scheduledFuture run, flag=" + isBackgroundRunning + ",flag1=" + isMonitorBackground);
                if (isBackgroundRunning || isMonitorBackground) {
                    UniformStorageMonitorReceiver.this.stopFuture(this);
                    return;
                }
                UniformStorageStatisManager uniformStorageStatisManager = UniformStorageStatisManager.getInstance();
                if (uniformStorageStatisManager.canReport()) {
                    uniformStorageStatisManager.report();
                }
            }
        };
        // Records the task before scheduling it so that stopFuture(Runnable) can tell a current
        // task from an outdated one.
        this.currentTask = runnable;
        // An initial delay of 0 runs the first report check at once, and then every
        // REPORT_POLLING_TIME (10000 ms).
        this.scheduledFuture = taskScheduleService.scheduleAtFixedRate(runnable, "storage_schedule_report", 0L, REPORT_POLLING_TIME, TimeUnit.MILLISECONDS);
    }

    /**
     * The config value is in seconds, so "300" gives 300000 ms. An empty or unparsable value falls
     * back to 480 s. The value is read again on every run, so a config change applies to a task
     * that is already running.
     */
    private long stayInForeGroundTime() {
        String configValueByKey = TianyanLoggingStatus.getConfigValueByKey("storage_statistic_foreground_time", "");
        LoggerFactory.getTraceLogger().info(TAG, "stayInForeGroundTime, cVal=" + configValueByKey);
        if (!TextUtils.isEmpty(configValueByKey)) {
            try {
                return TimeUnit.SECONDS.toMillis(Long.parseLong(configValueByKey));
            } catch (Throwable t) {
                TextHelper.logErrorThrowable(t, "stayInForeGroundTime, error=", LoggerFactory.getTraceLogger(), TAG);
            }
        }
        return TimeUnit.SECONDS.toMillis(480L);
    }

    /**
     * Compares by identity and cancels only when the caller is the task most recently scheduled.
     */
    private synchronized void stopFuture(Runnable task) {
        if (this.currentTask == task) {
            stopFuture();
        }
    }

    private synchronized void stopFuture() {
        if (this.scheduledFuture != null) {
            LoggerFactory.getTraceLogger().info(TAG, "stopFuture,scheduledFuture != null");
            // cancel(true) may interrupt a run that is in progress. Clearing the field makes a
            // second stop call do nothing.
            this.scheduledFuture.cancel(true);
            this.scheduledFuture = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            LoggerFactory.getTraceLogger().info(TAG, "onReceive, intent == null");
        } else if (TextUtils.isEmpty(intent.getAction())) {
            LoggerFactory.getTraceLogger().info(TAG, "onReceive, intent.getAction is empty");
        } else if (!UniformStorageStatisManager.getInstance().isStatus()) {
            LoggerFactory.getTraceLogger().info(TAG, "onReceive, status is false");
        } else {
            try {
                // Only these two actions are handled; any other action is ignored. A Throwable
                // from either path is logged and not thrown out of onReceive.
                if ("com.alipay.mobile.framework.USERLEAVEHINT".equals(intent.getAction())) {
                    stopFuture();
                } else if ("com.alipay.mobile.framework.BROUGHT_TO_FOREGROUND".equals(intent.getAction())) {
                    doBroughtToForeGroundEvent();
                }
            } catch (Throwable t) {
                TextHelper.logErrorThrowable(t, "onReceive error, msg=", LoggerFactory.getTraceLogger(), TAG);
            }
        }
    }
}
