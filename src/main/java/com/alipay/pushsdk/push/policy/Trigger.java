package com.alipay.pushsdk.push.policy;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.alipay.pushsdk.push.PushManager;
import com.alipay.pushsdk.push.PushSettingInfo;
import com.alipay.pushsdk.push.connection.PushCtrlConfiguration;
import com.alipay.pushsdk.util.NetworkHelper;
import com.alipay.pushsdk.util.log.LogUtil;

/**
 * Base for push triggers. Callers set the trigger code and track code and then call doExecute.
 * doExecute runs the subclass's onExecute only when a network is available and the notification
 * setting is on. The constructor copies the manager's last-connected time into
 * PushCtrlConfiguration, so subclasses that read the configuration see the value from construction
 * time. The track code only appears in log lines.
 */
public abstract class Trigger
{
  public String mTrigger;
  public String triggerTrackCode;
  public PushManager mPushManager;
  public Context mContext;

  public Trigger(PushManager mPushManager)
  {
    this.mPushManager = mPushManager;
    this.mContext = this.mPushManager.getContext();
    PushCtrlConfiguration.setLastConnectedTime(this.mPushManager.getLastConnectedTime());
  }

  /**
   * Returns null for a null or empty code and a label ending in a space for codes 0 to 3 and 10 to
   * 18. Codes "17" and "18" share the PROTECT label. Any other code is echoed, e.g. "5" gives
   * "TRIGER UNKNOW:5 ".
   */
  public static String getTriggerDesc(String trigger)
  {
    if (TextUtils.isEmpty(trigger))
      return null;
    if ("0".equals(trigger))
      return "TRIGER_SERVICE_OPEN 0 ";
    if ("1".equals(trigger))
      return "TRIGER_SERVICE_SETUSER 1 ";
    if ("2".equals(trigger))
      return "TRIGER_SERVICE_SETTING 2 ";
    if ("3".equals(trigger))
      return "TRIGER_SERVICE_DELUSER 3 ";
    if ("10".equals(trigger))
      return "TRIGER_SERVICE_RESTART 10 ";
    if ("11".equals(trigger))
      return "TRIGER_SERVICE_BOOT 11 ";
    if ("12".equals(trigger))
      return "TRIGER_SERVICE_POWER 12 ";
    if ("13".equals(trigger))
      return "TRIGER_SERVICE_PRESENT 13 ";
    if ("14".equals(trigger))
      return "TRIGER_SERVICE_NETSTATE 14 ";
    if ("15".equals(trigger))
      return "TRIGER_SERVICE_SCREEN 15 ";
    if ("16".equals(trigger))
      return "TRIGER_SERVICE_SELFCHECK 16 ";
    if ("17".equals(trigger))
      return "TRIGER_SERVICE_PROTECT 17 ";
    if ("18".equals(trigger))
      return "TRIGER_SERVICE_PROTECT 18 ";
    return "TRIGER UNKNOW:" + trigger + " ";
  }

  public boolean checkNetworkState()
  {
    // "connectivity" is the Context.CONNECTIVITY_SERVICE name. With no active network the result
    // stays false and NetworkHelper is not asked. Otherwise the helper's answer is returned and
    // the NetworkInfo fields are only logged.
    NetworkInfo activeNetworkInfo = ((ConnectivityManager)this.mContext.getSystemService("connectivity")).getActiveNetworkInfo();
    boolean networkAvailable = false;
    if (activeNetworkInfo != null)
    {
      networkAvailable = NetworkHelper.isNetworkAvailable(this.mContext);
      StringBuilder builder = new StringBuilder().append("Network_Type=").append(activeNetworkInfo.getTypeName()).append(", Network_State = ").append(activeNetworkInfo.getState()).append(", net=").append(networkAvailable).append(", isconnected=").append(activeNetworkInfo.isConnected());
      LogUtil.d(builder.toString());
    }
    return networkAvailable;
  }

  /**
   * Reads the user's notification switch from PushSettingInfo.
   */
  public boolean checkSettingState()
  {
    return new PushSettingInfo(this.mContext).getNotifyState();
  }

  public boolean checkState()
  {
    boolean networkState = checkNetworkState();
    boolean settingState;
    boolean state;
    // the push setting is only read when a network is available
    if (!networkState)
    {
      state = false;
      // True here only keeps the log from reporting the setting as off when it was never read; the
      // returned state is still false.
      settingState = true;
    }
    else
    {
      settingState = checkSettingState();
      state = settingState;
    }
    LogUtil.d("networkState:" + networkState + " settingState:" + settingState + " checkState is " + state);
    return state;
  }

  /**
   * Entry point for running a trigger; skipping onExecute is only logged and not reported to the
   * caller.
   */
  public void doExecute()
  {
    if (checkState())
    {
      onExecute();
      LogUtil.d("pushtrack:" + this.triggerTrackCode + " done");
      return;
    }
    LogUtil.d("no net or push setting close wont execute pushtrack:" + this.triggerTrackCode + " done");
  }

  /**
   * Trigger code string, compared by SysTriggerEvent against "17".
   */
  public String getTrigger()
  {
    return this.mTrigger;
  }

  public abstract void onExecute();

  public void setTrigger(String mTrigger)
  {
    this.mTrigger = mTrigger;
  }
}
