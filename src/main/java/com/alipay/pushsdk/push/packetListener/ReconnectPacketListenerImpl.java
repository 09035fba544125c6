/*
 * Handles server reconnect orders with ID 2. It refreshes the last-connected timestamps and reads
 * the code "c" from the packet JSON. For codes 1 and 2 it moves to the next server, and for every
 * code it then asks the manager to disconnect.
 */
package com.alipay.pushsdk.push.packetListener;

import com.alipay.pushsdk.push.PacketIDFilter;
import com.alipay.pushsdk.push.PushManager;
import com.alipay.pushsdk.push.PushServerInfo;
import com.alipay.pushsdk.push.connection.PushCtrlConfiguration;
import com.alipay.pushsdk.push.packet.Packet;
import com.alipay.pushsdk.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重连
 * 
 */
public class ReconnectPacketListenerImpl implements PacketListener {
    public static final String LOGTAG = LogUtil.makeLogTag(ReconnectPacketListenerImpl.class);
    public final PushManager pushManager;

    /**
     * Created once in the constructor and reused for every reconnect packet.
     */
    public PushServerInfo pushServer;

    public ReconnectPacketListenerImpl(PushManager pushManager) {
        this.pushManager = pushManager;
        pushServer = new PushServerInfo(this.pushManager.getContext());
    }

    @Override
    public void processPacket(Packet packet) {
        PacketIDFilter filter = new PacketIDFilter(2);
        if (filter.accept(packet)) {
        	PushCtrlConfiguration.setLastConnectedTime(System.currentTimeMillis());
        	pushManager.setLastConnectedTime(System.currentTimeMillis());
            String data = packet.getData();
            // The value stays -1 only when the data is not valid JSON; a missing "c" gives 0
            // through optInt. Both cases skip the switch and disconnect without changing servers.
            int errno = -1;
            try {
                JSONObject jsonAlais = new JSONObject(data);
                errno = jsonAlais.optInt("c");

            } catch (JSONException e) {
                LogUtil.e(e);
            }
            LogUtil.d(LOGTAG, "processPacket() errno=" + errno);
            switch (errno) {
            // 切换服务器
            case 1:
            case 2: {
                pushServer.toNextServer();
                break;
            }
            }

            // Runs for every code, so the server list choice above only decides which server the
            // next connection uses.
            pushManager.disconnect();

        }

    }
}
