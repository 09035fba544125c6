/*
 * Reacts to push-connection lifecycle events for one PushManager. Most callbacks only log. An
 * error close tears down a connection that still reports itself connected and records the loss
 * time. When the front policy or the always-reconnect flag allows it, it then starts the
 * reconnection thread with a fresh connect time.
 */
package com.alipay.pushsdk.push.connectionListener;

import com.alipay.pushsdk.push.PushManager;
import com.alipay.pushsdk.push.connection.PushCtrlConfiguration;
import com.alipay.pushsdk.push.connection.PushException;
import com.alipay.pushsdk.util.log.LogUtil;

/**
 * 连接监控
 * 
 */
public class PushConnectionListenerImpl implements ConnectionListener {
    public static final String LOGTAG = LogUtil.makeLogTag(PushConnectionListenerImpl.class);

    /**
     * Shared manager that holds the connection, the registration flag, the timestamps and the
     * reconnection thread; every callback that acts does so through it.
     */
    public final PushManager pushManager;

    public PushConnectionListenerImpl(PushManager pushManager) {
        this.pushManager = pushManager;
    }

    /**
     * 连接已关闭
     */
    @Override
    public void connectionClosed() {
        LogUtil.d(LOGTAG, "connectionClosed()...");
    }

    /**
     * 连接因错误关闭
     */
    @Override
    public void connectionClosedOnError(PushException e) {
        LogUtil.d(LOGTAG, "=== connectionClosedOnError()===");
        // Only a non-null connection that still reports itself connected is torn down.
        // Registration is cleared before the disconnect, so the manager no longer counts the
        // session as registered once the socket goes.
        if (pushManager.getConnection() != null && pushManager.getConnection().isConnected()) {
            pushManager.setRegistered(false);

            pushManager.getConnection().disconnect();

        }

        // One timestamp serves as both the lost time and, when reconnecting, the create-connect
        // time, so the two record the same instant.
        long creatTime = System.currentTimeMillis();
        pushManager.setLastLostedTime(creatTime);

        // 前台策略或一直重连时才重连
        if (pushManager.isFrontPolicy() || PushCtrlConfiguration.getAlwaysCtrlFlag()) {

            LogUtil.d(LOGTAG, "connectionClosedOnError() isFrontPolicy and then to startReconnectionThread...");
            pushManager.setCreateConnectTime(creatTime);
            // Zeroes the shared last-connected time, which the register, heartbeat, notification
            // and reconnect listeners otherwise refresh on each packet they accept.
            PushCtrlConfiguration.setLastConnectedTime(0L);
            pushManager.startReconnectionThread();

        }
    }

    /**
     * 将在指定秒数后重连
     */
    @Override
    public void reconnectingIn(int seconds) {

        LogUtil.d(LOGTAG, "reconnectingIn()...");

    }

    /**
     * 重连失败
     */
    @Override
    public void reconnectionFailed(Exception e) {
        LogUtil.d(LOGTAG, "=== reconnectionFailed()===");

    }

    /**
     * 重连成功
     */
    @Override
    public void reconnectionSuccessful() {
        LogUtil.d(LOGTAG, "=== reconnectionSuccessful()===");

    }

}
