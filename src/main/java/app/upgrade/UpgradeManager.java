/*
 * Holds the process-wide MPUpgrade object, a single-thread executor and the current ExtraCallback,
 * and turns mPaaS version-check events into calls on that callback. getMpUpgrade creates MPUpgrade
 * on first use and attaches a CheckCallback and a ForceExitCallback. The callback field is shared
 * state: whoever sets it last receives all later check events, and while it is null the events are
 * dropped. For the already-downloaded and new-version events, the upgrade response is copied into
 * a SanyAppVersionInfo with the installed version name added.
 */
package app.upgrade;

import android.app.Activity;

import com.alipay.mobile.android.security.upgrade.service.UpdatePackageManager;
import com.alipay.mobile.upgrade.service.mpaas.MPaaSCheckVersionService;
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;
import com.mpaas.mpaasadapter.api.upgrade.MPUpgrade;
import com.selbelia.comp.module.hal.model.SanyAppVersionInfo;

import app.api.callback.ExtraCallback;

import com.blankj.utilcode.util.AppUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * mpaas的升级管理
 */

public class UpgradeManager {

    // 升级能力
    public MPUpgrade mpUpgrade;
    // thread pool
    public final ExecutorService executor;
    // callback
    public ExtraCallback callback;

    /**
     * singleton
     */
    public static class SingletonHolder {
        // 单例模式
        public static final UpgradeManager instance = new UpgradeManager();
    }

    // private contructor
    private UpgradeManager() {
        // create
        this.executor = Executors.newSingleThreadExecutor();
    }

    /**
     * 取得升级实体
     */
    public MPUpgrade getMpUpgrade() {
        // Created on the first call only; each later call returns the same object with the same
        // two callbacks attached.
        if (this.mpUpgrade == null) {
            this.mpUpgrade = new MPUpgrade();
            this.mpUpgrade.setUpgradeCallback(new CheckCallback());
            this.mpUpgrade.setForceExitCallback(new ForceExitCallback(this));
        }
        return this.mpUpgrade;
    }

    /**
     * 升级检查回调
     */
    public class CheckCallback implements MPaaSCheckVersionService.MPaaSCheckCallBack {

        /**
         * Only the manager creates this. As an inner class, it reads the manager's callback at
         * each event, so a callback replaced later still receives events.
         */
        private CheckCallback() {
        }

        /**
         * 已经检查下载完成
         */
        @Override
        public void alreadyDownloaded(Activity activity, ClientUpgradeRes clientUpgradeRes,
                                      boolean haveNewVersion) {
            // Both a callback and a response are needed; without either one the event is dropped
            // without any notice.
            if (callback != null && clientUpgradeRes != null) {
                // 升级包已经下载
                String upgradeFilePath = UpdatePackageManager.getInstance()
                        .getUpgradeApkFilePath(clientUpgradeRes.upgradeVersion);

                // This mapping matches showUpgradeDialog field for field. currentVersion comes
                // from AppUtils.getAppVersionName(), not the response. When adding a field, update both copies.
                SanyAppVersionInfo info = new SanyAppVersionInfo();
                info.android64FileSize = clientUpgradeRes.android64FileSize;
                info.android64FileMd5 = clientUpgradeRes.android64FileMd5;
                info.android64DownloadUrl = clientUpgradeRes.android64DownloadUrl;
                info.downloadURL = clientUpgradeRes.downloadURL;
                info.netType = clientUpgradeRes.netType;
                info.newVersion = clientUpgradeRes.newestVersion;
                info.guideMemo = clientUpgradeRes.guideMemo;
                info.fullMd5 = clientUpgradeRes.fullMd5;
                info.resultStatus = clientUpgradeRes.resultStatus;
                info.isWifi = clientUpgradeRes.isWifi;
                info.silentType = clientUpgradeRes.silentType;
                info.isTf = clientUpgradeRes.isTf;
                info.fileSize = clientUpgradeRes.fileSize;
                info.memo = clientUpgradeRes.memo;
                info.userId = clientUpgradeRes.userId;
                info.currentVersion = AppUtils.getAppVersionName();
                // upgradeVersion is also the key used above to look up the downloaded file's path.
                info.upgradeVersion = clientUpgradeRes.upgradeVersion;
                info.testFlight = clientUpgradeRes.testFlight;

                // notify
                callback.onUpgradeFound(activity, info, upgradeFilePath, haveNewVersion);
            }
        }

        /**
         * 当前已经是最新版本
         */
        @Override
        public void dealHasNoNewVersion(Activity activity, ClientUpgradeRes clientUpgradeRes) {
            // The response is not read; the callback always gets the same fixed message.
            if (callback != null)
                callback.onUpToDate(activity, "当前已是最新版");
        }

        /**
         * 检查到有新版本
         */
        @Override
        public void showUpgradeDialog(Activity activity, ClientUpgradeRes clientUpgradeRes,
                                      boolean haveNewVersion) {
            // Unlike alreadyDownloaded, no file path is passed, and the listener's onUpgradeInfo is
            // called.
            if (callback != null && clientUpgradeRes != null) {
                SanyAppVersionInfo info = new SanyAppVersionInfo();
                info.android64FileSize = clientUpgradeRes.android64FileSize;
                info.android64FileMd5 = clientUpgradeRes.android64FileMd5;
                info.android64DownloadUrl = clientUpgradeRes.android64DownloadUrl;
                info.downloadURL = clientUpgradeRes.downloadURL;
                info.netType = clientUpgradeRes.netType;
                info.newVersion = clientUpgradeRes.newestVersion;
                info.guideMemo = clientUpgradeRes.guideMemo;
                info.fullMd5 = clientUpgradeRes.fullMd5;
                info.resultStatus = clientUpgradeRes.resultStatus;
                info.isWifi = clientUpgradeRes.isWifi;
                info.silentType = clientUpgradeRes.silentType;
                info.isTf = clientUpgradeRes.isTf;
                info.fileSize = clientUpgradeRes.fileSize;
                info.memo = clientUpgradeRes.memo;
                info.userId = clientUpgradeRes.userId;
                info.currentVersion = AppUtils.getAppVersionName();
                info.upgradeVersion = clientUpgradeRes.upgradeVersion;
                info.testFlight = clientUpgradeRes.testFlight;

                // notify
                callback.onUpgradeInfo(activity, info, haveNewVersion);
            }
        }

        /**
         * A limit event is not forwarded, so the callback sees neither success nor failure here.
         */
        @Override
        public void onLimit(Activity activity, ClientUpgradeRes clientUpgradeRes, String msg) {
        }

        /**
         * isUpdating and startCheck both map to onChecking, so the callback cannot tell the two
         * apart.
         */
        @Override
        public void isUpdating() {
            if (callback != null)
                callback.onChecking();
        }

        @Override
        public void startCheck() {
            if (callback != null)
                callback.onChecking();
        }

        /**
         * The throwable is passed on unchanged.
         */
        @Override
        public void onException(Throwable throwable) {
            if (callback != null)
                callback.onCheckFailed(throwable);
        }

        /**
         * Invalid data is reported as a failure through a new IllegalStateException; the response
         * itself is not passed on.
         */
        @Override
        public void dealDataInValid(Activity activity, ClientUpgradeRes clientUpgradeRes) {
            if (callback != null)
                callback.onCheckFailed(new IllegalStateException("更新数据非法"));
        }
    }
}
