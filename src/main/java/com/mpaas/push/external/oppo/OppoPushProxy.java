/*
 * Adapts OPPO push to the IExternalPushProxy contract. init takes the app key and secret from a
 * RegisterInfo or from manifest meta-data and hands them to the OppoPushManager singleton, which
 * performs the registration. When an OPPO entry is present in the RegisterInfo, notification
 * channels are then created from it. processMessage extracts the business data and the message key
 * from an Intent into a NotifierInfo.
 */
package com.mpaas.push.external.oppo;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.alipay.pushsdk.RegisterInfo;
import com.alipay.pushsdk.data.NotifierInfo;
import com.alipay.pushsdk.data.PushOsType;
import com.alipay.pushsdk.util.PushUtil;
import com.alipay.pushsdk.util.log.LogUtil;
import com.alipay.pushsdk.v2.IExternalPushProxy;

/**
 * OPPO 推送，实现 IExternalPushProxy 接口
 */
public final class OppoPushProxy implements IExternalPushProxy {

    private static final String TAG = "mOPPO:PushProxy";
    @SuppressLint("StaticFieldLeak")
    public static OppoPushProxy instance;
    public Context context;

    public OppoPushProxy(Context context) {
        this.context = context;
    }

    /**
     * There is no synchronization and no null check here; the first Context is kept and passed on
     * to OppoPushManager, which stores its application context.
     */
    public static OppoPushProxy getInstance(Context context) {
        if (instance == null) {
            instance = new OppoPushProxy(context);
        }
        return instance;
    }


    @Override
    public PushOsType getType() {
        return PushOsType.OPPO;
    }

    @Override
    public void init() {
        // The values are passed on as read, without trimming or null checks.
        String oppoAppKey = PushUtil.getMetaData(context, "com.oppo.push.app_key");
        String oppoAppSecret = PushUtil.getMetaData(context, "com.oppo.push.app_secret");
        OppoPushManager.getInstance(context).register(oppoAppKey, oppoAppSecret);
    }

    @Override
    public void init(RegisterInfo registerInfo) {
        if (registerInfo == null) {
            // With no RegisterInfo, the manifest path is used and no channels are created.
            init();
            return;
        }
        //获取适配渠道的通讯类
        OppoRegisterInfo oppoRegisterInfo = null;
        if (registerInfo.getPushRegisterInfos() != null) {
            // Index 2 is the same number OppoRegisterInfo.getType returns; the entry must be an
            // OppoRegisterInfo, or the cast throws ClassCastException.
            oppoRegisterInfo = (OppoRegisterInfo) registerInfo.getPushRegisterInfos().get(2);
        }
        String oppoAppKey = registerInfo.getOppo_appKey();
        String oppoAppSecret = registerInfo.getOppo_app_secret();
        // If either the key or the secret is missing from RegisterInfo, both are taken from
        // meta-data, so the pair never mixes two sources.
        if(registerInfo.getOppo_appKey() == null || registerInfo.getOppo_app_secret() == null){
            oppoAppKey = PushUtil.getMetaData(context, "com.oppo.push.app_key");
            oppoAppSecret = PushUtil.getMetaData(context, "com.oppo.push.app_secret");
        }
        OppoPushManager.getInstance(context).register(oppoAppKey, oppoAppSecret);
        // Runs after registration is requested, whether or not OppoPushManager accepted that
        // request.
        createChannels(oppoRegisterInfo);
    }

    @Override
    public NotifierInfo processMessage(Intent intent) {
        if (intent == null) {
            LogUtil.d(TAG, "intent null. Stop here.");
            return null;
        }
        //获取业务数据
        String bData = intent.getStringExtra("bData");
        String mKey = intent.getStringExtra("k");
        // Both extras must be non-empty; bData becomes the message data and k becomes the message
        // key.
        if (TextUtils.isEmpty(bData) || TextUtils.isEmpty(mKey)) {
            LogUtil.d(TAG, "message does not have bData or k key. Stop here.");
            return null;
        }

        LogUtil.d(TAG, "parsed message " + mKey);
        NotifierInfo notifierInfo = new NotifierInfo();
        notifierInfo.setMsgKey(mKey);
        notifierInfo.setMsgData(bData);
        return notifierInfo;
    }

    /**
     * 创建OPPO渠道号
     *
     * @param oppoRegisterInfo OPPO注册信息
     */
    private void createChannels(OppoRegisterInfo oppoRegisterInfo) {
        if (oppoRegisterInfo == null) {
            return;
        }
        // 是否需要创建渠道
        if (!oppoRegisterInfo.isNeedCreateOppoChannel() || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        if (oppoRegisterInfo.getChannels() == null) {
            return;
        }
        LogUtil.d(TAG, "channels size:" + oppoRegisterInfo.getChannels().size());
        // These are the fallback id, name and description. The variables are not reset inside the
        // loop, so an empty field in a later channel reuses the previous channel's value. Example:
        // if the first channel has id a and the second has an empty id, the second channel is
        // created with id a as well.
        String appName = "mpaas_oppo_channel";
        String appKey = "oppo渠道";
        String desc = "mpaas_oppo渠道";
        for (OppoRegisterChannel oppoRegisterChannel : oppoRegisterInfo.getChannels()) {
            if (!TextUtils.isEmpty(oppoRegisterChannel.getChannelId())) {
                appName = oppoRegisterChannel.getChannelId();
            }
            if (!TextUtils.isEmpty(oppoRegisterChannel.getChannelName())) {
                appKey = oppoRegisterChannel.getChannelName();
            }
            if (!TextUtils.isEmpty(oppoRegisterChannel.getChannelDes())) {
                desc = oppoRegisterChannel.getChannelDes();
            }
            NotificationChannel channel = new NotificationChannel(appName, appKey, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(desc);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }
}
