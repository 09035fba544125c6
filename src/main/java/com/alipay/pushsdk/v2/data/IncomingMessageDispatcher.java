/*
 * Receives each incoming Message, runs it through a processor chain built once in the constructor,
 * and then hands the same message to the ack sender. The chain drops repeated keys, diverts
 * monitor messages to a monitor service and forwards the rest to the app's message service. The
 * ack is sent after the chain returns, whatever the chain decided.
 */
package com.alipay.pushsdk.v2.data;

import android.content.Context;

import com.alipay.pushsdk.util.log.LogUtil;
import com.alipay.pushsdk.v2.IMessageSender;
import com.alipay.pushsdk.v2.Message;
import com.alipay.pushsdk.v2.processor.AbsMessageProcessor;
import com.alipay.pushsdk.v2.processor.DuplicationProcessor;
import com.alipay.pushsdk.v2.processor.MonitorMessageProcessor;
import com.alipay.pushsdk.v2.processor.NotificationMessageProcessor;

/**
 * Dispatch {@link Message} with the processor chain.
 */
public class IncomingMessageDispatcher {

    public static final String TAG = "mPush.PacketDataDispatcher";

    public final Context mContext;
    public final IMessageSender mAckSender;
    public AbsMessageProcessor mMessageProcessor;

    public IncomingMessageDispatcher(final Context context, final IMessageSender sender) {
        this.mContext = context;
        this.mAckSender = sender;
        this.mMessageProcessor = buildProcessors();
    }

    /**
     * Order matters: the duplicate check comes first so repeats never reach the later steps, and a
     * monitor message stops before the notification step.
     */
    private AbsMessageProcessor buildProcessors() {
        return new AbsMessageProcessor.Builder()
                .add(new DuplicationProcessor(mContext))
                .add(new MonitorMessageProcessor(mContext))
                .add(new NotificationMessageProcessor(mContext))
                .build();
    }

    /**
     * Duplicates and monitor messages are acknowledged too, since the ack runs after process
     * returns, but an exception escaping the chain skips the ack.
     */
    public void dispatch(final Message message) {
        LogUtil.d(TAG, "dispatch message to client...");
        // 1. dispatch message
        mMessageProcessor.process(message);

        // 2. sending ack message
        LogUtil.d(TAG, "sending ack message...");
        mAckSender.send(message);
    }
}
