/*
 * Decides what a system event does to the push connection. If no create time is recorded, it
 * connects directly. A live connection gets a heartbeat. Otherwise it starts a reconnection
 * thread: always for trigger "17", after clearing both stored last-connected times and the
 * reconnection wait, and for other triggers only when the reconnection wait control is negative.
 * The lost time and formatted timestamps feed the log only.
 */
package com.alipay.pushsdk.push.policy;

import com.alipay.pushsdk.push.PushManager;
import com.alipay.pushsdk.push.ReconnectionTask;
import com.alipay.pushsdk.push.connection.PushCtrlConfiguration;
import com.alipay.pushsdk.util.TimeUtils;
import com.alipay.pushsdk.util.log.LogUtil;

public class SysTriggerEvent extends Trigger
{
  public SysTriggerEvent(PushManager manager)
  {
    super(manager);
  }

  @Override
  public void onExecute()
  {
    long createConnectTime = this.mPushManager.getCreateConnectTime();
    long lastConnectedTime = PushCtrlConfiguration.getLastConnectedTime();
    long lostTime = System.currentTimeMillis() - lastConnectedTime;
    StringBuilder builder = new StringBuilder().append("sysTriggerEvent_onExecute isConnected=").append(this.mPushManager.isConnected()).append(", lostedTime=").append(lostTime).append(", lastConnectedTime=").append(TimeUtils.timeLong2Date(lastConnectedTime)).append(", lastCreateConnectTime=").append(TimeUtils.timeLong2Date(createConnectTime));
    LogUtil.d(builder.toString());
    // A create time of zero is taken as no connection ever created, so this path connects directly
    // rather than reconnecting.
    if (createConnectTime == 0L)
    {
      LogUtil.d("start connect SysTriggerEvent pushtrack:" + this.triggerTrackCode);
      this.mPushManager.connect();
      return;
    }
    if (this.mPushManager.isConnected())
    {
      LogUtil.d("submit heartbeat SysTriggerEvent pushtrack:" + this.triggerTrackCode);
      this.mPushManager.submitHeartBeatTask();
      return;
    }
    // "17" is the protect trigger: always reconnect with a reset waiting time
    if ("17".equals(getTrigger()))
    {
      LogUtil.d("start reconnect SysTriggerEvent pushtrack:" + this.triggerTrackCode);
      // The manager's copy and the PushCtrlConfiguration copy are both zeroed so they agree, since
      // the Trigger constructor copies the manager's value into the configuration.
      this.mPushManager.setLastConnectedTime(0L);
      PushCtrlConfiguration.setLastConnectedTime(0L);
      ReconnectionTask.resetWaitingTime();
      this.mPushManager.startReconnectionThread();
      return;
    }
    LogUtil.d("no connect SysTriggerEvent pushtrack:" + this.triggerTrackCode);
    // A waiting control of zero or more returns here without starting anything; only a negative
    // value starts a reconnection thread.
    if (ReconnectionTask.getWaitingCtrl() >= 0)
      return;
    LogUtil.d("start reconnect SysTriggerEvent pushtrack:" + this.triggerTrackCode);
    this.mPushManager.startReconnectionThread();
  }
}
