/*
 * Throttles location check-ins. uploadLocation hands the work to a framework executor. The
 * synchronized uploadLocationEvent then either resets the last-upload time or calls doUpload.
 * doUpload reports through MPLBSReportService only when the configured interval has passed since
 * the time stored in the lbs_upload_action_sp preferences. uploadLocationStartUp follows the same
 * pattern with its own stored time and interval for the start-up report.
 */
package com.alipay.mobilelbs.biz.mpaas;

import android.content.Context;
import android.content.SharedPreferences;

import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobilelbs.biz.util.LBSSwitchConfig;
import com.alipay.mobilelbs.biz.util.LBSUtil;

import app.text.TextHelper;

import java.util.concurrent.ThreadPoolExecutor;

public class MPLBSUploadAction {
    public static final String TAG = "LBSUploadAction";

    public static void doUpload(LBSLocation location, String userId, boolean isCheckId) {
        try {
            Context applicationContext = LauncherApplicationAgent.getInstance().getApplicationContext();
            // When this config switch returns true, no upload happens and the stored time is left
            // unchanged.
            if (LBSSwitchConfig.isCONFIG_KEY_UPLOAD_LOCATION_SWITCH()) {
                LoggerFactory.getTraceLogger().info(TAG, "doUpload switch is close");
                return;
            }
            SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("lbs_upload_action_sp", 0);
            // A missing timestamp reads as 0, so the elapsed time is the whole epoch time and the
            // first call uploads. After that, with an interval of 600000, a call 500000 ms after
            // the stored time is skipped.
            if (System.currentTimeMillis() - sharedPreferences.getLong("lbs_upload_action_time", 0) >= LBSSwitchConfig.getConfigUploadLocationTime()) {
                MPLBSReportService.report(location, userId, "android-strategy-report", isCheckId);
                // The time is saved after report returns, whether or not the check-in succeeded,
                // so a failed attempt also waits a full interval.
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putLong("lbs_upload_action_time", System.currentTimeMillis());
                edit.commit();
                return;
            }
            LoggerFactory.getTraceLogger().info(TAG, "doUpload interval time less");
        } catch (Exception e) {
            TextHelper.logExceptionError(e, new StringBuilder("doUpload,"), LoggerFactory.getTraceLogger(), TAG);
        }
    }

    /**
     * Marks now as the last upload, which postpones the next doUpload by a full interval.
     */
    public static void updateTime() {
        LoggerFactory.getTraceLogger().info(TAG, "updateTime");
        SharedPreferences.Editor edit = LauncherApplicationAgent.getInstance().getApplicationContext().getSharedPreferences("lbs_upload_action_sp", 0).edit();
        edit.putLong("lbs_upload_action_time", System.currentTimeMillis());
        edit.commit();
    }

    public static String userId() {
        return LoggerFactory.getLogContext().getUserId();
    }

    /**
     * Runs on a NORMAL executor with the logged-in user and isCheckId true, so the manifest flag
     * gates the report. If no executor is available, the upload is dropped without a log.
     */
    public static void uploadLocation(final LBSLocation location, final boolean hasReportType) {
        if (location == null) {
            LoggerFactory.getTraceLogger().info(TAG, "uploadLocation, location=null");
            return;
        }
        ThreadPoolExecutor acquireExecutor = ((TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName())).acquireExecutor(TaskScheduleService.ScheduleType.NORMAL);
        if (acquireExecutor != null) {
            acquireExecutor.execute(new Runnable() {
                @Override
                public final void run() {
                    MPLBSUploadAction.uploadLocationEvent(location, hasReportType, MPLBSUploadAction.userId(), true);
                }
            });
        }
    }

    /**
     * Works like the variant above, but with the caller's user id and isCheckId false, so the
     * manifest flag is not consulted.
     */
    public static void uploadLocation(final LBSLocation location, final String userId) {
        if (location == null) {
            LoggerFactory.getTraceLogger().info(TAG, "uploadLocation, location=null");
            return;
        }
        ThreadPoolExecutor acquireExecutor = ((TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName())).acquireExecutor(TaskScheduleService.ScheduleType.NORMAL);
        if (acquireExecutor != null) {
            acquireExecutor.execute(new Runnable() {
                @Override
                public final void run() {
                    MPLBSUploadAction.uploadLocationEvent(location, false, userId, false);
                }
            });
        }
    }

    /**
     * Synchronized on the class so that the read, compare and write of the stored time in doUpload
     * and updateTime cannot interleave across executor threads. location must be non-null, because
     * the log line dereferences it.
     */
    public static synchronized void uploadLocationEvent(LBSLocation location, boolean hasReportLocationBizType, String userId, boolean isCheckId) {
        LoggerFactory.getTraceLogger().info(TAG, "uploadLocation, hasReportLocationBizType=" + hasReportLocationBizType + ",isCompensation=" + location.isWifiCompensation());
        if (hasReportLocationBizType) {
            updateTime();
        } else {
            doUpload(location, userId, isCheckId);
        }
    }

    public static void uploadLocationStartUp() {
        try {
            if (!MPLBSReportService.needAutoUploadLocation()) {
                LoggerFactory.getTraceLogger().info(TAG, "checkIn startup disabled");
                return;
            }
            // Kept apart from the regular upload time so that the start-up report and ordinary
            // uploads throttle independently.
            String spKey = "lbs_start_up_upload_action_sp_time";
            long longWithSp = LBSUtil.getLongWithSp(spKey, 0);
            if (System.currentTimeMillis() - longWithSp >= LBSSwitchConfig.getConfigStartUpUploadTime()) {
                LoggerFactory.getTraceLogger().info(TAG, "uploadLocationStartUp start");
                MPLBSReportService.reportLocation(MPLBSReportService.REPORT_NAME_START_UP);
                // Saved as soon as reportLocation returns. Because reportLocation swallows every
                // Throwable, the time is stored even when the location request could not be
                // started.
                LBSUtil.putLongWithSp(spKey, System.currentTimeMillis());
                return;
            }
            LoggerFactory.getTraceLogger().info(TAG, "uploadLocationStartUp interval time less");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
