/*
 * Runs the app-upgrade flow. checkUpgrade starts a check on the top activity, and startCheck has
 * the check service report results through an ExtraCallback. The found-upgrade results either show
 * a dialog or go to downloadAndInstall. downloadAndInstall first requests storage permissions.
 * Once they are granted, it either opens a local APK file in the system installer or fills a
 * ClientUpgradeRes from the version info and hands it to the shared UpgradeManager's mpUpgrade
 * with an UpgradeDownloadListener. The manager is a lazily created singleton whose only instance
 * state is the reused CheckServiceImpl.
 */
package e.o.a.c.o.upgrade;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;
import com.selbelia.comp.module.hal.model.SanyAppVersionInfo;

import app.shop.analytics.UserTracker;
import app.api.base.NavigationContext;
import app.api.callback.ExtraCallback;
import app.api.service.ApkDownloadService;
import app.api.service.CheckService;
import app.permission.PermissionConstants;
import app.permission.PermissionRequester;
import app.permission.PermissionRequester2;
import app.permission.PermissionResultListener;
import app.service.apkdownload.CheckServiceImpl;
import app.device.ui.dialog.CommonDialog;
import app.device.ui.dialog.CommonDialogListener;
import app.device.ui.dialog.UpgradeDialog;
import app.upgrade.DownloadCallbackAdapter;
import app.upgrade.UpgradeManager;
import app.thread.MainThreadHandler;
import app.util.AppUtils2;
import app.tools.common.util.LocalFileChecker;

import java.io.File;
import app.util.CollectionUtils;

public class ApkUpgradeManager {

    /**
     * Volatile, so a thread that reads it outside the lock in getInstance sees a fully constructed
     * manager.
     */
    public static volatile ApkUpgradeManager instance;
    /**
     * 版本检测接口定义
     */
    public CheckServiceImpl upgradeChecker;

    /**
     * Double-checked lazy creation: the unlocked check skips locking once the instance exists, and
     * the second check inside the lock stops two racing threads from creating two managers.
     */
    public static ApkUpgradeManager getInstance() {
        if (instance == null) {
            // 同步锁
            synchronized (ScrollEndChecker.class) {
                if (instance == null) {
                    instance = new ApkUpgradeManager();
                }
            }
        }
        return instance;
    }

    /**
     * 检测更新
     *
     * @param forceCheck    是否强制更新
     * @param directInstall 是否直接下载安装包
     */
    public void checkUpgrade(Context context, boolean forceCheck, boolean directInstall) {
        try {
            // Checks only when the top activity is non-null; the check runs on it. Any
            // rethrown error from startCheck is caught and printed here.
            if (CollectionUtils.getTopActivity() != null) {
                startCheck(CollectionUtils.getTopActivity(), forceCheck, directInstall);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始版本检测
     *
     * @param activity      activity
     * @param forceCheck    强制更新
     * @param directInstall 是否直接下载安装包
     */
    public void startCheck(final Activity activity, final boolean forceCheck, boolean directInstall) {
        // Carries the activity as both the context and the activity for the check service.
        NavigationContext mNavigationContext = new NavigationContext();
        mNavigationContext.context = activity;
        mNavigationContext.activity = activity;
        // Created once and reused by later checks on this manager.
        if (upgradeChecker == null) {
            upgradeChecker = new CheckServiceImpl();
        }
        CheckService checkService = AppUtils2.getService(CheckService.class, "/default");
        if (upgradeChecker != null) {
            String logTag = "startCheckApp() and service is ";
            StringBuilder sb = new StringBuilder();
            sb.append(logTag);
            sb.append(checkService);
            String log = sb.toString();

            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            try {
                // Reads the installed version name from the package manager.
                PackageManager pm = mNavigationContext.context.getPackageManager();
                String appVersion = pm.getPackageInfo(mNavigationContext.context.getPackageName(), 0).versionName;

                // The checker drives the flow through these callbacks. Most only touch the tag and
                // the tracker, while onShowCurrentVersion, onUpgradeInfo and onUpgradeFound decide
                // what the user sees.
                upgradeChecker.checkPermission(mNavigationContext, forceCheck, new ExtraCallback() {
                    @Override
                    public void onCheckStart(Activity activity, String appVersion) {
                        ApkUpgradeManager.getTag();
                        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    }

                    @Override
                    public void onShowCurrentVersion(Activity activity, String appVersion) {
                        String log = "showCurrentVersionDialog  appVersion=》" + appVersion;

                        // The up-to-date dialog appears only for a forced check; a non-forced
                        // check shows nothing when the version is current.
                        if (forceCheck) {
                            showLatestVersionDialog(activity, appVersion);
                        }
                    }

                    @Override
                    public void onUpgradeInfo(Activity activity, SanyAppVersionInfo result, boolean isOld) {
                        ApkUpgradeManager.getTag();
                        JSON.toJSONString(result);
                        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                        // With directInstall a null result is skipped. The empty appVersion passed
                        // on means downloadAndInstall never takes its local-file branch and goes
                        // to the download branch.
                        if (directInstall) {
                            if (result != null) {
                                downloadAndInstall(activity, result, "");
                            }
                        } else {
                            // 跳转升级弹框
                            UpgradeDialog.showUpgrade(activity, result, null);
                        }

                    }

                    @Override
                    public void onChecking() {
                        ApkUpgradeManager.getTag();
                        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    }

                    @Override
                    public void onUpToDate(Activity activity, String appVersion) {
                        ApkUpgradeManager.getTag();
                        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    }

                    @Override
                    public void onCheckComplete() {
                        ApkUpgradeManager.getTag();
                        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    }

                    @Override
                    public void onCheckFailed(Throwable tx) {
                        ApkUpgradeManager.getTag();
                        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    }

                    @Override
                    public void onUpgradeFound(Activity activity, SanyAppVersionInfo result, String appVersion, boolean isOld) {
                        ApkUpgradeManager.getTag();
                        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                        // Unlike onUpgradeInfo, this passes the version string through, and
                        // downloadAndInstall treats it as a file path: if it names a local APK,
                        // that file is installed instead of downloading.
                        if (directInstall) {
                            downloadAndInstall(activity, result, appVersion);
                        } else {
                            UpgradeDialog.showUpgrade(activity, result, appVersion);
                        }
                    }
                });
            } catch (Exception e) {
                // Failures before or during the checkPermission call, such as a missing package
                // name, reach the caller as an unchecked exception.
                throw new RuntimeException(e);
            }
        } else {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        }

    }

    /**
     * 显示最新版本弹框提示
     *
     * @param activity
     * @param appVersion
     */
    public void showLatestVersionDialog(final Activity activity, final String appVersion) {
        // Titles the dialog with the current version and labels its two buttons yes and no. The
        // texts and the listener are assigned before bindContent and show are called, in that
        // order.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                CommonDialog dialog = new CommonDialog(activity);
                dialog.cancelText = "否";
                dialog.confirmText = "是";
                dialog.titleText = "当前版本：" + appVersion + " 已经最新";
                dialog.listener = new CommonDialogListener() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {

                    }
                };
                dialog.bindContent();
                dialog.show();
            }
        };
        // Posted to the main-thread handler with a 200 ms delay, so the dialog is built and shown
        // on the UI thread whichever thread the check callback used.
        MainThreadHandler.mainHandler.postDelayed(r, 200);
    }

    /**
     * 下载并安装apk
     *
     * @param activity
     * @param result
     * @param appVersion
     */
    public void downloadAndInstall(final Context activity, final SanyAppVersionInfo result, final String appVersion) {
        // All install work waits for the storage-permission result; nothing happens until this
        // listener runs.
        PermissionResultListener permissionResultListener = new PermissionResultListener() {

            @Override
            public void onResult(boolean grantedOrNot) {
                // A denial ends the flow with no download or install.
                if (!grantedOrNot) {
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    return;
                }
                // Every caller in this class passes an Activity; any other Context makes this cast
                // throw.
                Activity hostActivity = (Activity) activity;
                // Without a registered download service the flow stops silently.
                ApkDownloadService downLoader = AppUtils2.getService(ApkDownloadService.class, "/compshopping/framework/service/apkdownload");
                if (downLoader == null) {
                    return;
                }
                boolean isLocal = false;
                // Single-pass block: isLocal becomes true only when appVersion is non-empty and
                // LocalFileChecker recognizes it as a local APK.
                do {
                    if (!TextUtils.isEmpty(appVersion) && LocalFileChecker.isLocalApk(appVersion)) {
                        isLocal = true;
                        break;
                    }
                } while (false);
                if (isLocal) {
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    // 直接安装本地安装包
                    if (!TextUtils.isEmpty(appVersion) && appVersion != null) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // NEW_TASK is needed because the installer is started from the
                            // application context, not from an activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            File file = new File(appVersion);
                            Application applicationContext = LauncherApplicationAgent.getInstance().getApplicationContext();
                            Uri uriForFile;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                LoggerFactory.getTraceLogger().debug("ApkDownLoadUtils", "current version >=24");
                                uriForFile = FileProvider.getUriForFile(applicationContext, applicationContext.getPackageName() + ".fileprovider", file);
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            } else {
                                LoggerFactory.getTraceLogger().debug("ApkDownLoadUtils", "current version <24");
                                uriForFile = Uri.fromFile(file);
                            }
                            // This MIME type routes the intent to the system package installer.
                            intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
                            applicationContext.startActivity(intent);
                        } catch (Exception e) {
                            // Install failures are only logged; the method then returns as on the
                            // success path.
                            LoggerFactory.getTraceLogger().error("ApkDownLoadUtils", "installApk error", e);
                        }
                    }
                    return;
                }
                // Uses the first app-specific external Downloads directory. If none is available,
                // or the first entry is null because its storage is missing, nothing is
                // downloaded.
                File[] files = ContextCompat.getExternalFilesDirs(activity, Environment.DIRECTORY_DOWNLOADS);
                if (files.length == 0 || files[0] == null) {
                    return;
                }
                String downloadDir = files[0].getAbsolutePath();
                UpgradeDownloadListener listener = new UpgradeDownloadListener(ApkUpgradeManager.this);
                // activity and result are checked again here; a null result skips the download
                // without notice.
                if (activity != null && result != null && !TextUtils.isEmpty(downloadDir)) {
                    UpgradeManager.SingletonHolder.instance.getMpUpgrade().setDownloadPath(downloadDir);
                    UpgradeManager upgradeManager = UpgradeManager.SingletonHolder.instance;
                    // A download requires the shared UpgradeManager's mpUpgrade to exist;
                    // otherwise a RuntimeException is thrown.
                    if (upgradeManager.mpUpgrade == null) {
                        throw new RuntimeException("请先初始化MPUpgrade对象");
                    }
                    // 将版本信息转换为升级请求结果
                    ClientUpgradeRes res = new ClientUpgradeRes();
                    // Copies the version info field for field into the upgrade response type the
                    // downloader consumes; any field left out here never reaches mpUpgrade.
                    res.android64DownloadUrl = result.android64DownloadUrl;
                    res.android64FileMd5 = result.android64FileMd5;
                    res.downloadURL = result.downloadURL;
                    res.upgradeVersion = result.upgradeVersion;
                    res.fileSize = result.fileSize;
                    res.fullMd5 = result.fullMd5;
                    res.guideMemo = result.guideMemo;
                    res.isTf = result.isTf;
                    res.isWifi = result.isWifi;
                    res.memo = result.memo;
                    res.netType = result.netType;
                    res.resultStatus = result.resultStatus;
                    res.newestVersion = result.newestVersion;
                    res.silentType = result.silentType;
                    res.testFlight = result.testFlight;
                    // Starts the update with an adapter built from the host activity and the
                    // UpgradeDownloadListener.
                    upgradeManager.mpUpgrade.update(res, new DownloadCallbackAdapter(hostActivity, listener));
                }
            }
        };
        // Requests the storage permissions with request code 3; the requester must also be a
        // PermissionRequester2 for this cast to succeed.
        PermissionRequester requester = PermissionConstants.requester;
        String[] permissions = PermissionConstants.STORAGE_PERMISSIONS;
        ((PermissionRequester2) requester).requestPermissions(permissions, permissionResultListener, 3);
    }

    /**
     * getTag 获取 tag
     *
     * @return 返回 tag
     */
    public static String getTag() {
        // Fixed tag string read by the callbacks here and in UpgradeDownloadListener.
        return "e.o.a.c.o.k.g";
    }

}
