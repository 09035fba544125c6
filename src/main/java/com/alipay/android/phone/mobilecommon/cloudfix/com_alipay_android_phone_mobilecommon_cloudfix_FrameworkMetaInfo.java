/*
 * Registers this bundle's framework components into the caller's map, keyed by bundle name: one
 * broadcast receiver bound to three message codes, and one pipeline valve. Each description is
 * built in its own block and appended by insertDescription, so the list holds the receiver first
 * and then the valve.
 */
package com.alipay.android.phone.mobilecommon.cloudfix;

import com.alipay.mobile.framework.MetaInfoCfg;
import com.alipay.mobile.framework.MicroDescription;
import com.alipay.mobile.framework.msg.BroadcastReceiverDescription;
import com.alipay.mobile.framework.pipeline.ValveDescription;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class com_alipay_android_phone_mobilecommon_cloudfix_FrameworkMetaInfo extends MetaInfoCfg {
    /**
     * Gets or creates the per-bundle list, then appends. A null bundle name or a null description
     * returns without touching the map.
     */
    private void insertDescription(Map<String, List<MicroDescription<?>>> descriptions, String bundleName, MicroDescription<?> description) {
        if (bundleName == null || bundleName.length() < 0 || description == null) {
            return;
        }

        List<MicroDescription<?>> mds = descriptions.get(bundleName);
        if (mds == null) {
            mds = new ArrayList<>();
            descriptions.put(bundleName, mds);
        }

        mds.add(description);
    }

    @Override
    public void initDescriptionsWithMap(Map<String, List<MicroDescription<?>>> descriptions) {

        String bundleName = null;

        {
            BroadcastReceiverDescription description = new BroadcastReceiverDescription();
            description.setClassName("com.alipay.android.phone.mobilecommon.dynamicrelease.hotpatch.RealTimeReceiver");
            String[] msgCodeArray = {"com.alipay.mobile.client.CONFIG_CHANGE", "com.alipay.mobile.framework.USERLEAVEHINT", "com.alipay.mobile.framework.BROUGHT_TO_FOREGROUND"};
            description.setMsgCode(msgCodeArray);

            bundleName = "com-alipay-android-phone-mobilecommon-cloudfix";

            insertDescription(descriptions, bundleName, description);
        }


        {
            ValveDescription description = new ValveDescription();
            description.setClassName("com.alipay.android.phone.mobilecommon.dynamicrelease.ExceptionFilterValve");
            description.setPipelineName("com.alipay.mobile.framework.INITED");
            description.setThreadName("register_cloudfix_exception_filter");
            // The weight is the largest int value, unlike the 0 used by the liteprocess valves.
            // This code only sets the weight; it does not say how the pipeline uses it.
            description.setWeight(Integer.MAX_VALUE);

            bundleName = "com-alipay-android-phone-mobilecommon-cloudfix";

            insertDescription(descriptions, bundleName, description);
        }

    }

}
