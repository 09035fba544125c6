/*
 * Registers this bundle's framework components into a map that the caller supplies, keyed by
 * bundle name. It adds two pipeline valves, each with its own pipeline, thread name and weight 0,
 * and one broadcast receiver bound to seven message codes. initDescriptionsWithMap builds each
 * description in its own block and passes it to insertDescription, which stores it.
 */
package com.alipay.android.liteprocess;

import com.alipay.mobile.framework.MetaInfoCfg;
import com.alipay.mobile.framework.MicroDescription;
import com.alipay.mobile.framework.msg.BroadcastReceiverDescription;
import com.alipay.mobile.framework.pipeline.ValveDescription;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class com_alipay_android_liteprocess_FrameworkMetaInfo extends MetaInfoCfg {
    /**
     * Appends the description to the list for bundleName and creates and stores that list on first
     * use, so repeated calls for one bundle build up in call order. A null name or a null
     * description is dropped silently and leaves the map unchanged.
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

        // This variable is reused across the blocks, and each block sets it before inserting. All
        // three descriptions share one bundle name, so they end up in a single list in the order
        // the blocks run.
        String bundleName = null;

        {
            ValveDescription description = new ValveDescription();
            description.setClassName("com.alipay.mobile.liteprocess.LiteProcessPipeline");
            description.setPipelineName("com.alipay.mobile.framework.INITED");
            description.setThreadName("LiteProcessStarter");
            description.setWeight(0);

            bundleName = "com-alipay-android-liteprocess";

            insertDescription(descriptions, bundleName, description);
        }


        {
            ValveDescription description = new ValveDescription();
            description.setClassName("com.alipay.mobile.liteprocess.LiteProcessPipeline2");
            description.setPipelineName("com.alipay.mobile.client.STARTED");
            description.setThreadName("LiteProcessStarter2");
            description.setWeight(0);

            bundleName = "com-alipay-android-liteprocess";

            insertDescription(descriptions, bundleName, description);
        }


        {
            BroadcastReceiverDescription description = new BroadcastReceiverDescription();
            description.setClassName("com.alipay.mobile.liteprocess.HostInfoReceiver");
            // These seven codes are passed as one array, so the receiver description covers all of
            // them together rather than having one entry per code.
            String[] msgCodeArray = {"com.alipay.mobile.framework.BROUGHT_TO_FOREGROUND", "com.alipay.mobile.framework.USERLEAVEHINT", "com.alipay.mobile.framework.ACTIVITY_ALL_STOPPED", "com.alipay.mobile.framework.ACTIVITY_RESUME", "com.alipay.security.logout", "com.alipay.security.login", "com.alipay.android.broadcast.FORCE_LOGOUT_ACTION"};
            description.setMsgCode(msgCodeArray);

            bundleName = "com-alipay-android-liteprocess";

            insertDescription(descriptions, bundleName, description);
        }

    }

}
