/*
 * Adapts Xiaomi push to the IExternalPushProxy contract. A lazily created singleton keeps the
 * first Context it was given. init registers with MiPushClient using the id and key from a
 * RegisterInfo or, failing that, from manifest meta-data. processMessage turns an incoming Intent
 * into a NotifierInfo through XiaoMiMsgAdapter.
 */
package com.mpaas.push.external.mi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.alipay.pushsdk.RegisterInfo;
import com.alipay.pushsdk.data.NotifierInfo;
import com.alipay.pushsdk.data.PushOsType;
import com.alipay.pushsdk.util.PushUtil;
import com.alipay.pushsdk.util.log.LogUtil;
import com.alipay.pushsdk.v2.IExternalPushProxy;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * 小米推送，实现 IExternalPushProxy 接口
 */
public final class MiPushProxy implements IExternalPushProxy {

    private static final String TAG = "mMi:MiPushProxy";
    @SuppressLint("StaticFieldLeak")
    public static MiPushProxy instance;
    public Context context;

    public MiPushProxy(Context context) {
        this.context = context;
    }

    public static MiPushProxy getInstance(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context cannot be null.");
        }
        // This is not synchronized, and later calls ignore their Context and return the instance
        // built with the first one.
        if (instance == null) {
            instance = new MiPushProxy(context);
        }
        return instance;
    }

    @Override
    public final PushOsType getType() {
        return PushOsType.XIAOMI;
    }

    @Override
    public final void init() {
        try {
            // Any exception thrown while reading or trimming the values, or while registering, is
            // only logged, and then no registration happens.
            String mi_appId = PushUtil.getMetaData(context, "xiaomi_appid").trim();
            String mi_appKey = PushUtil.getMetaData(context, "xiaomi_appkey").trim();
            //注册小米推送
            MiPushClient.registerPush(context, mi_appId, mi_appKey);
        } catch (Exception e) {
            LogUtil.d(TAG, "Exception init: " + e);
        }
    }

    @Override
    public final void init(RegisterInfo registerInfo) {
        // RegisterInfo is used only when both the id and the key are present; otherwise both come
        // from manifest meta-data through init().
        if(registerInfo != null && registerInfo.getXiaomi_appId() != null && registerInfo.getXiaomi_appKey() != null){
            MiPushClient.registerPush(context, registerInfo.getXiaomi_appId().trim(),
                    registerInfo.getXiaomi_appKey().trim());
            LogUtil.d(TAG, "xiaomi register new");
        }else{
            init();
            LogUtil.d(TAG, "xiaomi register old");
        }
    }


    @Override
    public final NotifierInfo processMessage(Intent intent) {
        NotifierInfo info = XiaoMiMsgAdapter.parseNotifierInfo(intent);
        // parseNotifierInfo returns null only when reading the message fails; a JSON error in the
        // content yields an empty NotifierInfo instead, and that is passed on.
        if(info == null){
            return null;
        }
        LogUtil.d(TAG, "processMessage "+ info.toString());
        return info;
    }
}
