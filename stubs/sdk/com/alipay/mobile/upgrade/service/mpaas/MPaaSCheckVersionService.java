// Stand-in for mPaaS com.alipay.mobile.upgrade.service.mpaas.MPaaSCheckVersionService: only its
// callback type, through which MPUpgrade reports a version check.
package com.alipay.mobile.upgrade.service.mpaas;

import android.app.Activity;

import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;

public interface MPaaSCheckVersionService {

    interface MPaaSCheckCallBack {
        void startCheck();

        void isUpdating();

        void showUpgradeDialog(Activity activity, ClientUpgradeRes res, boolean isDownloadByWifi);

        void alreadyDownloaded(Activity activity, ClientUpgradeRes res, boolean isShowNotice);

        void dealHasNoNewVersion(Activity activity, ClientUpgradeRes res);

        void dealDataInValid(Activity activity, ClientUpgradeRes res);

        void onLimit(Activity activity, ClientUpgradeRes res, String msg);

        void onException(Throwable throwable);
    }
}
