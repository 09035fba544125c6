/*
 * Handles a restart. It connects directly when the front policy is on or the always-control flag
 * is set, and otherwise leaves it to the reconnection thread.
 */
package com.alipay.pushsdk.push.policy;

import com.alipay.pushsdk.push.PushManager;
import com.alipay.pushsdk.push.connection.PushCtrlConfiguration;
import com.alipay.pushsdk.util.log.LogUtil;

public class SysTriggerRestart extends Trigger
{
  public SysTriggerRestart(PushManager manager)
  {
    super(manager);
  }

  @Override
  public void onExecute()
  {
    if (!this.mPushManager.isFrontPolicy() && !PushCtrlConfiguration.getAlwaysCtrlFlag())
    {
      this.mPushManager.startReconnectionThread();
      LogUtil.d("usertrigger onExecute push reconnect pushtrack:" + this.triggerTrackCode);
      return;
    }
    this.mPushManager.connect();
    LogUtil.d("usertrigger onExecute push connect pushtrack:" + this.triggerTrackCode);
  }
}
