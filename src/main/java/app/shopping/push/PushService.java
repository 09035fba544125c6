/*
 * Single instance that holds push binding state. setUserCode and setDeviceToken each store a value
 * and, once both are non-empty, post a BindTask to the main thread. The bind therefore happens
 * when the second value arrives and again on each later change. unbindUser posts the reverse call,
 * and setDeviceToken and broadcastPushMessage announce data through LocalBroadcastManager. context
 * is a public field read by both MPPush calls and is not assigned in this class.
 */
package app.shopping.push;

import alipay.yunpushcore.rpc.ResultPbPB;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mpaas.configservice.adapter.api.MPConfigService;
import com.mpaas.mps.adapter.api.MPPush;

import app.util.AppUtils2;
import app.shopping.h5.NebulaInitializer;
import app.push2.PushMessageListener;
import app.thread.MainThreadHandler;

/**
 * 推送消息业务类，将userCode和设备token绑定到推送服务
 */
public class PushService {

    public static class SharedHolder{
        /**
         * The lint warning is suppressed because the static singleton holds a Context field.
         */
        @SuppressLint("StaticFieldLeak")
        public final static PushService INSTANCE = new PushService();
    }

    /**
     * 存储接口需要的参数
     */
    public String userCode;
    public String deviceToken;

    public Context context;
    public PushMessageListener pushCallback;
    public NebulaInitializer nebulaInitializer = null;

    private PushService() {
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
        if (!TextUtils.isEmpty(this.deviceToken) && !TextUtils.isEmpty(this.userCode)){
            MainThreadHandler.post(new BindTask(this));
        }
    }

    /**
     * 绑定token到服务端
     */
    public void setDeviceToken(String deviceToken) {
        // The token is broadcast only when non-empty but stored even when empty, and an empty
        // stored token stops binds until a real one is set.
        if(!TextUtils.isEmpty(deviceToken)) {
            Intent deviceTokenIntent = new Intent("com.selbelia.comp.shopping.devicetoken");
            deviceTokenIntent.putExtra("deviceToken", deviceToken);
            // 发送token广播
            LocalBroadcastManager.getInstance(AppUtils2.getContext()).sendBroadcast(deviceTokenIntent);
        }

        this.deviceToken = deviceToken;
        if (TextUtils.isEmpty(this.deviceToken) || TextUtils.isEmpty(this.userCode)) {
            return;
        }
        MainThreadHandler.post(new BindTask(this));
    }

    /**
     * 解绑userCode
     */
    public void unbindUser() {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                // loadConfigImmediately(0L) runs on every unbind, even when nothing was bound.
                MPConfigService.getConfigService().loadConfigImmediately(0L);
                // Fields are read when the posted task runs, so values cleared before then skip
                // the unbind. userCode and deviceToken are not cleared afterwards.
                if (!TextUtils.isEmpty(deviceToken) && !TextUtils.isEmpty(userCode)) {
                    try {
                        ResultPbPB unbindResult = MPPush.unbind(context, userCode, deviceToken);
                        String resultStr = unbindResult.success ? "成功" : "错误：" + unbindResult.code;
                        String logMsg = "解除绑定 userCode " + userCode + " " + resultStr;
                    } catch (Exception e) {
                        e.printStackTrace();
                        String logErr = "解除绑定异常 userCode " + userCode + "，msg=" + e.getMessage();
                    }
                }
            }
        });
    }

    public void broadcastPushMessage(String alert) {
        // An empty or null alert sends no broadcast.
        if (TextUtils.isEmpty(alert)){
            return;
        }
        // 发送推送消息广播
        Intent deviceTokenIntent = new Intent("com.selbelia.comp.shopping.app.pushmsg");
        deviceTokenIntent.putExtra("pushMsg", alert);
        LocalBroadcastManager.getInstance(AppUtils2.getContext()).sendBroadcast(deviceTokenIntent);
    }
}
