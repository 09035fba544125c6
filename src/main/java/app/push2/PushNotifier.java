package app.push2;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.pushsdk.data.MPPushMsg;
import com.selbelia.comp.module.mpass.R;
import com.blankj.utilcode.util.Utils;
import com.selbelia.comp.moule.mpass.push.PushMsgIntentActivity;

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
        Application context = Utils.getApp();

        // check
        NotificationManagerCompat notificationHelper = NotificationManagerCompat.from(context);
        // When notifications are disabled, the method returns before any channel is
        // created or notification posted.
        if (!notificationHelper.areNotificationsEnabled()) {
            // 没有通知权限，暂时不处理吧
            return;
        }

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

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // parse params
        String params = pushMsg.getParams(); // {"type":"","jumpUrl":""}
        // 获取PendingIntent
        Intent intent = new Intent();
        intent.setClass(Utils.getApp(), PushMsgIntentActivity.class);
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
        // distinct: the first call uses 100, the next 101. Android 12+ needs the mutability flag.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(Utils.getApp(), requestCode++, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // 构造通知
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, pushChannelId);
        builder.setContentTitle(pushMsg.getTitle());
        builder.setContentText(pushMsg.getContent());
        builder.setSmallIcon(R.mipmap.ic_push_small);
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);

        // Below API 26 there is no channel, so LED, category, vibration and sound go on the
        // notification itself, and only for non-silent messages.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && !pushMsg.isSilent()) {
            // LED: FLAG_SHOW_LIGHTS is set, as both durations are non-zero.
            builder.setLights(Color.GREEN, 1000, 3000);

            // category
            builder.setCategory(NotificationCompat.CATEGORY_REMINDER);
            builder.setAutoCancel(true);

            // vibrator
            builder.setVibrate(new long[] { 0, 300, 150, 300 });

            // sound (default stream, notification sonification attributes)
            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            builder.setSound(alarmSound);
        }

        // show
        NotificationManagerCompat mNotificationHelper = NotificationManagerCompat.from(context);
        Notification buildNotification = builder.build();
        String tag = null;
        // The tag is fixed at null and the id at 100, so each new message replaces the one already
        // shown. A notification with the useSideChannel extra goes through the side channel.
        int id = 100;
        mNotificationHelper.notify(tag, id, buildNotification);
    }
}
