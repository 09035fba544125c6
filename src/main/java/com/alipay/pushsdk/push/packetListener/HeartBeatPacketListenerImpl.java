/*
 * Handles heartbeat packets with ID 3. Each accepted packet refreshes both last-connected
 * timestamps. A server request (type 0) is answered with an empty type-1 packet of the same ID.
 * The heartbeat alarm timer is then restarted.
 */
package com.alipay.pushsdk.push.packetListener;

import com.alipay.pushsdk.push.PacketIDFilter;
import com.alipay.pushsdk.push.PushManager;
import com.alipay.pushsdk.push.connection.PushCtrlConfiguration;
import com.alipay.pushsdk.push.packet.Packet;
import com.alipay.pushsdk.push.packet.PacketHdrVer3;
import com.alipay.pushsdk.util.log.LogUtil;

/**
 * 心跳检查
 * 
 */
public class HeartBeatPacketListenerImpl implements PacketListener {
    public static final String LOGTAG = LogUtil.makeLogTag(HeartBeatPacketListenerImpl.class);
    public final PushManager pushManager;

    public HeartBeatPacketListenerImpl(PushManager pushManager) {
        this.pushManager = pushManager;
    }

    @Override
    public void processPacket(Packet packet) {

        PacketIDFilter filter = new PacketIDFilter(3);
        if (filter.accept(packet)) {
        	PushCtrlConfiguration.setLastConnectedTime(System.currentTimeMillis());
        	pushManager.setLastConnectedTime(System.currentTimeMillis());
            LogUtil.d(LOGTAG, "processPacket() got one HeartBeatPacket from Server!");
            // a heartbeat request from the server gets a response without data
            if (0 == packet.getMsgType()) {

                Packet resPacket = null;
                try {
                    resPacket = new PacketHdrVer3();

                    // The reply keeps ID 3 and uses type 1 with empty data. If building it throws,
                    // the method returns before sending and before restarting the timer.
                    resPacket.setMsgId(3);
                    resPacket.setMsgType(1);

                    resPacket.setData("");

                } catch (Exception e1) {
                    LogUtil.e(e1);
                    return;
                }

                pushManager.getConnection().sendPacket(resPacket);
            }

            // This is reached for any message type, so a server packet whose type is not 0
            // restarts the timer without a reply being sent.
            pushManager.startHeartAlarmTimer();
        }
    }
}
