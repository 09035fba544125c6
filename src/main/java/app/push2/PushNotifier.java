package app.push2;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.pushsdk.data.MPPushMsg;
import com.selbelia.comp.module.mpass.R;
import com.selbelia.comp.moule.mpass.push.PushMsgIntentActivity;

import d.h.a.e_2;
import d.h.a.i;

import e.d.a.a.l;

/**
 * 系统通知助手
 */
public class PushNotifier {

    // PendingIntent请求码
    public static int requestCode = 100;

    /**
     * 通知栏显示消息
     */
    public static void showNotification(MPPushMsg pushMsg) {
        Application context = l.b();

        // check
        i notificationHelper = new i(context);
        // When notificationHelper.a() returns false, the method returns before any channel is
        // created or notification posted.
        if (!notificationHelper.a()) {
            // 没有通知权限，暂时不处理吧
            return;
        }

        // 获取context
        Context context2 = l.b();

        // 构造channelId
        String pushChannelId = "com.selbelia.comp.shopping";
        boolean isRemind = !pushMsg.isSilent();
        // Channels exist from API 26 on. Re-creating a channel with an existing id keeps its
        // original sound and vibration, so isRemind only takes effect when the channel is first
        // created on a device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel =
                    new NotificationChannel(pushChannelId, "通知消息",
                            NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("channelDescription");
            notificationChannel.enableVibration(isRemind);
            notificationChannel.setLockscreenVisibility(android.app.Notification.VISIBILITY_PUBLIC);
            notificationChannel.enableLights(true);
            Uri mSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            if (isRemind) {
                notificationChannel.setSound(mSound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            }
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setShowBadge(true);

            NotificationManager notificationManager = (NotificationManager) context2.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // parse params
        String params = pushMsg.getParams(); // {"type":"","jumpUrl":""}
        String msg = "pending intent params=" + params;
        // 获取PendingIntent
        Intent intent = new Intent();
        intent.setClass(l.b(), PushMsgIntentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Extras are set only for non-empty params. Params must then parse as a JSON object,
        // otherwise parseObject throws and nothing is shown. Missing keys give null extras.
        if (!TextUtils.isEmpty(params)) {
            JSONObject jsonObject = JSON.parseObject(params);
            String type = jsonObject.getString("type");
            String jumpUrl = jsonObject.getString("jumpUrl");
            intent.putExtra("type", type);
            intent.putExtra("jumpUrl", jumpUrl);
        }
        // PendingIntents with equal intents and request code are shared, and FLAG_UPDATE_CURRENT
        // would overwrite older extras. Incrementing the code per message keeps each tap target
        // distinct: the first call uses 100, the next 101.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(l.b(), requestCode++, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // 构造通知
        e_2 builder = new e_2(context2, pushChannelId);
        builder.e = e_2.a(pushMsg.getTitle());
        builder.f = e_2.a(pushMsg.getContent());
        builder.Q.icon = R.mipmap.ic_push_small;
        builder.g = pendingIntent;
        builder.a(true);

        // Below API 26 there is no channel, so LED, category, vibration and sound go on the
        // notification itself, and only for non-silent messages.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && !pushMsg.isSilent()) {
            builder.Q.ledARGB = Color.GREEN;
            builder.Q.ledOnMS = 1000;
            builder.Q.ledOffMS = 3000;
            // FLAG_SHOW_LIGHTS is set only when both LED durations are non-zero. With 1000 and
            // 3000 it is always set here.
            boolean showLights = builder.Q.ledOnMS != 0 && builder.Q.ledOffMS != 0;
            builder.Q.flags = (builder.Q.flags & ~Notification.FLAG_SHOW_LIGHTS)
                    | (showLights ? Notification.FLAG_SHOW_LIGHTS : 0);

            // category
            builder.C = "reminder";
            builder.a(true);

            // vibrator
            builder.Q.vibrate = new long[] { 0, 300, 150, 300 };

            // sound
            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            builder.Q.sound = alarmSound;
            builder.Q.audioStreamType = Notification.AUDIO_STREAM_DEFAULT;
            builder.Q.audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
        }

        // show
        i mNotificationHelper = new i(context2);
        Notification buildNotification = builder.a();
        String tag = null;
        // The tag is fixed at null and the id at 100, so each new message replaces the one already
        // shown.
        int id = 100;
        final String packageName = mNotificationHelper.a_3.getPackageName();
        Bundle extras = buildNotification.extras;
        boolean useSideChannel = extras != null
                && extras.getBoolean("android.support.useSideChannel");
        // With the useSideChannel extra, the notification is handed to mNotificationHelper.a(task)
        // and any posted one with the same tag and id is cancelled. Otherwise it is posted
        // directly.
        if (useSideChannel) {
            i.a task =
                    new i.a(packageName, id, tag, buildNotification);
            mNotificationHelper.a(task);
            mNotificationHelper.b.cancel(tag, id);
        } else {
            mNotificationHelper.b.notify(tag, id, buildNotification);
        }
    }
}
