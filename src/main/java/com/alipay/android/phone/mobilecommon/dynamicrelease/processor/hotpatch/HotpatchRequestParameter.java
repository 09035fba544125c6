/*
 * Builds the HOTPATCH request parameters from the current hotpatch version in the log context.
 * When a patch version is present, it also adds the issue description stored in the
 * "DynamicReleaseTools" preferences.
 */
package com.alipay.android.phone.mobilecommon.dynamicrelease.processor.hotpatch;

import android.content.Context;
import android.content.SharedPreferences;

import com.alipay.android.phone.mobilecommon.dynamicrelease.DynamicReleaseRequestParameter;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.quinox.utils.StringUtil;
import com.alipay.mobileappcommon.biz.rpc.dynamic.model.wrapper.DynamicResourceBizType;
import com.alipay.mobileappcommon.biz.rpc.dynamic.model.wrapper.DynamicResourceParam;

public class HotpatchRequestParameter implements DynamicReleaseRequestParameter {

	public final Context context;
	
	public HotpatchRequestParameter(Context context) {
		this.context = context;
	}
	
	@Override
	public DynamicResourceParam getRequestParam() {
		DynamicResourceParam resourceParam = new DynamicResourceParam();
		resourceParam.bizType = DynamicResourceBizType.HOTPATCH;
		resourceParam.updateVersion = LoggerFactory.getLogContext().getHotpatchVersion();

		SharedPreferences sp = context.getSharedPreferences("DynamicReleaseTools",Context.MODE_PRIVATE);
		// An empty version or "0", the value ApiLevelChanged writes when it resets hotpatch state,
		// is treated as no version, so the stored description is deleted and an empty one is sent.
		if (StringUtil.isEmpty(resourceParam.updateVersion) || "0".equals(resourceParam.updateVersion)) {
			sp.edit().remove("hotpatch_issue_desc").apply();
			resourceParam.issueDesc = "";
		} else {
			resourceParam.issueDesc = sp.getString("hotpatch_issue_desc", "");
		}
		return resourceParam;
	}

}
