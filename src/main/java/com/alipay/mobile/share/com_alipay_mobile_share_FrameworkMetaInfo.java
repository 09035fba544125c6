/*
 * Registers the share bundle's descriptions into a framework map keyed by bundle name: one
 * application entry and one service entry, both under the same key.
 */
package com.alipay.mobile.share;

import com.alipay.mobile.framework.MetaInfoCfg;
import com.alipay.mobile.framework.MicroDescription;
import com.alipay.mobile.framework.app.ApplicationDescription;

import app.text.TextHelper;

import java.util.List;
import java.util.Map;

public class com_alipay_mobile_share_FrameworkMetaInfo extends MetaInfoCfg {

	/**
	 * 安全处理Map的添加操作.
	 * */
	private void insertDescription(Map<String, List<MicroDescription<?>>> source, String bundleName, MicroDescription<?> description) {
		// A null bundle name or null description is skipped silently, so nothing is registered for
		// it.
		if(bundleName == null || bundleName.length() < 0 || description == null) {
			return ;
		}
		List<MicroDescription<?>> list = source.get(bundleName);
		// The first description for a bundle gets its list from TextHelper.putNewList; later ones
		// are appended in call order.
		if(list == null) {
			list = TextHelper.putNewList(source, bundleName);
		}
		list.add(description);
	}
	@Override
	public void initDescriptionsWithMap(
			Map<String, List<MicroDescription<?>>> source) {
          ApplicationDescription description_10000012 = new ApplicationDescription();
          description_10000012.setClassName("com.alipay.android.shareassist.ShareAssistApp");
          description_10000012.setAppId("10000012");
          insertDescription(source, "com-alipay-mobile-share", description_10000012);
      
   
		// Registers the service by implementation class and interface name; TextHelper builds the
		// description.
		insertDescription(source,"com-alipay-mobile-share",
        		TextHelper.createServiceDescription(
        				"com.alipay.mobile.framework.service.impl.ShareServiceImpl", 
        				"com.alipay.mobile.framework.service.ShareService",
        				false));

	}

}
