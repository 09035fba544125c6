/*
 * Sends the device's registration token to the app's own push service as an Intent whose action is
 * the package name plus ".push.action.REGISTRATION_ID", with the token under "push_adtoken" and
 * the package as both target and category.
 */
package com.alipay.pushsdk.v2;

import android.content.Context;
import android.content.Intent;

import com.alipay.pushsdk.content.OreoServiceUnlimited;

/**
 * 新推送内部实现相关的工具类
 */
public class InternalUtil {

    /**
     * 使用Intent向SDK通知已经获得了token。
     */
    public static void notifyRegistrationToken(Context context, String userToken) {
        String packageName = context.getPackageName();
        String actionName = packageName + ".push.action.REGISTRATION_ID";
        Intent intent = new Intent(actionName);
        intent.setPackage(packageName);
        intent.putExtra("push_adtoken", userToken);
        intent.addCategory(packageName);
        // 通过service交付
        OreoServiceUnlimited.startService(context, intent);
    }

}
