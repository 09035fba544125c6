/*
 * Converts Xiaomi MiPushMessage objects into the SDK's NotifierInfo. parseNotifierInfo and
 * toNotifierInfo map a message carried in an Intent and copy its title and description into the
 * JSON message data. processMessage handles a pass-through message: it parses the content as JSON
 * and hands it to DataHelper to show. The static registered flag is shared across calls.
 */
package com.mpaas.push.external.mi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alipay.pushsdk.data.NotifierInfo;
import com.alipay.pushsdk.util.DataHelper;
import com.alipay.pushsdk.util.log.LogUtil;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小米消息适配代理
 */
public final class XiaoMiMsgAdapter {
    private static final String TAG = "mMi:XiaoMiMsgAdapter";
    /**
     * Set by processMessage once its device check has run, so the check happens at most once per
     * process.
     */
    public static boolean registered;

    public static NotifierInfo parseNotifierInfo(Intent intent) {
        try {
            // The extra under key_message must be a MiPushMessage; a missing extra or a wrong type
            // ends in the catch and returns null.
            return toNotifierInfo((MiPushMessage) intent.getSerializableExtra("key_message"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 整合NotifierInfo和小米推送消息的基本描述信息
     * @param miPushMessage 小米推送返回信息
     * @return NotifierInfo对象
     */
    public static NotifierInfo toNotifierInfo(MiPushMessage miPushMessage) {
        try {
            String title = miPushMessage.getTitle();
            String description = miPushMessage.getDescription();
            // The content string seeds the NotifierInfo, and its msgData must then parse as a JSON
            // object to which the title and content keys are added or overwritten. Example:
            // msgData {"a":1} with title T and description D becomes an object holding a=1,
            // title=T and content=D.
            NotifierInfo info = NotifierInfo.create(miPushMessage.getContent());
            String data = info.getMsgData();
            JSONObject jsonObject = new JSONObject(data);
            jsonObject.put("title", title);
            jsonObject.put("content", description);
            info.setMsgData(jsonObject.toString());
            return info;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only on a JSONException, so callers get an empty NotifierInfo and never null
        // from this method.
        return new NotifierInfo();
    }

    /**
     * 接收小米推送过来的消息
     *
     * @param context   上下文
     * @param miMessage 小米消息
     */
    public static void processMessage(Context context, MiPushMessage miMessage) {

        if (miMessage == null) {
            log("processMessage message is null");
            return;
        }
        log("processMessage " + miMessage.toString());

        //非小米手机，则不注册小米推送
        if (!registered) {
            boolean shouldRegXiaoMi = Creator.isMIUI() && Creator.isMiPhone();
            registered = true;
            if (!shouldRegXiaoMi) {
                log("processMessage shouldRegXiaoMi is false");
                return;
            }
        }

        //收到的透传消息为空，直接返回
        String content = miMessage.getContent();
        if (TextUtils.isEmpty(content)) {
            return;
        }

        try {
            JSONObject object = new JSONObject(content);
            DataHelper dataHelper = new DataHelper(context);
            NotifierInfo notifierInfo = dataHelper.handlePushMsg(object, false);
            // The action is built from the package name; for example, com.example.app gives
            // com.example.app.push.action.SHOW_NOTIFICATION.
            dataHelper.showMsgDetail(notifierInfo, context.getPackageName() + ".push.action.SHOW_NOTIFICATION");
        } catch (Exception e) {
            LogUtil.printErr(e);
        }
    }

    public static void log(String content) {
        LogUtil.d(TAG, content);
    }

}
