/*
 * Broadcast receiver that registers an app ID with the WeChat open SDK on each broadcast it
 * receives, but only once an API handle has been set.
 */
package com.selbelia.comp.module.login.wxapi.uikit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.shop.analytics.UserTracker;

/**
 * 微信注册appid
 */

public class AppRegister extends BroadcastReceiver {

    /**
     * Public and never assigned inside this class; while it is null, onReceive does nothing.
     */
    public IWXAPI wxApi;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (null != wxApi) {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
    }
}
