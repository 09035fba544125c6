/*
 * Startup task that configures Beacon for non-socket upload, sets the app's version name, starts
 * reporting, and then persists the environment through AppConfig.
 */
package com.selbelia.comp.shopping.module.log;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tencent.beacon.event.open.BeaconConfig;
import com.tencent.beacon.event.open.BeaconReport;

public class LogInitTask {
    public void start(Context mContext) throws PackageManager.NameNotFoundException {
        BeaconConfig config = BeaconConfig.builder()
                .setIsSocketMode(false)
                .setUploadHost("log-report.example")
                .build();
        BeaconReport report = BeaconReport.getInstance();
        // If the package lookup throws NameNotFoundException, Beacon is never started and env is
        // not saved.
        PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
        report.setAppVersion(packageInfo.versionName);
        report.start(mContext,"YOUR_BEACON_APP_KEY",config);
        AppConfig.InstanceHolder.INSTANCE.saveEnv();
    }
}
