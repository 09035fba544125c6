/*
 * Registers ConfigUpdateBroadCastReceiver for the activity-resume message. initDescriptionsWithMap
 * builds one broadcast receiver description and appends it to the caller's map under the name
 * com-mpaas-configservice-adapter. That map groups descriptions by bundle name.
 */
package com.mpaas.configservice.adapter;

import com.alipay.mobile.framework.MetaInfoCfg;
import com.alipay.mobile.framework.MicroDescription;
import com.alipay.mobile.framework.msg.BroadcastReceiverDescription;

import app.text.TextHelper;

import java.util.List;
import java.util.Map;

public class com_mpaas_configservice_adapter_FrameworkMetaInfo
  extends MetaInfoCfg
{
  private void insertDescription(Map<String, List<MicroDescription<?>>> descriptionMap, String appName, MicroDescription<?> description)
  {
    // Null names or descriptions are skipped without error.
    if ((appName != null) && (appName.length() >= 0) && (description != null))
    {
      List<MicroDescription<?>> descriptions = descriptionMap.get(appName);
      if (descriptions == null) {
        // The first description for a name gets a fresh list through TextHelper.putNewList; later
        // descriptions append to that same list.
        descriptions = TextHelper.putNewList(descriptionMap, appName);
      }
      descriptions.add(description);
    }
  }

  @Override
  public void initDescriptionsWithMap(Map<String, List<MicroDescription<?>>> descriptionMap)
  {
    BroadcastReceiverDescription description = new BroadcastReceiverDescription();
    description.setClassName("com.mpaas.configservice.adapter.ConfigUpdateBroadCastReceiver");
    description.setMsgCode(new String[] { "com.alipay.mobile.framework.ACTIVITY_RESUME" });

    insertDescription(descriptionMap, "com-mpaas-configservice-adapter", description);
  }
}
