/*
 * Handles push messages and tokens from the push SDK. Silent messages pass their params to
 * PushService as a broadcast, and other messages become a notification through PushNotifier.
 * Received device tokens are stored in PushService. The channel callbacks only defer to the
 * adapter.
 */
package com.selbelia.comp.moule.mpass.push;

import android.text.TextUtils;

import com.alipay.pushsdk.content.MPPushMsgServiceAdapter;
import com.alipay.pushsdk.data.MPPushMsg;
import com.alipay.pushsdk.data.PushOsType;
import com.alipay.pushsdk.rpc.net.ResultBean;

import app.shopping.push.PushService;
import app.push2.PushNotifier;

public class PushMessageService extends MPPushMsgServiceAdapter
{
    @Override
    public boolean onMessageReceive(MPPushMsg mpPushMsg)
    {
        try
        {
            // A silent message with null or empty params is dropped without any broadcast.
            if (mpPushMsg.isSilent())
            {
                if (!TextUtils.isEmpty(mpPushMsg.getParams()))
                {
                    PushService.SharedHolder.INSTANCE.broadcastPushMessage(mpPushMsg.getParams());
                }
            } else
            {
                PushNotifier.showNotification(mpPushMsg);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        // Returns true even when handling threw, since the exception is only printed.
        return true;
    }

    @Override
    public void onTokenReceive(String s)
    {
        super.onTokenReceive(s);
        try
        {
            // Stored after the adapter's own handling; a failure here is printed and not rethrown.
            PushService.SharedHolder.INSTANCE.setDeviceToken(s);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onChannelMessageClick(MPPushMsg mpPushMsg)
    {
        return super.onChannelMessageClick(mpPushMsg);
    }

    @Override
    public void onChannelTokenReceive(String s, PushOsType pushOsType)
    {
        super.onChannelTokenReceive(s, pushOsType);
    }

    @Override
    public void onChannelTokenReport(ResultBean resultBean)
    {
        super.onChannelTokenReport(resultBean);
    }

    @Override
    public boolean shouldReportChannelToken()
    {
        return super.shouldReportChannelToken();
    }
}
