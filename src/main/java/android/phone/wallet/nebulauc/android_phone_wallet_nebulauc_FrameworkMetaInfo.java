/*
 * Registers a single service description for the nebulauc bundle. It pairs an implementation class
 * name with its interface name and passes the pair to insertDescription, which appends it to the
 * map's list for that bundle key.
 */
package android.phone.wallet.nebulauc;

import com.alipay.mobile.framework.MetaInfoCfg;
import com.alipay.mobile.framework.MicroDescription;

import app.text.TextHelper;

import java.util.List;
import java.util.Map;

public class android_phone_wallet_nebulauc_FrameworkMetaInfo extends MetaInfoCfg {

    @Override // com.alipay.mobile.framework.MetaInfoCfg
    public void initDescriptionsWithMap(Map<String, List<MicroDescription<?>>> microDescMap) {
        insertDescription(microDescMap, "android-phone-wallet-nebulauc", TextHelper.createServiceDescription("com.alipay.mobile.nebulauc.impl.UcServiceImpl", "com.alipay.mobile.h5container.service.UcService", false));
    }

    private void insertDescription(Map<String, List<MicroDescription<?>>> microDescMap, String bundleName, MicroDescription<?> microDescription) {
        // A null bundle name or a null description is dropped silently instead of being inserted.
        if (bundleName != null && bundleName.length() >= 0 && microDescription != null) {
            List<MicroDescription<?>> descList = microDescMap.get(bundleName);
            // A new list is created only when the key has none yet. Otherwise the existing list is
            // reused, so descriptions already stored under the same key are kept.
            if (descList == null) {
                descList = TextHelper.putNewList(microDescMap, bundleName);
            }
            descList.add(microDescription);
        }
    }
}
