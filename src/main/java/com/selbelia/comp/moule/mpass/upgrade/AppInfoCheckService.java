/*
 * Checks for a new app version through the MPUpgrade instance kept in MPUpgradeHolder.
 * checkUpgrade installs the caller's listener on that holder and starts the SDK's version check.
 * It then runs a quick check on the holder's single-thread executor and blocks until that yields a
 * SanyAppVersionInfo or null. getCurrentVersionInfo turns the SDK's cached upgrade response into
 * that info and adds the installed version name.
 */
package com.selbelia.comp.moule.mpass.upgrade;

import android.content.pm.PackageManager;

import com.alipay.mobile.android.security.upgrade.util.UpgradeConstants;
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;
import app.route.ToastUtils2;
import com.mpaas.mpaasadapter.api.upgrade.MPUpgrade;
import com.selbelia.comp.module.hal.core.ServiceContext;
import com.selbelia.comp.module.hal.listener.ISanyUpgradeListener;
import com.selbelia.comp.module.hal.model.SanyAppVersionInfo;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class AppInfoCheckService {
    public MPUpgrade upgrade;
    /**
     * Returns null when the SDK has no cached response. Copies only part of the response, so
     * fields such as memo or silentType stay unset here. Throws NameNotFoundException if the
     * package manager cannot resolve the app's own package.
     */
    public SanyAppVersionInfo getCurrentVersionInfo(ServiceContext context) throws PackageManager.NameNotFoundException {
        ClientUpgradeRes res = MPUpgradeHolder.Holder.INSTANCE.getUpgrade().fastGetClientUpgradeRes();
        if (res == null) {
            return null;
        }
        SanyAppVersionInfo appVersionInfo = new SanyAppVersionInfo();
        appVersionInfo.downloadURL = res.downloadURL;
        appVersionInfo.newVersion = res.newestVersion;
        appVersionInfo.fileSize = res.fileSize;
        appVersionInfo.isWifi = res.isWifi;
        appVersionInfo.resultStatus = res.resultStatus;
        appVersionInfo.fullMd5 = res.fullMd5;
        appVersionInfo.guideMemo = res.guideMemo;
        appVersionInfo.android64DownloadUrl = res.android64DownloadUrl;
        appVersionInfo.android64FileMd5 = res.android64FileMd5;
        appVersionInfo.android64FileSize = res.android64FileSize;
        // Read from the installed package, while newVersion comes from the upgrade response.
        appVersionInfo.currentVersion = context.context.getPackageManager().getPackageInfo(context.context.getPackageName(), 0).versionName;
        appVersionInfo.netType = res.netType;
        appVersionInfo.userId = res.userId;
        return appVersionInfo;
    }

    public SanyAppVersionInfo checkUpgrade(ServiceContext context, ISanyUpgradeListener listener) {
        try {
            // Replaces any listener set by an earlier call. UpgradeCheckCallback reads this field
            // as each event fires, so events go to the most recent caller.
            MPUpgradeHolder.Holder.INSTANCE.listener = listener;
            upgrade = MPUpgradeHolder.Holder.INSTANCE.getUpgrade();
            MPUpgradeHolder.Holder.INSTANCE.getUpgrade().checkNewVersion(context.activity);
            // the version check runs on the holder's executor, the caller waits for its result
            FutureTask<SanyAppVersionInfo> ft = new FutureTask<>(new Callable<SanyAppVersionInfo>() {
                @Override
                public SanyAppVersionInfo call() throws PackageManager.NameNotFoundException {
                    SanyAppVersionInfo versionInfo = null;
                    // Only the three codes tested below show a toast, and HAS_NEW_VERSION is the
                    // only one that yields a non-null result; any other code returns null
                    // silently.
                    int code = upgrade.fastCheckHasNewVersion();
                    if (code == UpgradeConstants.HAS_NEW_VERSION) {
                        ToastUtils2.showToast(context.activity, "有新版");
                        versionInfo = getCurrentVersionInfo(context);
                    } else if (code == UpgradeConstants.HAS_NO_NEW_VERSION) {
                        ToastUtils2.showToast(context.activity, "当前已是新版");
                    } else if (code == UpgradeConstants.HAS_SOME_ERROR) {
                        ToastUtils2.showToast(context.activity, "检测新版本发生错误");
                    }
                    return versionInfo;
                }
            });
            MPUpgradeHolder.Holder.INSTANCE.executor.execute(ft);
            // When the service context has no Context, this returns null without waiting, and the
            // queued task still runs.
            if (context.context == null) {
                return null;
            }
            return ft.get();
        } catch (final Exception ignored) {
            return null;
        }
    }
}
