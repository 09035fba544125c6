/*
 * Registers the location bundle's components with the framework by filling a map keyed by bundle
 * name. initDescriptionsWithMap builds four service descriptions, each pairing an implementation
 * class name with an interface name. It also builds one broadcast receiver description and one
 * pipeline valve description. Each is passed to insertDescription, which appends it to the list
 * under the shared bundle key, so the list keeps the order in which they are added.
 */
package android.phone.mobilecommon.lbs;

import com.alipay.mobile.framework.MetaInfoCfg;
import com.alipay.mobile.framework.MicroDescription;
import com.alipay.mobile.framework.msg.BroadcastReceiverDescription;
import com.alipay.mobile.framework.pipeline.ValveDescription;

import app.text.TextHelper;

import java.util.List;
import java.util.Map;

public class android_phone_mobilecommon_lbs_FrameworkMetaInfo extends MetaInfoCfg {

    @Override // com.alipay.mobile.framework.MetaInfoCfg
    public void initDescriptionsWithMap(Map<String, List<MicroDescription<?>>> microDescMap) {
        insertDescription(microDescMap, "android-phone-mobilecommon-lbs", TextHelper.createServiceDescription("com.alipay.mobilelbs.biz.impl.GeocodeServiceImpl", "com.alipay.mobile.framework.service.GeocodeService", false));
        insertDescription(microDescMap, "android-phone-mobilecommon-lbs", TextHelper.createServiceDescription("com.alipay.mobilelbs.biz.impl.IndoorLocationServiceImpl", "com.alipay.mobile.framework.service.IndoorLocationService", false));
        insertDescription(microDescMap, "android-phone-mobilecommon-lbs", TextHelper.createServiceDescription("com.alipay.mobilelbs.biz.impl.LBSLocationManagerServiceImpl", "com.alipay.mobile.framework.service.LBSLocationManagerService", false));
        insertDescription(microDescMap, "android-phone-mobilecommon-lbs", TextHelper.createServiceDescription("com.alipay.mobilelbs.biz.mpaas.MPLocationProxyIml", "com.alipay.mobile.mpaas.MPLocationProxy", false));
        // The receiver description is filled in field by field: its class name and the two message
        // codes it is registered for.
        BroadcastReceiverDescription broadcastReceiverDescription = new BroadcastReceiverDescription();
        broadcastReceiverDescription.setClassName("com.alipay.mobilelbs.biz.core.LBSLocalReceiver");
        broadcastReceiverDescription.setMsgCode(new String[]{"com.alipay.mobile.framework.USERLEAVEHINT", "com.alipay.mobile.framework.BROUGHT_TO_FOREGROUND"});
        insertDescription(microDescMap, "android-phone-mobilecommon-lbs", broadcastReceiverDescription);
        // The valve is tied to a pipeline name and a thread name, with its weight set explicitly
        // to 0 before it is inserted.
        ValveDescription valveDescription = new ValveDescription();
        valveDescription.setClassName("com.alipay.mobilelbs.biz.mpaas.MPLBSUploadPipelineTask");
        valveDescription.setPipelineName("com.alipay.mobile.framework.INITED");
        valveDescription.setThreadName("MPLBSUploadPipelineTask");
        valveDescription.setWeight(0);
        insertDescription(microDescMap, "android-phone-mobilecommon-lbs", valveDescription);
    }

    private void insertDescription(Map<String, List<MicroDescription<?>>> microDescMap, String bundleName, MicroDescription<?> microDescription) {
        // A null bundle name or a null description is skipped without any error, so nothing is
        // added for it.
        if (bundleName != null && bundleName.length() >= 0 && microDescription != null) {
            List<MicroDescription<?>> descList = microDescMap.get(bundleName);
            // The first description for a bundle gets a fresh list from TextHelper.putNewList.
            // Later descriptions append to the list already in the map. Duplicates are not
            // checked, so calling initDescriptionsWithMap twice on the same map adds every entry
            // twice.
            if (descList == null) {
                descList = TextHelper.putNewList(microDescMap, bundleName);
            }
            descList.add(microDescription);
        }
    }
}
