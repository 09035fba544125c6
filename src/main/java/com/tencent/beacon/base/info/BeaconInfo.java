/*
 * Holds process-wide SDK identity and runtime settings in one lazily created shared instance:
 * platform and SDK ids, gate address, server time offset, channel, user and app keys, and the
 * Context. setGlobalContext must run before isNewSDKVersion can do real work; until then that
 * method returns false. isNewSDKVersion compares the fixed version string with one stored per
 * process and caches the answer in the instance. Some accessors lock on the instance while others
 * read and write fields directly.
 */
package com.tencent.beacon.base.info;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.beacon.a.c.a;
import com.tencent.beacon.base.util.CoreUtils;
import com.tencent.beacon.base.util.ELog;
import com.tencent.beacon.module.BeaconModule;
import com.tencent.beacon.module.ModuleName;

public class BeaconInfo {
  /**
   * Volatile so that the double-checked locking in getInstance hands other threads a fully
   * constructed object.
   */
  public static volatile BeaconInfo mInstance = null;
  public byte platformId;
  public String sdkId;
  public String sdkVersion;
  public String gateIP;

  public boolean enableQmsp; // 是否启用QMSP

  public long serverTimeGap; // 服务器时间差
  public Context mContext;

  public String channelID;
  public String userID;
  public String mainAppKey;
  public String omgID;
  public String isQmspAlive;
  public Boolean isNewSDKVersion;

  /**
   * The unlocked check skips the lock once the instance exists; the second check inside the lock
   * stops two racing threads from each building one.
   */
  public static BeaconInfo getInstance() {
    if (mInstance == null) {
      synchronized (BeaconInfo.class) {
        if (mInstance == null) {
          mInstance = new BeaconInfo();
        }
      }
    }
    return mInstance;
  }

  /**
   * Text fields start as empty strings, not null, and gateIP starts as "unknown"; a null
   * isNewSDKVersion means the answer is not yet computed.
   */
  public BeaconInfo() {
    this.platformId = 1;
    this.sdkVersion = "";
    this.sdkId = "beacon";
    this.channelID = "";
    this.userID = "";
    this.isNewSDKVersion = null;
    this.mainAppKey = "";
    this.omgID = "";
    this.isQmspAlive = "";
    this.gateIP = "unknown";
    this.enableQmsp = true;
  }

  public synchronized byte getPlatformId() {
    return platformId;
  }

  public synchronized String getSdkId() {
    return sdkId;
  }

  public String getSdkVersion() {
    return "V2.2.3-external";
  }

  public synchronized String getGateIP() {
    return gateIP;
  }

  public synchronized long getServerTimeGap() {
    return serverTimeGap;
  }

  public synchronized Context getGlobalContext() {
    return mContext;
  }

  public String getChannelID() {
    return channelID;
  }

  public String getUserID() {
    return userID;
  }

  public String getOmgID() {
    return omgID;
  }

  public boolean isEnableQmsp() {
    return enableQmsp;
  }

  public void setEnableQmsp(boolean enableQmsp) {
    this.enableQmsp = enableQmsp;
  }

  public void setChannelID(String channelID) {
    this.channelID = channelID;
  }

  public void setUserID(String userID) {
    this.userID = userID;
  }

  public void setGateIP(String gateIP) {
    this.gateIP = gateIP;
  }

  /**
   * With no context it returns false without caching, so a call after setGlobalContext still
   * computes the answer.
   */
  public synchronized boolean isNewSDKVersion() {
    if (mContext == null) {
      return false;
    }
    if (this.isNewSDKVersion != null) {
      return this.isNewSDKVersion;
    }
    String nowVersion = getSdkVersion();
    a preferences =
        a.a();
    // the last recorded SDK version is stored per process
    String key = AppInfo.getCurrentProcessName(mContext) + "_SDKVER_DENGTA";
    String preVersion = preferences.getString(key, "");
    // An empty stored value, as on a first run, counts as a new version; a stored
    // "V2.2.3-external" equal to the current string gives false.
    if (!TextUtils.isEmpty(preVersion) && nowVersion.equals(preVersion)) {
      this.isNewSDKVersion = false;
    } else {
      this.isNewSDKVersion = true;
      SharedPreferences.Editor editor = preferences.edit();
      // If the write is skipped, a fresh instance finds the old value and reports a new version
      // again.
      if (CoreUtils.isSPEditorNotNull(editor)) {
        editor.putString(key, nowVersion).apply();
      }
    }
    ELog.debug("[core] isNewSDKVersion: %s", this.isNewSDKVersion);
    return this.isNewSDKVersion;
  }

  @NonNull
  public String getMainAppKey() {
    return mainAppKey;
  }

  public void setMainAppKey(String mainAppKey) {
    this.mainAppKey = mainAppKey;
  }

  /**
   * Null or empty input is ignored, keeping the previous id.
   */
  public void setOmgID(String omgID) {
    if (!TextUtils.isEmpty(omgID)) {
      this.omgID = omgID;
    }
  }

  public void setIsQmspAlive(String isQmspAlive) {
    this.isQmspAlive = isQmspAlive;
  }

  public String getIsQmspAlive() {
    return isQmspAlive;
  }

  /**
   * Only the first context is kept and later calls do nothing; the application context is
   * preferred, and a null context throws while none is stored.
   */
  public synchronized void setGlobalContext(Context context) {
    if (mContext == null) {
      mContext = context.getApplicationContext();
      if (mContext == null) {
        mContext = context;
      }
    }
  }

  public synchronized void setServerTimeGap(long serverTimeGap) {
    this.serverTimeGap = serverTimeGap;
  }

  public BeaconModule getModule(ModuleName name) {
    return BeaconModule.a_3.get(name);
  }
}
