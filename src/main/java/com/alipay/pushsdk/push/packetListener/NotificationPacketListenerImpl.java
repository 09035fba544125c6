/*
 * Receives push notification packets with ID 4. It turns their legacy data into a Message and
 * hands that message to an IncomingMessageDispatcher. The dispatcher is built with mAckSender,
 * which can answer with a type-1 packet of ID 4 carrying the message key over the manager's
 * connection. Each accepted packet also refreshes the last-connected timestamps, even if its data
 * later fails to parse.
 */
package com.alipay.pushsdk.push.packetListener;

import com.alipay.pushsdk.push.PacketIDFilter;
import com.alipay.pushsdk.push.PushManager;
import com.alipay.pushsdk.push.connection.PacketFilter;
import com.alipay.pushsdk.push.connection.PushCtrlConfiguration;
import com.alipay.pushsdk.push.packet.Packet;
import com.alipay.pushsdk.push.packet.PacketHdrVer3;
import com.alipay.pushsdk.util.log.LogUtil;
import com.alipay.pushsdk.v2.IMessageSender;
import com.alipay.pushsdk.v2.Message;
import com.alipay.pushsdk.v2.data.IncomingMessageDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息通知
 * 
 */

public class NotificationPacketListenerImpl implements PacketListener {
    public static final String TAG = LogUtil.makeLogTag(NotificationPacketListenerImpl.class);

    public final PushManager pushManager;
    public final PacketFilter mPacketFilter = new PacketIDFilter(4);

    public NotificationPacketListenerImpl(PushManager pushManager) {
        this.pushManager = pushManager;
        // mAckSender has a field initializer, and instance initializers run before the constructor
        // body. So it is already set here even though it is declared further down.
        mMessageDispatcher = new IncomingMessageDispatcher(pushManager.getContext(), mAckSender);
    }

    public final IncomingMessageDispatcher mMessageDispatcher;
    /**
     * For a message key "abc", the ack data is {"k":"abc"}. Any exception while building or
     * sending the ack is logged as a warning rather than thrown to the dispatcher.
     */
    public final IMessageSender mAckSender = new IMessageSender() {
        @Override
        public void send(Message message) {
            try {
                Packet resPacket = new PacketHdrVer3();

                resPacket.setMsgId(4);
                resPacket.setMsgType(1);
                JSONObject dataResp = new JSONObject();

                dataResp.put("k", message.getKey());
                resPacket.setData(dataResp.toString());
                LogUtil.d(TAG, "processPacket() respPacket will be sent. dataResp:" + dataResp.toString());
                // The connection is looked up at send time, so the ack goes over whichever
                // connection the manager currently holds.
                pushManager.getConnection().sendPacket(resPacket);
            } catch (Exception ex) {
                LogUtil.w(TAG, new StringBuilder("Error occurred ").append(ex.getMessage()).toString());
            }
        }
    };

    private void process(Packet packet) {
        // Packets with other IDs are skipped before any timestamp is touched.
        if (!mPacketFilter.accept(packet)) {
            LogUtil.d(TAG, "Not a notification message, skip.");
            return;
        }

        // The timestamps are refreshed before parsing, so a packet whose data cannot be parsed
        // still counts as link activity.
        PushCtrlConfiguration.setLastConnectedTime(System.currentTimeMillis());
        pushManager.setLastConnectedTime(System.currentTimeMillis());

        try {
            // A JSONException here drops the message after logging a warning; nothing is
            // dispatched and no ack is sent.
            Message message = Message.createFromLegacy(packet.getData());
            mMessageDispatcher.dispatch(message);
        } catch (JSONException e) {
            LogUtil.w(TAG, new StringBuilder("error in creating message objects, e = ").append(e.getMessage()).toString());
        }
    }

    @Override
    public void processPacket(Packet packet) {
        process(packet);
    }
}
