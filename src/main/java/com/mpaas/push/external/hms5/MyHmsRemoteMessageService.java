/*
 * Base intent service that unpacks HMS remote messages forwarded by HmsMessagingService. Each
 * intent is checked for the package-scoped HMS_REMOTE_MESSAGE_RECEIVED action. When it matches,
 * the RemoteMessage stored under HMS_REMOTE_MSG_KEY is handed to the abstract
 * onHandleRemoteMessageReceive, which the app's subclass implements. Intents with any other action
 * are logged and dropped.
 */
package com.mpaas.push.external.hms5;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alipay.pushsdk.content.OreoServiceUnlimitedIntentService;
import com.alipay.pushsdk.util.log.LogUtil;
import com.huawei.hms.push.RemoteMessage;

/**
 * intentService to receive remote message
 */
public abstract class MyHmsRemoteMessageService extends OreoServiceUnlimitedIntentService {
    /**
     * Extra key shared with HmsMessagingService, which writes the message under it.
     */
    public static final String HMS_REMOTE_MSG_KEY = "HMS_REMOTE_MSG_KEY";

    public MyHmsRemoteMessageService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Logging is set up on create, before any intent is handled.
        LogUtil.init(this);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (null == intent) {
            LogUtil.e("mHms:RemoteMessageService", "intent is null.");
            return;
        }

        String action = intent.getAction();
        String packageName = getPackageName();
        LogUtil.d("mHms:RemoteMessageService", "intent action:" + action + " intent packageName:" + packageName);

        // The expected action is rebuilt from this service's package name, so it matches only
        // intents built with the same package.
        if (TextUtils.equals(action, packageName + ".push.action.HMS_REMOTE_MESSAGE_RECEIVED")) {
            Parcelable msg = intent.getParcelableExtra(HMS_REMOTE_MSG_KEY);
            if (null != msg) {
                // The cast assumes the sender stored a RemoteMessage, as HmsMessagingService does.
                RemoteMessage remoteMessage = (RemoteMessage) msg;
                LogUtil.d("mHms:RemoteMessageService", "get remote message id:" + remoteMessage.getMessageId());
                onHandleRemoteMessageReceive(remoteMessage);
            } else {
                LogUtil.d("mHms:RemoteMessageService", "get remote message null");
            }
        }
    }

    /**
     * Implementations receive only non-null messages that arrived with the matching action.
     */
    public abstract void onHandleRemoteMessageReceive(RemoteMessage remoteMessage);
}
