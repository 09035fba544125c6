// Stand-in for mPaaS push com.alipay.pushsdk.content.MPPushMsgServiceAdapter: the app's push
// service base. It takes the intents that MPPush (token) and the push link (messages) send:
// "<package>.push.action.REGISTRATION_ID" with extra push_adtoken (or push_thirdpartytoken and
// push_thirdchannel) and "<package>.push.action.MESSAGE_RECEIVED" with push_msgkey, push_msgdata
// and push_tag_clicked, and hands them to the callbacks below.
package com.alipay.pushsdk.content;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.pushsdk.data.MPPushMsg;
import com.alipay.pushsdk.data.PushOsType;
import com.alipay.pushsdk.rpc.net.ResultBean;

/**
 * Hands token and message intents to the callbacks, and a push_adtoken wins over a vendor channel
 * token; unlike mPaaS, which reports the vendor token to its server when shouldReportChannelToken
 * returns true and passes the answer to onChannelTokenReport, this stub never reports it, so
 * onChannelTokenReport is never called.
 */
public abstract class MPPushMsgServiceAdapter extends IntentService {
    public static final String TAG = "MPPushMsgService";
    public static final String ACTION_REGISTRATION_ID = ".push.action.REGISTRATION_ID";
    public static final String ACTION_MESSAGE_RECEIVED = ".push.action.MESSAGE_RECEIVED";

    public MPPushMsgServiceAdapter() {
        super(TAG);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        String pkg = getPackageName();
        if (TextUtils.equals(action, pkg + ACTION_REGISTRATION_ID)) {
            String token = intent.getStringExtra("push_adtoken");
            if (!TextUtils.isEmpty(token)) {
                onTokenReceive(token);
            } else {
                String channelToken = intent.getStringExtra("push_thirdpartytoken");
                PushOsType channel = PushOsType.create(intent.getIntExtra("push_thirdchannel", 0));
                if (!TextUtils.isEmpty(channelToken) && channel != null) {
                    onChannelTokenReceive(channelToken, channel);
                }
            }
        } else if (TextUtils.equals(action, pkg + ACTION_MESSAGE_RECEIVED)) {
            boolean clicked = intent.getBooleanExtra("push_tag_clicked", false);
            MPPushMsg msg = MPPushMsg.create(intent.getStringExtra("push_msgdata"),
                    intent.getStringExtra("push_msgkey"), clicked);
            if (clicked) {
                onChannelMessageClick(msg);
            } else if (!onMessageReceive(msg) && !msg.isSilent()) {
                LoggerFactory.getTraceLogger().info(TAG, "message left unshown: " + msg);
            }
        } else {
            LoggerFactory.getTraceLogger().warn(TAG, "unknown action: " + action);
        }
    }

    public void onTokenReceive(String token) {
        LoggerFactory.getTraceLogger().info(TAG, "token: " + token);
    }

    public void onChannelTokenReceive(String channelToken, PushOsType channel) {
        LoggerFactory.getTraceLogger().info(TAG, "channel token: " + channelToken + ", channel: " + channel);
    }

    public void onChannelTokenReport(ResultBean result) {
    }

    public boolean shouldReportChannelToken() {
        return false;
    }

    public boolean onMessageReceive(MPPushMsg msg) {
        return false;
    }

    public boolean onChannelMessageClick(MPPushMsg msg) {
        return false;
    }
}
