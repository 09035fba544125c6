/*
 * Checks for a newer app version through the shared UpgradeManager and returns the result to the
 * caller as a SanyAppVersionInfo. checkVersion first puts the caller's callback on the manager and
 * starts the mPaaS check on the activity. It then runs a quick status query on the manager's
 * single-thread executor and waits for the answer. A new version yields the fields of the cached
 * upgrade response plus the installed version name. Being up to date can trigger a callback and
 * returns null, and every other outcome also returns null.
 */
package app.upgrade;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.mobile.android.security.upgrade.util.UpgradeConstants;
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;
import com.mpaas.mpaasadapter.api.upgrade.MPUpgrade;
import com.selbelia.comp.module.hal.model.SanyAppVersionInfo;

import app.api.base.NavigationContext;
import app.api.callback.ExtraCallback;

import com.blankj.utilcode.util.AppUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * App升级检查服务
 */
public final class UpgradeChecker {

    // mpaas-upgrade
    public MPUpgrade mpUpgradeManager;

    /**
     * 检查App版本号
     */
    public SanyAppVersionInfo checkVersion(final NavigationContext context, final boolean popTips, final ExtraCallback callBack) {
        try {
            // 设置回调
            UpgradeManager.SingletonHolder.instance.callback = callBack;

            // Stored on this checker so the background task below reads the same MPUpgrade object.
            this.mpUpgradeManager = UpgradeManager.SingletonHolder.instance.getMpUpgrade();

            // 检查新版本
            UpgradeManager.SingletonHolder.instance.getMpUpgrade().checkNewVersion(context.activity);

            // The status query runs on the manager's executor, which has one thread, so it runs
            // only after any task submitted to it earlier.
            FutureTask<SanyAppVersionInfo> task =
                    new FutureTask<SanyAppVersionInfo>(new Callable<SanyAppVersionInfo>() {
                        @Override
                        public SanyAppVersionInfo call() throws PackageManager.NameNotFoundException {
                            SanyAppVersionInfo result = null;
                            // 已经检查过，当前最新信息。
                            int checkStatus = UpgradeChecker.this.mpUpgradeManager.fastCheckHasNewVersion();
                            String message = "check new version=" + checkStatus;

                            // HAS_NEW_VERSION builds the info; HAS_NO_NEW_VERSION may notify the
                            // caller; any other status leaves result null.
                            if (checkStatus == UpgradeConstants.HAS_NEW_VERSION) {
                                // 构造版本对象
                                result = buildVersionInfo(context);
                            } else if (checkStatus == UpgradeConstants.HAS_NO_NEW_VERSION) {
                                // 本地已经是最新
                                String currentVersion = AppUtils.getAppVersionName();
                                if (!TextUtils.isEmpty(currentVersion)) {
                                    String tip = "当前版本号:" + currentVersion + " 已是最新";
                                }

                                // 需要弹框提示，回调通知处理
                                if (popTips && callBack != null) {
                                    // This runs on the executor's thread, not on the thread that
                                    // called checkVersion.
                                    callBack.onShowCurrentVersion(context.activity, currentVersion);
                                }
                            }

                            return result;
                        }
                    });
            UpgradeManager.SingletonHolder.instance.executor.execute(task);
            // The caller blocks until the task completes, but only when the navigation context
            // holds a Context; otherwise the method returns null at once while the task still
            // runs.
            if (context.context != null)
                return task.get();
        } catch (InterruptedException e) {
            // The interrupt flag is set again so code further up the stack can still see it; the
            // method then returns null.
            Thread.currentThread().interrupt();
            Log.w("UpgradeChecker", "checkVersion interrupted", e);
        } catch (Exception e) {
            // Any other failure ends here as null, including an exception thrown inside the task,
            // which get wraps in an ExecutionException.
            Log.e("UpgradeChecker", "checkVersion failed", e);
        }

        return null;
    }

    /**
     * 构造版本信息
     */
    public SanyAppVersionInfo buildVersionInfo(final NavigationContext context) throws PackageManager.NameNotFoundException {
        // Reads the response MPUpgrade already holds. If there is none, the result is null, and
        // checkVersion returns null even though a new version was reported.
        ClientUpgradeRes res = UpgradeManager.SingletonHolder.instance
                .getMpUpgrade().fastGetClientUpgradeRes();
        if (res == null)
            return null;

        // 构造返回的实体
        SanyAppVersionInfo appInfo = new SanyAppVersionInfo();
        appInfo.downloadURL = res.downloadURL; // 下载链接
        appInfo.newVersion = res.newestVersion;
        appInfo.fileSize = res.fileSize;
        appInfo.isWifi = res.isWifi;
        appInfo.resultStatus = res.resultStatus;
        appInfo.fullMd5 = res.fullMd5;
        appInfo.guideMemo = res.guideMemo;
        appInfo.android64DownloadUrl = res.android64DownloadUrl;
        appInfo.android64FileMd5 = res.android64FileMd5;
        appInfo.android64FileSize = res.android64FileSize;
        // currentVersion comes from the installed package. The lookup can throw
        // NameNotFoundException, which reaches checkVersion wrapped by get and ends as null.
        PackageInfo packageInfo = context.context.getPackageManager()
                .getPackageInfo(context.context.getPackageName(), 0);
        appInfo.currentVersion = packageInfo.versionName;
        appInfo.netType = res.netType;
        appInfo.userId = res.userId;

        return appInfo;
    }
}
