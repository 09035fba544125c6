package app.api.callback;

import android.app.Activity;

import com.selbelia.comp.module.hal.model.SanyAppVersionInfo;

/**
 * Passed through to the upgrade check, which reports each stage of the check here.
 */
public interface ExtraCallback {

    void onCheckStart(Activity activity, String appVersion);

    void onShowCurrentVersion(Activity activity, String appVersion);

    void onUpgradeInfo(Activity activity, SanyAppVersionInfo result, boolean isOld);

    void onChecking();

    void onUpToDate(Activity activity, String appVersion);

    void onCheckComplete();

    void onCheckFailed(Throwable tx);

    void onUpgradeFound(Activity activity, SanyAppVersionInfo result, String appVersion, boolean isOld);
}
