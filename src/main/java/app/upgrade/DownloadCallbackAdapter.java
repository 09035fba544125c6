/*
 * Adapts the mPaaS upgrade download callback to the app's UpgradeDownloadListener. The cancel,
 * failure, finish, prepare and progress events are each logged, turned into an UpgradeDownloadInfo
 * copied from the request, and forwarded. The notification-config event is only logged. The
 * activity is held weakly, and events are forwarded only while it has not been collected, so a
 * listener tied to a screen that is gone receives nothing. The callback given to the constructor
 * must be an UpgradeDownloadListener, because every forwarding call casts it to that type.
 */
package app.upgrade;

import android.app.Activity;

import com.alipay.mobile.android.security.upgrade.download.normal.UpgradeDownloadCallback;
import com.alipay.mobile.android.security.upgrade.download.normal.UpgradeDownloadRequest;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.selbelia.comp.module.hal.model.UpgradeDownloadInfo;

import app.api.callback.ActionCallback;
import e.o.a.c.o.upgrade.UpgradeDownloadListener;

import java.lang.ref.WeakReference;

/**
 * UpgradeDownloadCallback实现类
 * 监听App下载状态回调
 */
public class DownloadCallbackAdapter implements UpgradeDownloadCallback {

    // weak ref
    public WeakReference<Activity> activityRef;
    // action
    public ActionCallback callback;

    public DownloadCallbackAdapter(Activity activity, ActionCallback callback) {
        // A weak reference, so this adapter does not keep the activity alive while the download
        // runs.
        this.activityRef = new WeakReference<>(activity);
        this.callback = callback;
    }

    @Override
    public void onCancel(UpgradeDownloadRequest request) {
        LoggerFactory.getTraceLogger().debug("DownloadCallback", "onCancel");

        // A cleared reference means the activity was collected; the event is then only logged and
        // not forwarded.
        if (activityRef.get() != null) {
            // callback
            ((UpgradeDownloadListener)callback).onCancel(buildDownloadInfo(request));
        }
    }

    @Override
    public void onFailed(UpgradeDownloadRequest request, int errorCode,
                         String errorMessage) {
        LoggerFactory.getTraceLogger().error("DownloadCallback",
                "onFailed: " + errorCode + ", " + errorMessage);

        if (activityRef.get() != null) {
            // callback
            ((UpgradeDownloadListener)callback).onFailed(buildDownloadInfo(request), errorCode, errorMessage);
        }
    }

    @Override
    public void onFinish(UpgradeDownloadRequest request, String filePath) {
        LoggerFactory.getTraceLogger().debug("DownloadCallback",
                "onFinish: " + filePath);

        if (activityRef.get() != null) {
            // callback
            ((UpgradeDownloadListener)callback).onFinish(buildDownloadInfo(request), filePath);
        }
    }

    @Override
    public void onLoadNotificationConfig(UpgradeDownloadRequest request) {
        // Only logged; the listener gets nothing for this event.
        LoggerFactory.getTraceLogger().debug("DownloadCallback",
                "onPrepare=" + request);
    }

    /**
     * Preparation is reported to the listener as onStart.
     */
    @Override
    public void onPrepare(UpgradeDownloadRequest request) {
        LoggerFactory.getTraceLogger().debug("DownloadCallback", "onPrepare");

        if (activityRef.get() != null) {
            // callback
            ((UpgradeDownloadListener)callback).onStart(buildDownloadInfo(request));
        }
    }

    @Override
    public void onProgress(UpgradeDownloadRequest request, int percent) {
        // percent is passed on exactly as the download component reports it.
        LoggerFactory.getTraceLogger().debug("DownloadCallback",
                "onProgress: " + percent);

        if (activityRef.get() != null) {
            // callback
            ((UpgradeDownloadListener)callback).onProgress(buildDownloadInfo(request), percent);
        }
    }

    /**
     * 构建下载信息
     */
    public UpgradeDownloadInfo buildDownloadInfo(UpgradeDownloadRequest request) {
        // A null request gives null info, and the callers above still forward that null to the
        // listener.
        if (request == null)
            return null;

        // build
        UpgradeDownloadInfo info = new UpgradeDownloadInfo();
        // Fields are copied one by one from the request, so any field later added to
        // UpgradeDownloadInfo stays unset unless it is also copied here.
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
}
