/*
 * Hands out the upgrade API: each call logs a debug trace and returns a fresh AliUpgradeAPIImpl.
 */
package com.alipay.mobile.android.security.upgrade;

import com.alipay.mobile.android.security.upgrade.service.IAliUpgradeAPI;
import com.alipay.mobile.android.security.upgrade.service.impl.AliUpgradeAPIImpl;
import com.alipay.mobile.common.logging.api.LoggerFactory;

public class AliUpgradeApiFactory {
	public static final String TAG = "AliAuth_AlipaySsoAPIFactory";

	public static IAliUpgradeAPI createUpgradeApi(){
		LoggerFactory.getTraceLogger().debug(TAG, "createSsoApi normal");
		// Nothing is cached, so separate callers get separate instances.
		return new AliUpgradeAPIImpl();

	}

}
