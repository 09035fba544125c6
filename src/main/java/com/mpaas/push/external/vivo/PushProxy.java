/*
 * Exposes vivo push to the push SDK as an IExternalPushProxy of type VIVO. init starts
 * VivoPushManager's initialisation, and the RegisterInfo overload does the same. processMessage
 * turns an incoming Intent into a NotifierInfo, reading the payload from one of two extras in a
 * fixed order.
 */
package com.mpaas.push.external.vivo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alipay.pushsdk.RegisterInfo;
import com.alipay.pushsdk.data.NotifierInfo;
import com.alipay.pushsdk.data.PushOsType;
import com.alipay.pushsdk.util.log.LogUtil;
import com.alipay.pushsdk.v2.IExternalPushProxy;

public class PushProxy implements IExternalPushProxy {

    /** TAG */
    public static final String TAG = "mVIVO:PushProxy";

    /** VIVO 的消息字段 */
    public static final String VIVO_PUSH_MSG_KEY = "vivo_push_msg_key";


    /**
     * Second extra key, checked only when VIVO_PUSH_MSG_KEY is missing or empty.
     */
    public static final String VIVO_PUSH_MSG_KEY_NEW = "customize";

    @SuppressLint("StaticFieldLeak")
    public static PushProxy sProxy;

    public Context mContext;

    /**
     * Lazily creates one shared instance; the first caller's context is kept and contexts passed
     * later are ignored.
     */
    public static PushProxy get(Context context) {
        if (sProxy == null) {
            sProxy = new PushProxy(context);
        }
        return sProxy;
    }

    public PushProxy(Context context) {
        mContext = context;
    }

    @Override
    public PushOsType getType() {
        return PushOsType.VIVO;
    }

    @Override
    public void init() {
        VivoPushManager.getInstance(mContext).initPush();
    }

    @Override
    public void init(RegisterInfo registerInfo) {
        // The RegisterInfo is not used; initialisation is the same as the no-argument init.
        init();
    }


    @Override
    public NotifierInfo processMessage(Intent intent) {
        if (intent != null) {
            String value = intent.getStringExtra(VIVO_PUSH_MSG_KEY);

            // TextUtils.isEmpty treats null and "" alike, so an empty extra falls through to the
            // customize key just as a missing one does.
            if (TextUtils.isEmpty(value)) {
                LogUtil.d(TAG, "vivo message does not have " + VIVO_PUSH_MSG_KEY + " key. Stop here.");
                // 兼容VIVO的 customize 字段
                value = intent.getStringExtra(VIVO_PUSH_MSG_KEY_NEW);
                // If an intent carries only customize, its value is used; if it carries neither
                // key, null is returned and no NotifierInfo is built.
                if (TextUtils.isEmpty(value)) {
                    LogUtil.d(TAG, "vivo message does not have "+ VIVO_PUSH_MSG_KEY_NEW + " key. Stop here.");
                    return null;
                }
            }
            LogUtil.d(TAG, "receive message from vivo server " + value);
            NotifierInfo notifierInfo = NotifierInfo.create(value);
            return notifierInfo;
        } else {
            LogUtil.d(TAG, "vivo intent null. Stop here.");
        }
        return null;

    }


}
