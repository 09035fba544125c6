/*
 * Broadcast receiver that registers the app with its IWXAPI instance on each broadcast; nothing
 * happens while wxApi has not been set.
 */
package com.selbelia.comp.moule.mpass.share.wxapi.uikit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class AppRegister extends BroadcastReceiver
{

    public IWXAPI wxApi;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (wxApi != null)
        {
            // 将该app注册到微信
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
    }
}
