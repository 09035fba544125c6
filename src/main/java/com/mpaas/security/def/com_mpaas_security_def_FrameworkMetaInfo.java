/*
 * Adds one service description, built from an implementation class name and an interface name, to
 * the shared map under the context key "com-mpaas-security-def". insertDescription appends it to
 * that context's list and takes a new list from DescriptionHelper.putNewList when the map has
 * none.
 */
package com.mpaas.security.def;

import com.alipay.mobile.framework.MetaInfoCfg;
import com.alipay.mobile.framework.MicroDescription;

import app.framework.meta.helper.DescriptionHelper;

import java.util.List;
import java.util.Map;

public class com_mpaas_security_def_FrameworkMetaInfo extends MetaInfoCfg {
	private void insertDescription(Map<String, List<MicroDescription<?>>> contextDescriptions, String relativeContext, MicroDescription<?> description) {
		// The length check passes for every non-null string, so only a null context or a null
		// description is skipped.
		if (relativeContext != null && relativeContext.length() >= 0 && description != null) {
			List<MicroDescription<?>> list = contextDescriptions.get(relativeContext);
			if (list == null) {
				list = DescriptionHelper.putNewList(contextDescriptions, relativeContext);
			}
			list.add(description);
		}
	}
	
	@Override
	public void initDescriptionsWithMap(Map<String, List<MicroDescription<?>>> contextDescriptions) {
		String relativeContext = "com-mpaas-security-def";
		MicroDescription<?> description = null;
		
		description = DescriptionHelper.createServiceDescription("com.mpaas.security.android.init.MpaasSecurityServiceImpl", "com.mpaas.security.android.init.MpaasSecurityService", false);
		insertDescription(contextDescriptions, relativeContext, description);
		
	}
}
