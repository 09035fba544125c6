/*
 * Helpers that external channel proxies call to hand results to the app's own push service: a
 * third-party token with its channel type, or a received message with its key, data and click
 * flag. Each result is packed into an Intent limited to the app's package by setPackage and a
 * category, then sent through OreoServiceUnlimited.startService.
 */
package com.alipay.pushsdk.v2;

import android.content.Context;
import android.content.Intent;

import com.alipay.pushsdk.content.OreoServiceUnlimited;
import com.alipay.pushsdk.data.NotifierInfo;
import com.alipay.pushsdk.data.PushOsType;
import com.alipay.pushsdk.util.log.LogUtil;

/**
 * 实现代理的外部通道底层之间的工具类，方便代理类的实现。
 */
public class UtilForProxy {

    /**
     * 向SDK通知第三方通道的注册token
     */
    public static void notifyTokenSuccess(Context context, String token, PushOsType type) {
        String packageName = context.getPackageName();
        // Same action as InternalUtil.notifyRegistrationToken; only the extras differ,
        // "push_thirdpartytoken" and "push_thirdchannel" here versus "push_adtoken" there.
        String actionName = packageName + ".push.action.REGISTRATION_ID";
        Intent monitorInfo = new Intent(actionName);
        monitorInfo.setPackage(packageName);
        monitorInfo.putExtra("push_thirdpartytoken", token);
        // type must not be null, since its value() is read here.
        monitorInfo.putExtra("push_thirdchannel", type.value());
        monitorInfo.addCategory(packageName);
        // 所有的推送消息统一走service交付
        LogUtil.d(token + " register id delivered to service " + token);
        OreoServiceUnlimited.startService(context, monitorInfo);
    }

    /**
     * 向系统通知注册失败的信息。目前不做任何处理。
     */
    public static void notifyTokenRegistrationFailure(Context context, PushOsType type) {
        // EMPTY
    }

    /**
     * 向系统通知收到一条的消息。
     *
     * @param isClicked 当前消息是否应该表达为一个点击事件
     */
    public static void notifyProxyMessage(Context context, NotifierInfo notifyInfo, boolean isClicked) {
        String actionName = context.getPackageName() + ".push.action.MESSAGE_RECEIVED";
        Intent monitorInfo = new Intent();
        monitorInfo.setAction(actionName);
        monitorInfo.setPackage(context.getPackageName());
        monitorInfo.addCategory(context.getPackageName());
        monitorInfo.putExtra("push_msgkey", notifyInfo.getMsgKey());
        monitorInfo.putExtra("push_msgdata", notifyInfo.getMsgData());
        monitorInfo.putExtra("push_tag_clicked", isClicked);
        
        // 所有的推送消息统一走service交付
        OreoServiceUnlimited.startService(context, monitorInfo);
    }

}
