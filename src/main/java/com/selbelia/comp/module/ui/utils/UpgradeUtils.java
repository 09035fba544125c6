/*
 * Runs an app update check through a lazily created UpgradeProxyService and reacts by showing an
 * upgrade dialog. checkUpgrade is the guarded entry: it proceeds only when DisplayUtil reports a
 * top activity, then casts the given context to Activity and hands it to checkAppVersion.
 * checkAppVersion wraps the activity in a ServiceContext and registers a listener. Of the
 * listener's callbacks, only the already-downloaded and new-version ones show
 * DialogUpgradeMessage; the rest just log.
 */
package com.selbelia.comp.module.ui.utils;

import android.app.Activity;
import android.content.Context;

import common.util.DisplayUtil;

import com.alibaba.fastjson.JSON;
import app.util.AppUtils2;
import com.selbelia.comp.module.framework.upgrade.UpgradeProxyService;
import com.selbelia.comp.module.hal.core.ServiceContext;
import com.selbelia.comp.module.hal.listener.ISanyUpgradeListener;
import com.selbelia.comp.module.hal.model.SanyAppVersionInfo;
import com.selbelia.comp.module.hal.service.SanyUpgradeService;
import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.ui.dialog.DialogUpgradeMessage;

public class UpgradeUtils {
    public static volatile UpgradeUtils instance = null;

    /**
     * Double-checked locking on the volatile field gives one shared instance across threads, and
     * the volatile read keeps a thread from seeing a half-built object.
     */
    public static UpgradeUtils getInstance() {
        if (instance == null) {
            // Double check locking pattern
            synchronized (ViewLayoutManage.class) {  //Check for the second time.
                if (instance == null) {
                    instance = new UpgradeUtils();
                }
            }
        }
        return instance;
    }


    public void checkUpgrade(Context context) {
        // Any exception is printed and swallowed here, including the RuntimeException thrown by
        // checkAppVersion and a ClassCastException when context is not an Activity.
        try {
            if (DisplayUtil.getTopActivity() != null) {
                checkAppVersion((Activity) context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void checkAppVersion(Activity activity) {
        ServiceContext context = new ServiceContext();
        context.context = activity;
        context.activity = activity;
        // The proxy service is built once and kept in the field, so later checks reuse it.
        if (upgradeProxyService == null) {
            upgradeProxyService = new UpgradeProxyService();
        }
        // This looked-up service is only written to the log below; the check itself goes through
        // upgradeProxyService.
        SanyUpgradeService service = AppUtils2.getService(SanyUpgradeService.class, "/default");
        if (upgradeProxyService != null) {
            PayService.log(TAG, "startCheckApp() and service is " + service);
            try {
                Context appContext = context.context;
                String versionName = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
                upgradeProxyService.checkUpgrade(context, new ISanyUpgradeListener() {

                    @Override
                    public void isUpdating() {
                        PayService.log(TAG, "isUpdating");
                    }

                    @Override
                    public void startCheck() {
                        PayService.log(TAG, "startCheck");
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        PayService.log(TAG, "onException");
                    }

                    @Override
                    public void dealHasNoNewVersion(Activity activity, String s) {
                        PayService.log(TAG, "dealHasNoNewVersion");
                    }

                    @Override
                    public void dealDataInValid(Activity activity, String s) {
                        PayService.log(TAG, "dealDataInValid");
                    }

                    @Override
                    public void alreadyDownloaded(Activity activity, SanyAppVersionInfo appVersionInfo, String s, boolean b) {
                        PayService.log(TAG, "alreadyDownloaded");
                        // Passes the callback's string through to the dialog, while the
                        // new-version path below passes null.
                        DialogUpgradeMessage.show2(activity, appVersionInfo, s);
                    }

                    @Override
                    public void dealWithNewVersionInfo(Activity activity, SanyAppVersionInfo appVersionInfo, boolean b) {
                        PayService.log(TAG, JSON.toJSONString(appVersionInfo));
                        DialogUpgradeMessage.show2(activity, appVersionInfo, null);
                    }
                });
            } catch (Exception e) {
                // Wraps checked failures such as PackageManager.NameNotFoundException from the
                // version lookup; checkUpgrade catches it, but a direct caller receives it
                // unchecked.
                throw new RuntimeException(e);
            }
        } else {
            PayService.log(TAG, "startCheckApp()  service is null");
        }
    }

    private static final String TAG = "com.selbelia.comp.module.ui.utils.UpgradeUtils";
    /**
     * Null until the first checkAppVersion call.
     */
    public UpgradeProxyService upgradeProxyService;
}
