/*
 * Handles a network change. A live connection is kept with a heartbeat. Otherwise it records the
 * current time as the connection create time, resets the reconnection wait and starts a
 * reconnection thread, so the retry does not carry over the previous wait.
 */
package com.alipay.pushsdk.push.policy;

import com.alipay.pushsdk.push.PushManager;
import com.alipay.pushsdk.push.connection.PushCtrlConfiguration;
import com.alipay.pushsdk.util.TimeUtils;
import com.alipay.pushsdk.util.log.LogUtil;

public class SysTriggerNetChange extends Trigger
{
  public SysTriggerNetChange(PushManager manager)
  {
    super(manager);
  }

  @Override
  public void onExecute()
  {
    long lastConnectedTime = PushCtrlConfiguration.getLastConnectedTime();
    long lostTime = System.currentTimeMillis() - lastConnectedTime;
    LogUtil.d("netTriggerEvent_onExecute lostedTime=" + lostTime + ", isConnected=" + this.mPushManager.isConnected() + ", lastConnectedTime=" + TimeUtils.timeLong2Date(lastConnectedTime) + " pushtrack" + this.triggerTrackCode);
    if (this.mPushManager.isConnected())
    {
      LogUtil.d("submit heartbeat SysTriggerNetChange pushtrack" + this.triggerTrackCode);
      this.mPushManager.submitHeartBeatTask();
      return;
    }
    LogUtil.d("start reconnect SysTriggerNetChange pushtrack" + this.triggerTrackCode);
    // The create time becomes non-zero here, which is the value SysTriggerEvent tests before
    // choosing a direct connect.
    this.mPushManager.setCreateConnectTime(System.currentTimeMillis());
    this.mPushManager.resetWaitingTime();
    this.mPushManager.startReconnectionThread();
  }
}
