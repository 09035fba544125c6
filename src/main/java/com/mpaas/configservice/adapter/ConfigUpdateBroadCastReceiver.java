/*
 * Reloads remote configuration whenever the framework broadcasts an activity resume, unless a
 * PBAutoLoadProxy is present and reports that auto-loading is off.
 */
package com.mpaas.configservice.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.mpaas.configservice.adapter.api.PBAutoLoadProxy;

import internal.proxy.base.api.ProxyFactory;

public class ConfigUpdateBroadCastReceiver
  extends BroadcastReceiver
{
  @Override
  public void onReceive(Context context, Intent intent)
  {
    if ("com.alipay.mobile.framework.ACTIVITY_RESUME".equals(intent.getAction()))
    {
      PBAutoLoadProxy proxy = ProxyFactory.findProxy(PBAutoLoadProxy.class, true);
      // A missing proxy counts as permission to load, so only an explicit false from needAutoLoad
      // skips the reload.
      if ((proxy != null) && (!proxy.needAutoLoad())) {
        return;
      }
      ConfigService configservice = (ConfigService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
      // If ConfigService is not registered, the broadcast is ignored.
      if (configservice != null) {
        configservice.loadConfig();
      }
    }
  }
}
