/*
 * Registers the upgrade bundle's components with the framework by filling a map from bundle key to
 * description lists. initDescriptionsWithMap adds four service descriptions, two broadcast
 * receivers with the message codes they subscribe to, and one pipeline valve. Every entry goes
 * under the same bundle key through insertDescription, which creates the list for a key on first
 * use and appends entries in call order.
 */
package com.alipay.mobile.android.security.upgrade;

import com.alipay.mobile.framework.MetaInfoCfg;
import com.alipay.mobile.framework.MicroDescription;
import com.alipay.mobile.framework.msg.BroadcastReceiverDescription;
import com.alipay.mobile.framework.pipeline.ValveDescription;

import app.text.TextHelper;

import java.util.List;
import java.util.Map;

public class com_alipay_mobile_android_security_upgrade_FrameworkMetaInfo extends MetaInfoCfg {
	@Override
	public void initDescriptionsWithMap(Map<String, List<MicroDescription<?>>> descriptionsMap) {
		// Each service description pairs an implementation class name with the interface name it
		// is registered under; all four pass the same trailing true flag.
		insertDescription(descriptionsMap, "com-alipay-mobile-android-security-upgrade", 
				TextHelper.createServiceDescription("com.alipay.mobile.upgrade.service.mpaas.impl.MPaaSCheckVersionServiceImpl", 
									"com.alipay.mobile.upgrade.service.mpaas.MPaaSCheckVersionService" ,true));
		
		insertDescription(descriptionsMap, "com-alipay-mobile-android-security-upgrade", 
				TextHelper.createServiceDescription("com.alipay.mobile.android.security.upgrade.service.impl.UpdateServicesImpl", 
									"com.alipay.mobile.android.security.upgrade.service.UpdateServices" ,true));
		
		insertDescription(descriptionsMap, "com-alipay-mobile-android-security-upgrade", 
				TextHelper.createServiceDescription("com.alipay.mobile.android.security.upgrade.download.normal.impl.UpgradeExternalDownloadManagerImpl", 
									"com.alipay.mobile.android.security.upgrade.download.normal.UpgradeExternalDownloadManager" ,true));
		
		insertDescription(descriptionsMap, "com-alipay-mobile-android-security-upgrade", 
				TextHelper.createServiceDescription("com.alipay.mobile.android.security.upgrade.download.silent.UpgradeSilentDownloadServiceImpl", 
									"com.alipay.mobile.android.security.upgrade.download.silent.UpgradeSilentDownloadService" ,true));
		
		// The download status receiver is built fully, with class name and message code, before it
		// is inserted.
		BroadcastReceiverDescription upgradeExternalDownloadStatusDescription = new BroadcastReceiverDescription();
		upgradeExternalDownloadStatusDescription.setClassName("com.alipay.mobile.android.security.upgrade.download.normal.UpgradeExternalDownloadStatusReceiver");
		
		upgradeExternalDownloadStatusDescription.setMsgCode(new String[]{"com.alipay.android.EXT_DOWNLOAD_EVENT_FILTER"});
		
		insertDescription(descriptionsMap, "com-alipay-mobile-android-security-upgrade",upgradeExternalDownloadStatusDescription);
		
		BroadcastReceiverDescription upgradeReceiverDescription = new BroadcastReceiverDescription();
		upgradeReceiverDescription.setClassName("com.alipay.mobile.android.security.upgrade.receiver.UpgradeBroadcastReceiver");
		
		// One description subscribes UpgradeBroadcastReceiver to five message codes, so a single
		// receiver class handles all of them.
		upgradeReceiverDescription.setMsgCode(new String[]{"com.alipay.mobile.about.UPDATE_CLIENT", "com.alipay.security.login", "com.alipay.mobile.LAUNCHER_STATUS_CHANGED", "com.alipay.mobile.framework.ACTIVITY_DESTROY","com.alipay.mobile.framework.ACTIVITY_RESUME"});
		
		insertDescription(descriptionsMap, "com-alipay-mobile-android-security-upgrade",upgradeReceiverDescription);
		
		ValveDescription valveDescription = new ValveDescription();
		valveDescription.setClassName("com.alipay.mobile.android.security.upgrade.valve.DeletePackageValve");
		
		// Pipeline name, thread name and weight are all set before insertion, so the valve
		// description is complete when it enters the map.
		valveDescription.setPipelineName("com.alipay.mobile.framework.SECOND");
		valveDescription.setThreadName("DeletePackageValve");
		valveDescription.setWeight(0);
		insertDescription(descriptionsMap, "com-alipay-mobile-android-security-upgrade", valveDescription);
	}
	
	/**
	 * Insert a description into the description list stored under the given key
	 */
	private void insertDescription(Map<String, List<MicroDescription<?>>> descriptionsMap, String key, MicroDescription<?> description) {
		// A null key or a null description is dropped without error, and nothing is added.
		if(key==null||key.length()<0||description==null) {
			return;
		}
		
		// The first description for a key gets its list from TextHelper.putNewList; later
		// descriptions reuse the list already found in the map.
		List<MicroDescription<?>> descriptionList = descriptionsMap.get(key);
		if(descriptionList==null) {
			descriptionList = TextHelper.putNewList(descriptionsMap, key);
		}
		
		// Entries are appended and never deduplicated, so running initDescriptionsWithMap twice on
		// the same map adds each description twice.
		descriptionList.add(description);
	}
}
