/*
 * Handles server configuration packets with ID 14. processPacket pulls the ServerCfg string out of
 * the packet JSON and passes it to parseCfgLinkHold. That method stores the heartbeat, reconnect,
 * reply-timeout and control flags in PushCtrlConfiguration, saves the server list, and sends a
 * non-empty adToken to the app through a service intent. A JSON error at either level is logged
 * and ends the handling of that packet; settings applied before the error stay in place.
 */
package com.alipay.pushsdk.push.packetListener;

import android.content.Context;
import android.content.Intent;

import com.alipay.pushsdk.content.OreoServiceUnlimited;
import com.alipay.pushsdk.push.PacketIDFilter;
import com.alipay.pushsdk.push.PushAppInfo;
import com.alipay.pushsdk.push.PushManager;
import com.alipay.pushsdk.push.PushServerInfo;
import com.alipay.pushsdk.push.connection.PushCtrlConfiguration;
import com.alipay.pushsdk.push.packet.Packet;
import com.alipay.pushsdk.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配置监控
 * 
 */
public class CfgPacketListenerImpl implements PacketListener {
    public static final String LOGTAG = LogUtil.makeLogTag(CfgPacketListenerImpl.class);
    public final PushManager pushManager;

    public CfgPacketListenerImpl(PushManager pushManager) {
        this.pushManager = pushManager;
    }

    /**
     * keepLiveTime 建议SDK客户端多久时间给服务器发送心跳包 reconnectTime 建议SDK客户端多久时间重连服务器 serverList
     * 接入服务器的列表
     */
    private void parseCfgLinkHold(String dataCfg) {
        // keepLiveTime 心跳包的间隔，单位秒
        // reconnectTime 重连的间隔，单位秒
        // serverList 服务器列表

        try {
            // dataCfg is the nested ServerCfg text. When that key was missing it arrives as an
            // empty string, and the parse throws a JSONException that the catch below logs.
            JSONObject jsonObj = new JSONObject(dataCfg);
            // optString returns an empty string for an absent key, so the length check is what
            // skips the token step.
            String appToken = jsonObj.optString("adToken");
            if (appToken != null && appToken.length() > 0) {
                PushAppInfo appInfo = new PushAppInfo(pushManager.getContext());
                appInfo.setAppToken(appToken);
                Context context = pushManager.getContext();
                // The action is built from the app's own package; for example, package "a.b" gives
                // "a.b.push.action.REGISTRATION_ID". setPackage and addCategory limit delivery to
                // that same package.
                String action=context.getPackageName() + ".push.action.REGISTRATION_ID";
                Intent intent = new  Intent(action);
                intent.setPackage(context.getPackageName());
                intent.putExtra("push_adtoken", appToken);
                intent.addCategory(context.getPackageName());
                OreoServiceUnlimited.startService(context,intent);
                LogUtil.d(LOGTAG, "CfgPacketListenerImpl startService with appToken=" + appToken + " action:"+intent.getAction());
            }

            // optInt yields 0 when the key is absent or not numeric, so a config without
            // keepLiveTime still overwrites the interval with 0; the same holds for reconnectTime.
            int hearInSeconds = jsonObj.optInt("keepLiveTime");
            PushCtrlConfiguration.setKeepAliveInterval(hearInSeconds);

            int reconnectInSeconds = jsonObj.optInt("reconnectTime");
            PushCtrlConfiguration.setReconnectInterval(reconnectInSeconds);

            String serverList = jsonObj.optString("serverList");
            // The server list is saved only when non-empty, so a config without it keeps the
            // previously stored list.
            if (serverList != null && serverList.length() > 0) {
                PushServerInfo pushServerInfo = new PushServerInfo(pushManager.getContext());
                pushServerInfo.setCfgServerList(serverList);
            }

            // The timeout is read as a string and parsed. When it is absent or empty, the existing
            // reply timeout is left unchanged.
            String heartTimeout = jsonObj.optString("heartTimeout");
            if (heartTimeout != null && heartTimeout.length() > 0) {
                int timeout = Integer.parseInt(heartTimeout);
                PushCtrlConfiguration.setPacketReplyTimeout(timeout);
            }

            // ctrlSelf SDK 只在前台才重连。ctrlAlways SDK一直重连。
            String ctrS = jsonObj.optString("ctrlSelf");
            // Only the literal "false", in any case, turns the flag off. "FALSE" gives false,
            // while "no" or an absent key gives true. ctrlAlways below follows the same rule.
            if (ctrS != null && ctrS.equalsIgnoreCase("false"))
                PushCtrlConfiguration.setFrontCtrlFlag(false);
            else
                PushCtrlConfiguration.setFrontCtrlFlag(true);

            ctrS = jsonObj.optString("ctrlAlways");
            if (ctrS != null && ctrS.equalsIgnoreCase("false"))
                PushCtrlConfiguration.setAlwaysCtrlFlag(false);
            else
                PushCtrlConfiguration.setAlwaysCtrlFlag(true);

            LogUtil.d(LOGTAG, "parseCfgLinkHold ctrlAlways=" + PushCtrlConfiguration.getAlwaysCtrlFlag() + ", ctrlSelf="
                    + PushCtrlConfiguration.getFrontCtrlFlag());

            LogUtil.d(LOGTAG, "parseCfgLinkHold() reconnectTime=" + PushCtrlConfiguration.getReconnectInterval() + "s, keepLiveTime="
                    + PushCtrlConfiguration.getKeepAliveInterval() + "s, serverList=" + serverList);

        } catch (JSONException e) {
            LogUtil.e(e);
        }

    }

    @Override
    public void processPacket(Packet packet) {
        // Packets with any other ID are ignored without side effects.
        PacketIDFilter filter = new PacketIDFilter(14);
        if (filter.accept(packet)) {
            String data = packet.getData();
            try {
                JSONObject jsonAlais = new JSONObject(data);
                // ServerCfg holds a second JSON document encoded as a string, which is why it is
                // parsed separately.
                String serverCfg = jsonAlais.optString("ServerCfg");
                LogUtil.d(LOGTAG, "processPacket() ServerCfg=" + serverCfg);

                parseCfgLinkHold(serverCfg);

            } catch (JSONException e) {
                LogUtil.e(e);
            }
        }

    }
}
