/*
 * Receives Huawei push SDK callbacks and logs each one. Only onToken does further work: it
 * forwards a non-empty token to UtilForProxy tagged as HUAWEI. Event and message callbacks call
 * the base class and otherwise only log.
 */
package com.alipay.pushsdk.thirdparty.huawei;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.pushsdk.data.PushOsType;
import com.alipay.pushsdk.util.log.LogUtil;
import com.alipay.pushsdk.v2.UtilForProxy;
import com.huawei.hms.support.api.push.PushReceiver;

/**
 * 华为推送消息Receiver,可获取到华为Token。
 */
public class HuaweiPushReceiver extends PushReceiver {
    /**
     * Every callback logs under the same tag, so the whole receiver shows up under one log filter.
     */
    private void logMessage(String msg)
    {
        LogUtil.d("mHMS.HuaweiPushReceiver", msg);
    }

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        super.onEvent(context, event, extras);
        // 没有什么用，也不传。
        logMessage("onEvent is called, but will do nothing.");
    }

    @Override
    public void onPushMsg(Context context, byte[] msg, String token) {
        super.onPushMsg(context, msg, token);

        // 没有什么用，也不传。
        logMessage("onPushMsg is called, but will do nothing.");
    }


    /**
     * The base class result is returned, so whether the message counts as handled is left to the
     * superclass.
     */
    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {

        logMessage("boolean onPushMsg is called, but will do nothing.");
        // 没有什么用，也不传。
        return super.onPushMsg(context, msg, bundle);
    }

    @Override
    public void onToken(Context context, String token) {
        // The base class runs first. A null or empty token is only logged, so no empty token is
        // ever reported upward.
        super.onToken(context, token);
        logMessage("onToken " + token);
        // 把Token向上通知
        if (!TextUtils.isEmpty(token)) {
            UtilForProxy.notifyTokenSuccess(context, token, PushOsType.HUAWEI);
        }
    }
}
