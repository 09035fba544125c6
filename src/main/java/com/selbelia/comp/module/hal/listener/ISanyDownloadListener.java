/*
 * Callback whose methods report the stages of a download. Each method receives an
 * UpgradeDownloadInfo, and onProgress also gets an int progress value.
 */
package com.selbelia.comp.module.hal.listener;

import com.selbelia.comp.module.hal.model.UpgradeDownloadInfo;

/**
 * 下载监听器
 */
public interface ISanyDownloadListener {

    void onPrepare(UpgradeDownloadInfo info);

    void onProgress(UpgradeDownloadInfo info, int progress);

    void onFinish(UpgradeDownloadInfo info);

    void onFailed(UpgradeDownloadInfo info);

    void onCancel(UpgradeDownloadInfo info);
}
