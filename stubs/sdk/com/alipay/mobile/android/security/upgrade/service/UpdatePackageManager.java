// Stand-in for mPaaS com.alipay.mobile.android.security.upgrade.service.UpdatePackageManager: where
// the upgrade package of a version is kept (the download folder MPUpgrade was given, else the
// app's external downloads folder).
package com.alipay.mobile.android.security.upgrade.service;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.alipay.mobile.framework.quinoxless.QuinoxlessFramework;

import java.io.File;

public class UpdatePackageManager {
    private static final UpdatePackageManager INSTANCE = new UpdatePackageManager();
    private String downloadPath;

    public static UpdatePackageManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setDownloadPath(String path) {
        this.downloadPath = path;
    }

    public synchronized String getDownloadPath() {
        if (TextUtils.isEmpty(downloadPath)) {
            Context context = QuinoxlessFramework.getApplication();
            File dir = context == null ? null : context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir == null && context != null) {
                dir = context.getCacheDir();
            }
            return dir == null ? null : dir.getAbsolutePath();
        }
        return downloadPath;
    }

    public String getUpgradeApkFilePath(String version) {
        String dir = getDownloadPath();
        if (dir == null || TextUtils.isEmpty(version)) {
            return null;
        }
        return new File(dir, "upgrade_" + version + ".apk").getAbsolutePath();
    }

    public boolean isDownloaded(String version) {
        String path = getUpgradeApkFilePath(version);
        return path != null && new File(path).isFile();
    }
}
