/*
 * Handles registration replies with ID 0. It marks the manager registered, refreshes the
 * last-connected timestamps and checks whether "result" equals "100". It resets the manager's
 * waiting time whenever the JSON parses, and starts the heartbeat alarm timer only for a 100
 * result.
 */
package com.alipay.pushsdk.push.packetListener;

import com.alipay.pushsdk.push.PacketIDFilter;
import com.alipay.pushsdk.push.PushManager;
import com.alipay.pushsdk.push.connection.PushCtrlConfiguration;
import com.alipay.pushsdk.push.packet.Packet;
import com.alipay.pushsdk.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 * 
 */
public class RegisterPacketListenerImpl implements PacketListener {
    public static final String LOGTAG = LogUtil.makeLogTag(RegisterPacketListenerImpl.class);
    public final PushManager pushManager;

    public RegisterPacketListenerImpl(PushManager pushManager) {
        this.pushManager = pushManager;
    }

    @Override
    public void processPacket(Packet packet) {

        PacketIDFilter filter = new PacketIDFilter(0);
        if (filter.accept(packet)) {
        	// Registration is set before the data is parsed and is cleared again only on a
        	// JSONException. A parsed result other than 100 therefore leaves the manager
        	// registered.
        	pushManager.setRegistered(true);
        	PushCtrlConfiguration.setLastConnectedTime(System.currentTimeMillis());
        	pushManager.setLastConnectedTime(System.currentTimeMillis());
            boolean ok = true;
            String data = packet.getData();
            try {
                JSONObject jsonAlais = new JSONObject(data);
                String result = jsonAlais.optString("result");

                // optString turns a numeric value into text, so both {"result":100} and
                // {"result":"100"} pass, while "200" or a missing key sets ok to false.
                if (result != null && result.equals("100")) {
                    LogUtil.d(LOGTAG, "processPacket result=100");
                } else {
                    ok = false;
                }
                // The reset happens for both 100 and other parsed results, but not when the JSON
                // fails to parse.
                this.pushManager.resetWaitingTime();;

            } catch (JSONException e) {
                ok = false;
                pushManager.setRegistered(false);
                LogUtil.e(e);
            }

            // On a parse failure ok is false, so the heartbeat timer does not start, since
            // registration was cleared.
            if (ok) {
                // 注册结果不是100时不开始心跳包计数
                pushManager.startHeartAlarmTimer();
            }

        }

    }
}
