/*
 * Shows an upgrade prompt built from a SanyAppVersionInfo. Its confirm button asks for storage
 * permission before installing or downloading the package. show2 decides whether to show the
 * dialog, fills in the text, and hides the close button for some statuses. onClick hands a
 * permission callback to the requester and dismisses at once. Once permission is granted, the
 * callback installs apkPath if that file exists. Otherwise it copies the version info into a
 * ClientUpgradeRes and starts a download through the MPUpgradeHolder upgrade object into the
 * primary external downloads directory.
 */
package com.selbelia.comp.module.ui.dialog;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;
import com.blankj.utilcode.util.FileUtils;
import app.util.AppUtils2;
import com.selbelia.comp.module.framework.upgrade.ApkDownloadProxyService;
import com.selbelia.comp.module.hal.model.SanyAppVersionInfo;
import com.selbelia.comp.module.hal.service.SanyApkDownloadService;
import com.selbelia.comp.module.pay.PayService;
import app.permission.PermissionConstants;
import app.permission.PermissionRequester;
import app.permission.PermissionRequester2;
import app.permission.PermissionResultListener;
import com.selbelia.comp.module.ui.R;
import com.selbelia.comp.module.ui.base.BaseDialog;
import com.selbelia.comp.moule.mpass.upgrade.DownloadCallback;
import com.selbelia.comp.moule.mpass.upgrade.MPUpgradeHolder;

import app.shop.core.ui.dialog.callback.UpgradeDownloadListener;

import java.io.File;

/**
 * 版本升级弹窗
 */
public class DialogUpgradeMessage extends BaseDialog implements View.OnClickListener{

    public ImageView closeButton;

    public TextView contentText,confirmButton,subTitleText;

    /**
     * Kept for the permission callback, which casts it to Activity and uses it to find the
     * downloads directory.
     */
    public Context hostContext;

    public SanyAppVersionInfo versionInfo;



    /**
     * Path of a package that is already downloaded; when that file exists, the callback installs
     * it instead of downloading.
     */
    public String apkPath;

    /**
     * After BaseDialog inflates the layout, the window is set to full width and centered.
     */
    public DialogUpgradeMessage(@NonNull Context context) {
        super(context, R.layout.dialog_upgrade);
        hostContext = context;
        contentText = (TextView)findViewById(R.id.tv_content);
        confirmButton = findViewById(R.id.tv_button);
        subTitleText = findViewById(R.id.tv_sub_title);
        closeButton = (ImageView)findViewById(R.id.ui_iv_close);
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
    }

    public static void show2(Context context, SanyAppVersionInfo versionInfo,String apkPath){
        if(versionInfo == null){
            return;
        }
        // Only status 202 reads the GRADE_IS_CLICKED flag in the gradeInfo preferences, and a true
        // flag means no dialog. Any other status shows the dialog whatever the flag holds.
        if(versionInfo.resultStatus.intValue() == 202){
            SharedPreferences sharedPreferences= context.getSharedPreferences("gradeInfo", Context.MODE_PRIVATE);//私有数据
            boolean isClicked = sharedPreferences.getBoolean("GRADE_IS_CLICKED",false);
            if(isClicked){
                return;
            }
        }

        DialogUpgradeMessage dialog = new DialogUpgradeMessage(context);
        // The fields are assigned after show(); only the permission callback reads them, and that
        // runs after a later tap.
        dialog.show();
        dialog.versionInfo = versionInfo;
        dialog.apkPath = apkPath;
        // An empty memo or version leaves the layout's default text in place.
        if(!TextUtils.isEmpty(versionInfo.guideMemo)){
            dialog.contentText.setText(versionInfo.guideMemo);
        }
        if(!TextUtils.isEmpty(versionInfo.upgradeVersion)){
            dialog.subTitleText.setText(versionInfo.upgradeVersion);
        }
        // Status 203 or 206 removes the close button; any other status, 202 included, shows it.
        if(versionInfo.resultStatus.intValue() == 203 ||
                versionInfo.resultStatus.intValue() == 206){
            //强制更新
            dialog.closeButton.setVisibility(View.GONE);
        }else{
            dialog.closeButton.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onClick(View view) {
        if(view.getId()== R.id.tv_button){
            // Runs when the permission result arrives, after the dismiss below. Inside the lambda,
            // this still refers to the dialog, so its fields can still be read.
            PermissionResultListener callback = granted -> {
                if (!granted) {
                    PayService.logError("UPDATE","storage permissions not granted!");
                    return;
                }
                // This cast comes before any check, so hostContext must be an Activity by the time
                // permission is granted.
                Activity activity = (Activity)hostContext;
                // If the lookup returns null, the flow ends without a message.
                SanyApkDownloadService apkDownloadService = AppUtils2.getService(SanyApkDownloadService.class, "/compshopping/framework/service/apkdownload");
                if(apkDownloadService == null){
                    return;
                }

                if(!TextUtils.isEmpty(apkPath)&&FileUtils.isFileExists(apkPath)){
                    //文件已经下载
                    PayService.logInfo("UPDATE","apk already exist and will be installed directly.");
                    String installPath = apkPath;
                    ApkDownloadProxyService installProxy = (ApkDownloadProxyService) apkDownloadService;
                    if(!TextUtils.isEmpty(installPath)){
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // Needed because the activity is started from the application context,
                            // not from an Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            File file = new File(installPath);
                            Application application = LauncherApplicationAgent.getInstance().getApplicationContext();
                            // From API 24, for apps that target it, handing a file Uri to another
                            // app throws FileUriExposedException. So a content Uri from the
                            // FileProvider with authority packageName plus .fileprovider is used,
                            // with read access granted. That provider must be declared with this
                            // authority.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                LoggerFactory.getTraceLogger().debug("ApkDownLoadUtils", "current version >=24");
                                Uri uri = FileProvider.getUriForFile(application, application.getPackageName() + ".fileprovider", file);
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                            } else {
                                LoggerFactory.getTraceLogger().debug("ApkDownLoadUtils", "current version <24");
                                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                            }
                            application.startActivity(intent);
                        } catch (Exception e) {
                            LoggerFactory.getTraceLogger().error("ApkDownLoadUtils", "installApk error", e);
                        }
                    }
                    return;
                }

                // Only the first entry, primary external storage, is used. An empty array or a
                // missing first entry means no download.
                File[] downLoadFileDir = ContextCompat.getExternalFilesDirs(hostContext, Environment.DIRECTORY_DOWNLOADS);
                int nSDCardCount = downLoadFileDir.length;
                if (nSDCardCount == 0 || downLoadFileDir[0] == null) {
                    return;
                }

                String downPath = downLoadFileDir[0].getAbsolutePath();
                SanyAppVersionInfo info = versionInfo;
                UpgradeDownloadListener downloadListener = new UpgradeDownloadListener(this);
                ApkDownloadProxyService downloadProxy = (ApkDownloadProxyService) apkDownloadService;
                if(hostContext != null && info != null && !TextUtils.isEmpty(downPath)){
                    MPUpgradeHolder.Holder.INSTANCE.getUpgrade().setDownloadPath(downPath);
                    MPUpgradeHolder upgradeHolder = MPUpgradeHolder.Holder.INSTANCE;
                    // Throws a RuntimeException when the holder has no upgrade object, so the
                    // permission callback ends with that exception.
                    if(upgradeHolder.upgrade == null){
                        throw new RuntimeException("\u8bf7\u5148\u521d\u59cb\u5316MPUpgrade\u5bf9\u8c61");
                    }
                    // Copies every field of SanyAppVersionInfo into the type upgrade.update
                    // expects. A field added to one must be copied here too.
                    ClientUpgradeRes res = new ClientUpgradeRes();
                    res.android64DownloadUrl = info.android64DownloadUrl;
                    res.android64FileMd5 = info.android64FileMd5;
                    res.downloadURL = info.downloadURL;
                    res.upgradeVersion = info.upgradeVersion;
                    res.fileSize = info.fileSize;
                    res.fullMd5 = info.fullMd5;
                    res.guideMemo = info.guideMemo;
                    res.isTf = info.isTf;
                    res.isWifi = info.isWifi;
                    res.memo = info.memo;
                    res.netType = info.netType;
                    res.resultStatus = info.resultStatus;
                    res.newestVersion = info.newestVersion;
                    res.silentType = info.silentType;
                    res.testFlight = info.testFlight;
                    // Starts the download; DownloadCallback gets the Activity and an
                    // UpgradeDownloadListener built from this dialog.
                    upgradeHolder.upgrade.update(res, new DownloadCallback(activity, downloadListener));
                }
            };

            // PermissionConstants.requester must be a PermissionRequester2, because it is cast
            // without checking.
            PermissionRequester permissionDelegate = PermissionConstants.requester;
            // Requests the storage permission set, and the result goes to the lambda above.
            String[] storagePermissions = PermissionConstants.STORAGE_PERMISSIONS;
            ((PermissionRequester2) permissionDelegate).requestPermissions(storagePermissions, callback, 3);

        }
        // Runs on every click, close button included, and straight after the permission request,
        // before its result arrives.
        dismiss();
    }




}
