// Stand-in for mPaaS com.alipay.mobile.android.security.upgrade.download.normal.UpgradeDownloadCallback:
// the events of an upgrade package download.
package com.alipay.mobile.android.security.upgrade.download.normal;

public interface UpgradeDownloadCallback {
    void onPrepare(UpgradeDownloadRequest request);

    void onLoadNotificationConfig(UpgradeDownloadRequest request);

    void onProgress(UpgradeDownloadRequest request, int percent);

    void onFinish(UpgradeDownloadRequest request, String filePath);

    void onFailed(UpgradeDownloadRequest request, int errorCode, String errorMessage);

    void onCancel(UpgradeDownloadRequest request);
}
