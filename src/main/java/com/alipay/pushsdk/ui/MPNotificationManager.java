/*
 * Singleton that shows or revokes self-rendered push notifications. Each call uses a fresh
 * NotificationHandler. When a notification is shown, its notification id is cached under the
 * message id in notifyIdsCached. A later revoke message looks up its revoke message id in that
 * cache and cancels the matching notification. On Android 13 and above, showing also requires the
 * POST_NOTIFICATIONS permission. The cache is an in-memory HashMap, so only notifications shown
 * since the process started can be revoked.
 */
package com.alipay.pushsdk.ui;

import android.content.Context;
import android.os.Build;

import com.alipay.pushsdk.data.MPPushMsg;
import com.alipay.pushsdk.util.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 自渲染通知栏管理类
 */
public class MPNotificationManager {
    public static final String TAG = "MPNotificationManager";
    /**
     * Maps message id to the notification id returned by NotificationHandler; only positive ids
     * are stored.
     */
    public final Map<String, Integer> notifyIdsCached = new HashMap<>();

    /**
     * Private so the only instance is the one held by Holder.
     */
    private MPNotificationManager() {
    }

    /**
     * 展示自渲染通知栏入口
     * @param context
     * @param msgJSON
     * @param actionFlag
     */
    public void handleNotification(Context context, String msgJSON, String actionFlag) {
        // Parses the JSON together with the action flag into an MPPushMsg, then takes the same
        // path as the overload below.
        MPPushMsg msg = MPPushMsg.create(actionFlag, msgJSON);
        handleNotification(context, msg);
    }

    public void handleNotification(Context context, MPPushMsg msg) {
        NotificationHandler handler = new NotificationHandler();
        if (msg.getExtensionsObj().isRevoke()) {
            LogUtil.d(TAG, "revoke notification: " + msg.getExtensions());
            final String revokeMsgId = msg.getExtensionsObj().getRevokeMsgId();
            // A null entry means the message was not shown in this process, or it failed to show,
            // so there is nothing to cancel.
            Integer notifyId = notifyIdsCached.get(revokeMsgId);
            if (notifyId != null) {
                handler.cancelNotification(context, notifyId);
            } else {
                LogUtil.d(TAG, "can't find notifyId, cancel notification skipped.");
            }
        } else {
            try {
                // 尝试检验Android 13+权限--通知权限
                String msgLogExt = "below 33";
                // API level 33 is Android 13, and a check result of 0 is
                // PackageManager.PERMISSION_GRANTED; without the permission the message is dropped
                // silently apart from the log.
                if (Build.VERSION.SDK_INT >= 33) {
                    int result = context.checkCallingOrSelfPermission(android.Manifest.permission.POST_NOTIFICATIONS);
                    if (result == 0) {
                        msgLogExt = "over 33,has POST_NOTIFICATIONS Permission";
                    }else{
                        LogUtil.d("over 33 has no POST_NOTIFICATIONS Permission, refuse show Notification");
                        return;
                    }
                }
                LogUtil.d(msgLogExt);
                showNotification(handler, context, msg);
            } catch (Throwable throwable) {
                LogUtil.d(TAG, "failed to show notification: " + android.util.Log.getStackTraceString(throwable));
            }
        }
    }

    private void showNotification(NotificationHandler handler, Context context, MPPushMsg msg) {
        LogUtil.d(TAG, "show notification: " + msg.toString());
        int notifyId = handler.showNotification(context, msg);
        // An id of 0 means no NotificationManager was available, so nothing is cached for later
        // revocation.
        if (notifyId > 0) {
            notifyIdsCached.put(msg.getId(), notifyId);
            LogUtil.d(TAG, "cache notifyId: " + notifyId + ", msgId: " + msg.getId());
        }
    }

    public static MPNotificationManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Holder-class idiom: the JVM creates INSTANCE on first use of getInstance and initialises it
     * only once, even across threads.
     */
    public static class Holder {
        public static final MPNotificationManager INSTANCE = new MPNotificationManager();
    }
}
