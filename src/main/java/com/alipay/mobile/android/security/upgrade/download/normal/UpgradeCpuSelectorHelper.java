/*
 * Chooses the download URL and full-package MD5 for an upgrade response. It uses a globally
 * installed UpgradeCpuSelector when one is set, and otherwise reads the response's own downloadURL
 * and fullMd5 fields.
 */
package com.alipay.mobile.android.security.upgrade.download.normal;

import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;

/**
 * 升级CPU选择器
 */
public class UpgradeCpuSelectorHelper {

	public static UpgradeCpuSelector selector = null;

	/**
	 * 设置CPU选择器
	 */
	public static void setSelector(UpgradeCpuSelector selector) {
		UpgradeCpuSelectorHelper.selector = selector;
	}

	/**
	 * 获取下载地址
	 */
	public static String getDownloadURL(ClientUpgradeRes request) {
		if (selector != null) {
			return selector.getDownloadURL(request);
		}
		return request.downloadURL;
	}

	/**
	 * 获取完整包的MD5
	 */
	public static String getFullMd5(ClientUpgradeRes request) {
		if (selector != null) {
			return selector.getFullMd5(request);
		}
		return request.fullMd5;
	}

}
