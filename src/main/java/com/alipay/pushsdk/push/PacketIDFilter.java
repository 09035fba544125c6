/*
 * Accepts only non-null packets whose message ID equals the ID given at construction.
 */
package com.alipay.pushsdk.push;

import com.alipay.pushsdk.push.connection.PacketFilter;
import com.alipay.pushsdk.push.packet.Packet;

public class PacketIDFilter implements PacketFilter {
    public int msgID = -1;

    /**
     * Negative IDs throw and zero is allowed. After construction, the -1 default is always
     * replaced by a non-negative ID.
     */
    public PacketIDFilter(int msgID) {
        if (msgID < 0) {
            throw new IllegalArgumentException("Msg ID is invalid.");
        }
        this.msgID = msgID;
    }

    @Override // com.alipay.pushsdk.push.connection.PacketFilter
    public boolean accept(Packet packet) {
        // A null packet gives false. Otherwise the result is plain equality: a filter built with 7
        // accepts getMsgId() 7 and rejects 8.
        boolean invoked = false;
        if (packet != null) {
            invoked = true;
        }
        if (!invoked) {
            return false;
        }
        int packetMsgID = packet.getMsgId();
        invoked = true;
        if (packetMsgID != this.msgID) {
            invoked = false;
        }
        return invoked;
    }

    @Override
    public String toString() {
        return new StringBuilder("PacketIDFilter by id: ").append(this.msgID).toString();
    }
}
