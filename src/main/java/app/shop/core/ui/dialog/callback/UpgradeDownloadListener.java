package app.shop.core.ui.dialog.callback;

import com.selbelia.comp.module.hal.listener.ISanyDownloadListener;
import com.selbelia.comp.module.hal.model.UpgradeDownloadInfo;
import com.selbelia.comp.module.ui.dialog.DialogUpgradeMessage;

/**
 * Download listener of the upgrade dialog; its caller shows no work for the events, so each does
 * nothing.
 */
public class UpgradeDownloadListener implements ISanyDownloadListener {

    public UpgradeDownloadListener(DialogUpgradeMessage dialog) {
    }

    @Override
    public void onPrepare(UpgradeDownloadInfo info) {
    }

    @Override
    public void onProgress(UpgradeDownloadInfo info, int progress) {
    }

    @Override
    public void onFinish(UpgradeDownloadInfo info) {
    }

    @Override
    public void onFailed(UpgradeDownloadInfo info) {
    }

    @Override
    public void onCancel(UpgradeDownloadInfo info) {
    }
}
