/*
 * Turns a message into a NotifierInfo holding its key and a JSON string of its display fields,
 * then starts the app's message service with both as intent extras. It runs last in the chain. It
 * calls callNext even when building or starting fails, so the chain still ends normally.
 */
package com.alipay.pushsdk.v2.processor;

import android.content.Context;
import android.content.Intent;

import com.alipay.pushsdk.content.OreoServiceUnlimited;
import com.alipay.pushsdk.data.NotifierInfo;
import com.alipay.pushsdk.util.log.LogUtil;
import com.alipay.pushsdk.v2.Message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The processor that handle {@link Message} and starts the message service with it.
 */
public class NotificationMessageProcessor extends AbsMessageProcessor {

    public static final String TAG = "mpush.NotificationProc";

    public final Context mContext;

    public NotificationMessageProcessor(final Context context) {
        this.mContext = context;
    }

    /**
     * Returns null only for a null message. msgData is the JSON of the fields object alone, and
     * the action is stored as a string. org.json's put removes a name whose value is null, so
     * absent fields are left out of the JSON rather than written as null.
     */
    private NotifierInfo buildFromMessage(Message message) throws JSONException {
        if (message == null) {
            return null;
        }
        NotifierInfo info = new NotifierInfo();
        info.setMsgKey(message.getKey());
        JSONObject jo = new JSONObject();
        JSONObject data = new JSONObject();
        data.put("title", message.getTitle());
        data.put("content", message.getContent());
        data.put("url", message.getUri());
        data.put("customId", message.getCustomId());
        data.put("silent", message.isSilent());
        data.put("action", String.valueOf(message.getAction()));
        data.put("params", message.getExtParams());
        data.put("analysis", message.getExtLog());
        data.put("imageUrl", message.getImageUrl());
        data.put("iconUrl", message.getIconUrl());
        jo.put("bData", data);
        info.setMsgData(data.toString());
        return info;
    }

    @Override
    public void process(Message message) {
        // 1. build data.
        try {
            NotifierInfo data = buildFromMessage(message);
            LogUtil.d(TAG, "build data = " + data);
            if (data != null) {
                // The intent names no class. The action (package name plus
                // .push.action.MESSAGE_RECEIVED), the category and the package are all derived
                // from the package name, and together they select the service within the app
                // itself.
                String category = mContext.getPackageName();
                String action = category + ".push.action.MESSAGE_RECEIVED";
                Intent intent = new Intent();
                intent.setAction(action);
                intent.setPackage(category);
                intent.addCategory(category);
                LogUtil.d(TAG, "startMessageService() getAction:" + action + " category:" + category);
                intent.putExtra("push_msgkey", data.getMsgKey());
                intent.putExtra("push_msgdata", data.getMsgData());
                OreoServiceUnlimited.startService(mContext, intent);
            }
        } catch (Exception e) {
            LogUtil.w(TAG,
                      new StringBuilder("error processing packet data, e = ")
                              .append(e.getMessage()).toString());
        }

        callNext(message);
    }
}
