/*
 * Handles vivo push notification clicks. A click opens MPaaSNcActivity only when the message names
 * that activity and carries a "customize" parameter, whose value goes to the activity under
 * "vivo_push_msg_key". In every other case it only logs why it stopped. A registration id is only
 * logged.
 */
package com.alipay.pushsdk.thirdparty.vivo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alipay.pushsdk.thirdparty.MPaaSNcActivity;
import com.alipay.pushsdk.util.log.LogUtil;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import java.util.Map;

/**
 * vivo 推送消息Receiver类。
 */
public class PushMessageReceiver extends OpenClientPushMessageReceiver {
    public static final String TAG = "mVIVO:MessageReceiver";

    @Override public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        LogUtil.d(TAG, msg.getTitle());
        LogUtil.d(TAG, msg.getSkipContent());
        String  logStr = "Not a valid message, skip here.";
        // Both checks must pass: the skip type and a case-insensitive match of the skip content
        // against MPaaSNcActivity's full class name.
        if (msg.getSkipType() == 3 && MPaaSNcActivity.class.getName().equalsIgnoreCase(msg.getSkipContent())) {
            Map<String, String> params=msg.getParams();
            if (params.containsKey("customize")) {
                // 透传直接传进来的value
                Intent intent = new Intent(context, MPaaSNcActivity.class);
                intent.putExtra("vivo_push_msg_key",  params.get("customize"));
                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK, otherwise Android refuses the start.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                // Returning here skips the final log, which is kept for the paths that do not open
                // the activity.
                return;
            }
            // Replaces the default text so the log says the parameter was missing rather than that
            // the message did not match.
            logStr = "The message does not contain extra parameters. Just stop here.";
        }
        LogUtil.d(TAG, logStr);
    }


    @Override
    public void onReceiveRegId(Context context, String regId) {
        LogUtil.d(TAG,"received registration id = " + regId);
    }

}
