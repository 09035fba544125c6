/*
 * Holds upgrade settings behind one shared instance that passes each query to an AppDataProvider
 * set through setAppDataProvider. Until a provider is set, the getters return null, except the
 * sync business name, which falls back to a fixed default.
 */
package com.alipay.mobile.android.security.upgrade.config;

import android.graphics.drawable.Drawable;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/**
 * 升级的配置项
 */
public class UpgradeConfig {
	
	public static final String TAG = "UpgradeConfig";
	public static UpgradeConfig sInstance;
    public AppDataProvider mAppDataProvider;
	
	/**
	 * Creates the shared instance lazily on the first call; synchronized so that concurrent first
	 * calls receive the same object.
	 */
	public synchronized static UpgradeConfig getInstance() {
		if ( sInstance == null ) {
			sInstance = new UpgradeConfig();
		}
		return sInstance;
	}

	public String[] getCanAlertPages() {
        String[] whiteListArr = null;
        if (mAppDataProvider != null) {
            whiteListArr = mAppDataProvider.getCanAlertPages();
        }

        // Only the first whitelist entry is logged, or a placeholder message when the provider is
        // absent or returns a null or empty array; the array is returned as is, so callers must
        // handle null.
        String msg = "白名单为空";
        if (whiteListArr != null && whiteListArr.length > 0) {
            msg = whiteListArr[0];
        }
        LoggerFactory.getTraceLogger().debug(TAG, msg);
        return whiteListArr;
	}

    /**
     * 获取当前手机用户的ID
     */
    public String getCurrentUserId() {
        if (mAppDataProvider != null) {
            return mAppDataProvider.getCurrentUserId();
        }
        return null;
    }

    /**
     * 获取升级弹框的图标
     */
    public Drawable getUpgradeDialogIcon() {
        if (mAppDataProvider != null) {
            return mAppDataProvider.getUpgradeDialogIcon();
        }
        return null;
    }

    /**
     * 升级同步业务名，未设置AppDataProvider时使用默认值
     */
    public String getUpgradeSyncBizName() {
        if (mAppDataProvider != null) {
            return mAppDataProvider.getUpgradeSyncBizName();
        }

        return "MS-DUPGRADE";
    }


    /**
     * 设置应用数据提供者
     */
    public void setAppDataProvider(AppDataProvider provider) {
        mAppDataProvider = provider;
    }

}
