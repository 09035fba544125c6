/*
 * Acknowledges a received message by posting a single JSON body through the shared Amnet manager.
 * The body carries the message key and user id, the latter under both "userId" and "principalId",
 * plus fixed command type, version and result code values.
 */
package com.alipay.pushsdk.v2.amnet;

import com.alipay.mobile.common.amnet.api.AmnetManagerBeanFactory;
import com.alipay.mobile.common.amnet.api.model.AmnetPost;
import com.alipay.pushsdk.util.log.LogUtil;
import com.alipay.pushsdk.v2.IMessageSender;
import com.alipay.pushsdk.v2.Message;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 使用Amnet发送接收到消息的ACK记录。
 */
public class AmnetAckSender implements IMessageSender {
    public static final String TAG = "mPush.AmnetAckSender";

    @Override
    public void send(Message ackContainer) {
        // 建立新的单次上传
        AmnetPost amnetSource = new AmnetPost();
        try {
            JSONObject rawJson = new JSONObject();
            rawJson.put("userId", ackContainer.getUserId());
            rawJson.put("k", ackContainer.getKey());
            rawJson.put("commandType", 104);
            rawJson.put("commandVersion", 4);
            rawJson.put("rc", 200);
            rawJson.put("principalId", ackContainer.getUserId());
            // principalType is sent as a string, so user type 2 becomes "2".
            rawJson.put("principalType", String.valueOf(ackContainer.getUserType()));
            amnetSource.body = rawJson.toString().getBytes(Charset.defaultCharset());
            amnetSource.channel = 4;
            // 单次的请求，直接提交给Amnet数据就行
            AmnetManagerBeanFactory.getSingletonAmnetManager().post(amnetSource);
        } catch (JSONException e) {
            // Any JSON error skips the post entirely, and the send ends after logging.
            LogUtil.w(TAG, "error in creating message, e " + e.getMessage());
        }
        LogUtil.d(TAG, "sent ack message." + ackContainer);
    }

}
