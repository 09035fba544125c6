package com.selbelia.comp.moule.mpass.upgrade;

import android.app.Activity;

import com.alipay.mobile.android.security.upgrade.download.normal.UpgradeDownloadCallback;
import com.alipay.mobile.android.security.upgrade.download.normal.UpgradeDownloadRequest;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.trace.TraceLogger;
import com.selbelia.comp.module.hal.listener.ISanyDownloadListener;
import com.selbelia.comp.module.hal.model.UpgradeDownloadInfo;

import java.lang.ref.WeakReference;

public class DownloadCallback implements UpgradeDownloadCallback {

    /**
     * Weak, so a pending download does not keep the Activity alive; once the reference clears, the
     * listener is no longer called.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Called without a null check in every forwarding method, so it must be non-null while the
     * Activity is alive.
     */
    public ISanyDownloadListener listener;

    public DownloadCallback(final Activity activity, ISanyDownloadListener listener) {
        activityRef = new WeakReference<>(activity);
        this.listener = listener;
    }

    /**
     * Builds a new info on each call, so the listener gets a fresh object for every event. A null
     * request yields null, and the listener then receives null.
     */
    public UpgradeDownloadInfo toDownloadInfo(UpgradeDownloadRequest request) {
        if (request == null) {
            return null;
        }
        UpgradeDownloadInfo info = new UpgradeDownloadInfo();
        info.setDownloadUrl(request.getDownloadUrl());
        info.setAppId(request.getAppId());
        info.setDownloadStartTime(request.getDownloadStartTime());
        info.setAutoInstall(request.isAutoInstall());
        info.setAutoInstall(request.isAutoInstall());
        info.setAutoLaunch(request.isAutoLaunch());
        info.setDescription(request.getDescription());
        info.setDownloadStartTime(request.getDownloadStartTime());
        info.setFileName(request.getFileName());
        info.setNeedProgress(request.isNeedProgress());
        info.setTitle(request.getTitle());
        info.setShowDefaultNotification(request.isShowDefaultNotification());
        info.setShowRunningNotification(request.isShowRunningNotification());
        info.setTargetFileName(request.getTargetFileName());
        return info;
    }

    @Override
    public void onCancel(UpgradeDownloadRequest upgradeDownloadRequest) {
        TraceLogger log = LoggerFactory.getTraceLogger();
        log.debug("DownloadCallback", "onCancel");
        // Checked on every event because the reference can clear between callbacks.
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        listener.onCancel(toDownloadInfo(upgradeDownloadRequest));
    }

    @Override
    public void onFailed(UpgradeDownloadRequest upgradeDownloadRequest, int statusCode, String errorMsg) {
        TraceLogger log = LoggerFactory.getTraceLogger();
        // statusCode and errorMsg appear only in this log line; the listener gets only the
        // converted request.
        log.error("DownloadCallback", "onFailed: " + statusCode + ", " + errorMsg);
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        listener.onFailed(toDownloadInfo(upgradeDownloadRequest));
    }

    @Override
    public void onFinish(UpgradeDownloadRequest upgradeDownloadRequest, String path) {
        TraceLogger log = LoggerFactory.getTraceLogger();
        // The downloaded file path is logged but not passed to the listener.
        log.debug("DownloadCallback", "onFinish: " + path);
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        listener.onFinish(toDownloadInfo(upgradeDownloadRequest));
    }

    @Override
    public void onLoadNotificationConfig(UpgradeDownloadRequest upgradeDownloadRequest) {
        TraceLogger log = LoggerFactory.getTraceLogger();
        // Only logs the request, and does so whether or not the Activity is still alive.
        log.debug("DownloadCallback", "onPrepare=" + upgradeDownloadRequest);
    }

    @Override
    public void onPrepare(UpgradeDownloadRequest upgradeDownloadRequest) {
        TraceLogger log = LoggerFactory.getTraceLogger();
        log.debug("DownloadCallback", "onPrepare");
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        listener.onPrepare(toDownloadInfo(upgradeDownloadRequest));
    }

    @Override
    public void onProgress(UpgradeDownloadRequest upgradeDownloadRequest, int progress) {
        TraceLogger log = LoggerFactory.getTraceLogger();
        // progress is forwarded exactly as the SDK reports it.
        log.debug("DownloadCallback", "onProgress: " + progress);
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        listener.onProgress(toDownloadInfo(upgradeDownloadRequest), progress);
    }
}
