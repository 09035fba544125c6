/*
 * Reads the notification-bar display switch stored under "setting_notify_state" in
 * PushPreferences.
 */
package com.alipay.pushsdk.push;

import android.content.Context;

import com.alipay.pushsdk.util.PushPreferences;

/**
 * 设置页面设置信息
 */
public class PushSettingInfo {

    public Context mContext;

    public PushSettingInfo(Context context){
        mContext = context;
    }

    /**
     * 获取是否在通知栏显示状态
     */
    public boolean getNotifyState() {
        PushPreferences preferencesUtils = PushPreferences.getInstance(mContext);
        String state = preferencesUtils.getString("setting_notify_state");
        // Unset or empty means true; any stored value other than exactly "true" means false.
        if (state != null && state.length() > 0) {
            return "true".equals(state) ? true : false;
        } else {
            return true;
        }
    }

}
