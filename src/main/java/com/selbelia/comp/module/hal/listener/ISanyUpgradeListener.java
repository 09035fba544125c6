package com.selbelia.comp.module.hal.listener;

import android.app.Activity;

import com.selbelia.comp.module.hal.model.SanyAppVersionInfo;

/**
 * Upgrade check results: checking started or already running, no new version, invalid data, a new
 * version (already downloaded or not), or an error.
 */
public interface ISanyUpgradeListener {

    void isUpdating();

    void startCheck();

    void onException(Throwable throwable);

    void dealHasNoNewVersion(Activity activity, String message);

    void dealDataInValid(Activity activity, String message);

    void alreadyDownloaded(Activity activity, SanyAppVersionInfo appVersionInfo, String path, boolean showNotice);

    void dealWithNewVersionInfo(Activity activity, SanyAppVersionInfo appVersionInfo, boolean downloadByWifi);
}
