/*
 * Singleton that owns the app's MPUpgrade instance, the listener that currently receives upgrade
 * events, and a single-thread executor used by AppInfoCheckService. getUpgrade creates the
 * MPUpgrade on first use and wires it to UpgradeCheckCallback. That inner class forwards each SDK
 * event to whatever listener is set when the event fires, converting responses into
 * SanyAppVersionInfo where the listener takes one.
 */
package com.selbelia.comp.moule.mpass.upgrade;

import android.app.Activity;

import com.alipay.mobile.android.security.upgrade.download.normal.UpgradeForceExitCallback;
import com.alipay.mobile.android.security.upgrade.service.UpdatePackageManager;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.upgrade.service.mpaas.MPaaSCheckVersionService;
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;
import com.mpaas.mpaasadapter.api.upgrade.MPUpgrade;
import com.selbelia.comp.module.hal.listener.ISanyUpgradeListener;
import com.selbelia.comp.module.hal.model.SanyAppVersionInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MPUpgradeHolder {
    /**
     * Created lazily by getUpgrade; go through that method so that the callbacks are attached.
     */
    public MPUpgrade upgrade;
    /**
     * Set by AppInfoCheckService.checkUpgrade; while it is null, every event from
     * UpgradeCheckCallback is dropped.
     */
    public ISanyUpgradeListener listener;

    /**
     * One worker thread, so queued version checks run one at a time in the order they were
     * submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    // 单例
    public static class Holder {
        public static final MPUpgradeHolder INSTANCE = new MPUpgradeHolder();
    }

    public MPUpgrade getUpgrade() {
        // Only the first call builds and configures the instance; later calls return the same
        // object.
        if (upgrade == null) {
            upgrade = new MPUpgrade();
            upgrade.setUpgradeCallback(new UpgradeCheckCallback());
            // This force-exit handler reports that no exit is needed, and its exit action is
            // empty.
            upgrade.setForceExitCallback(new UpgradeForceExitCallback() {
                @Override
                public boolean needForceExit(boolean force, MicroApplicationContext context) {
                    return false;
                }

                @Override
                public void doForceExit(boolean force, MicroApplicationContext context) {

                }
            });
        }

        return upgrade;
    }

    /**
     * An inner class rather than a static one, so it reads the holder's listener field each time
     * an event arrives instead of capturing a single listener.
     */
    public class UpgradeCheckCallback implements MPaaSCheckVersionService.MPaaSCheckCallBack {

        @Override
        public void startCheck() {
            if (listener != null) {
                listener.startCheck();
            }
        }

        @Override
        public void isUpdating() {
            if (listener != null) {
                listener.isUpdating();
            }
        }

        @Override
        public void dealHasNoNewVersion(Activity activity, ClientUpgradeRes clientUpgradeRes) {
            if (listener != null) {
                // The response is ignored; the listener gets the activity and a fixed message.
                listener.dealHasNoNewVersion(activity, "当前已是最新版");
            }
        }

        @Override
        public void dealDataInValid(Activity activity, ClientUpgradeRes clientUpgradeRes) {
            if (listener != null) {
                // As with the no-new-version case, the response is dropped and only a fixed
                // message is passed on.
                listener.dealDataInValid(activity, "更新数据非法");
            }
        }

        @Override
        public void showUpgradeDialog(Activity activity, ClientUpgradeRes clientUpgradeRes, boolean isDownloadByWifi) {
            // Nothing is forwarded when the response is null. Copies 17 response fields, storing
            // newestVersion as newVersion; unlike getCurrentVersionInfo, currentVersion is not
            // filled.
            if (listener != null && clientUpgradeRes != null) {
                SanyAppVersionInfo versionInfo = new SanyAppVersionInfo();
                versionInfo.android64FileSize = clientUpgradeRes.android64FileSize;
                versionInfo.android64FileMd5 = clientUpgradeRes.android64FileMd5;
                versionInfo.android64DownloadUrl = clientUpgradeRes.android64DownloadUrl;
                versionInfo.downloadURL = clientUpgradeRes.downloadURL;
                versionInfo.netType = clientUpgradeRes.netType;
                versionInfo.newVersion = clientUpgradeRes.newestVersion;
                versionInfo.guideMemo = clientUpgradeRes.guideMemo;
                versionInfo.fullMd5 = clientUpgradeRes.fullMd5;
                versionInfo.resultStatus = clientUpgradeRes.resultStatus;
                versionInfo.isWifi = clientUpgradeRes.isWifi;
                versionInfo.silentType = clientUpgradeRes.silentType;
                versionInfo.isTf = clientUpgradeRes.isTf;
                versionInfo.fileSize = clientUpgradeRes.fileSize;
                versionInfo.memo = clientUpgradeRes.memo;
                versionInfo.userId = clientUpgradeRes.userId;
                versionInfo.upgradeVersion = clientUpgradeRes.upgradeVersion;
                versionInfo.testFlight = clientUpgradeRes.testFlight;
                listener.dealWithNewVersionInfo(activity, versionInfo, isDownloadByWifi);
            }
        }

        /**
         * Limit notices are ignored and not forwarded.
         */
        @Override
        public void onLimit(Activity activity, ClientUpgradeRes clientUpgradeRes, String s) {

        }

        @Override
        public void alreadyDownloaded(Activity activity, ClientUpgradeRes clientUpgradeRes, boolean isShowNotice) {
            if (listener != null && clientUpgradeRes != null) {
                // Looks up the local APK path for this upgradeVersion and passes it along with the
                // same 17-field copy made in showUpgradeDialog.
                String path = UpdatePackageManager.getInstance().getUpgradeApkFilePath(clientUpgradeRes.upgradeVersion);
                SanyAppVersionInfo versionInfo = new SanyAppVersionInfo();
                versionInfo.android64FileSize = clientUpgradeRes.android64FileSize;
                versionInfo.android64FileMd5 = clientUpgradeRes.android64FileMd5;
                versionInfo.android64DownloadUrl = clientUpgradeRes.android64DownloadUrl;
                versionInfo.downloadURL = clientUpgradeRes.downloadURL;
                versionInfo.netType = clientUpgradeRes.netType;
                versionInfo.newVersion = clientUpgradeRes.newestVersion;
                versionInfo.guideMemo = clientUpgradeRes.guideMemo;
                versionInfo.fullMd5 = clientUpgradeRes.fullMd5;
                versionInfo.resultStatus = clientUpgradeRes.resultStatus;
                versionInfo.isWifi = clientUpgradeRes.isWifi;
                versionInfo.silentType = clientUpgradeRes.silentType;
                versionInfo.isTf = clientUpgradeRes.isTf;
                versionInfo.fileSize = clientUpgradeRes.fileSize;
                versionInfo.memo = clientUpgradeRes.memo;
                versionInfo.userId = clientUpgradeRes.userId;
                versionInfo.upgradeVersion = clientUpgradeRes.upgradeVersion;
                versionInfo.testFlight = clientUpgradeRes.testFlight;

                listener.alreadyDownloaded(activity, versionInfo, path,isShowNotice);

            }
        }

        @Override
        public void onException(Throwable throwable) {
            // Throwables are passed on unchanged; with no listener set, they are dropped.
            if (listener != null) {
                listener.onException(throwable);
            }
        }
    }
}
