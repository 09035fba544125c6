/*
 * Receives data events from the Amnet connection and turns push-channel payloads into Message
 * objects for IncomingMessageDispatcher. Null events, data from other channels and payloads that
 * are not a JSON object are logged and dropped, so nothing reaches the dispatcher for them. tell
 * and recycle only log.
 */
package com.alipay.pushsdk.v2.conn;

import com.alipay.mobile.common.amnet.api.AcceptDataListener;
import com.alipay.mobile.common.amnet.api.model.AcceptedData;
import com.alipay.mobile.common.amnet.api.model.ChannelType;
import com.alipay.pushsdk.util.log.LogUtil;
import com.alipay.pushsdk.v2.Message;
import com.alipay.pushsdk.v2.data.IncomingMessageDispatcher;

import java.util.Map;

import org.json.JSONException;

/**
 * AcceptDataListener的具体实现类。
 * <p/>
 * onAcceptedDataEvent里将推送数据解析为消息，交给调度器分发。
 */
public class PushDataAcceptor implements AcceptDataListener {
    public static final String TAG = "mPush.PushDataAcceptor";

    /**
     * 用来分发消息的调度器
     */
    public final IncomingMessageDispatcher mDispatcher;

    public PushDataAcceptor(IncomingMessageDispatcher dispatcher) {
        mDispatcher = dispatcher;
    }


    @Override
    public void onAcceptedDataEvent(AcceptedData data) {
        // A null event is logged as a warning and returns before its channel is read.
        if (null == data) {
            LogUtil.w(TAG, "received null data.");
            return;
        }

        // 判断是否是推送通道的数据
        if (!ChannelType.isPush(data.channel)) {
            // 不是推送的内容，直接返回
            LogUtil.d(TAG, "discard this message because of non-push data, type = " + data.channel);
            return;
        }

        // A parse failure stops here before dispatch, so the dispatcher never sees a partially
        // built message.
        try {
            // 创建消息对象，数据从二进制数据中获得
            Message message = Message.createFromJSON(data.data);
            // 交给调度器分发
            mDispatcher.dispatch(message);
        } catch (JSONException e) {
            LogUtil.w(TAG, "error in creating message object. e = " + e.getMessage());
        }
    }

    @Override
    public void tell(byte b, long l, int i, int i1) {
        LogUtil.d(TAG, "tell is called, but no implementation.");
    }

    @Override
    public void recycle(byte dataCode, Map<String, String> map, byte[] data) {
        LogUtil.d(TAG, "recycle is called, but no implementation.");
    }
}
