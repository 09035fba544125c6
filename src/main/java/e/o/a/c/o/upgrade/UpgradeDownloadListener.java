/*
 * Download-progress callback that ApkUpgradeManager.downloadAndInstall passes, wrapped in a
 * DownloadCallbackAdapter, to the upgrade downloader. Each of its five handlers reads the shared
 * tag and queries UserTracker's isNotRelease. The progress, finish, failure and cancel handlers
 * also build a message from the progress value, local file path, status code or info object.
 */
package e.o.a.c.o.upgrade;

import com.selbelia.comp.module.hal.model.UpgradeDownloadInfo;

import app.shop.analytics.UserTracker;
import app.api.callback.ActionCallback;

public class UpgradeDownloadListener implements ActionCallback {

    /**
     * Keeps no reference to the manager, so a listener instance carries no state between
     * downloads.
     */
    public UpgradeDownloadListener(ApkUpgradeManager manager) {
    }

    public void onStart(UpgradeDownloadInfo info) {
        ApkUpgradeManager.getTag();
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
    }

    /**
     * progress is appended as given, without a range check.
     */
    public void onProgress(UpgradeDownloadInfo info, int progress) {
        ApkUpgradeManager.getTag();
        StringBuilder sb = new StringBuilder();
        sb.append("onProgress =>");
        sb.append(progress);

        String log = sb.toString();
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
    }

    public void onFinish(UpgradeDownloadInfo info, String localPath) {
        ApkUpgradeManager.getTag();
        StringBuilder sb = new StringBuilder();
        sb.append("onFinish =>");
        sb.append(localPath);

        String log = sb.toString();
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();

    }

    public void onFailed(UpgradeDownloadInfo info, int statuCode, String status) {
        ApkUpgradeManager.getTag();
        StringBuilder sb = new StringBuilder();
        sb.append("onFailed =>");
        sb.append(statuCode);

        String log = sb.toString();
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
    }

    public void onCancel(UpgradeDownloadInfo info) {
        ApkUpgradeManager.getTag();
        StringBuilder sb = new StringBuilder();
        sb.append("onCancel =>");
        sb.append(info);

        String log = sb.toString();

        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
    }
}
