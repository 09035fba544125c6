/*
 * Adds one service description to the framework's description map under the rpc module's key; the
 * description pairs an implementation class name with the interface it serves.
 */
package com.alipay.android.phone.mobilesdk.rpc;

import com.alipay.mobile.framework.MetaInfoCfg;
import com.alipay.mobile.framework.MicroDescription;

import app.text.TextHelper;

import java.util.List;
import java.util.Map;

public class com_alipay_android_phone_mobilesdk_rpc_FrameworkMetaInfo extends MetaInfoCfg {
   private void insertDescription(Map<String, List<MicroDescription<?>>> map, String key, MicroDescription<?> description) {
      if (key != null && key.length() >= 0 && description != null) {
         List list = map.get(key);
         // Descriptions for a key build up in one list, so a list is created and stored only when
         // the key has none yet.
         if (null == list) {
            list = TextHelper.putNewList(map, key);
         }

         list.add(description);
      }

   }

   @Override
   public void initDescriptionsWithMap(Map<String, List<MicroDescription<?>>> map) {
      this.insertDescription(map, "com-alipay-android-phone-mobilesdk-rpc", TextHelper.createServiceDescription("com.mpaas.android.rpc.components.RpcInitServiceImpl", "com.mpaas.android.rpc.components.RpcInitService", false));
   }
}
