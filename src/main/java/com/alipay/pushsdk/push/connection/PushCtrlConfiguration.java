/*
 * Holds process-wide push tuning values as static fields with getters and setters, shared by every
 * caller; PushConnection reads the reply timeout from here and records the last connected time
 * here. Some setters convert units: setPacketReplyTimeout takes seconds and stores milliseconds,
 * and setReconnectInterval multiplies its argument by 60.
 */
package com.alipay.pushsdk.push.connection;

/**
 * Push Control.
 * 
 */
public final class PushCtrlConfiguration {

    // 版本编号
    public final static String PUSH_VERSION             = "2.5.0";

    // Whether print the tracelog file
    public static boolean      flagTracelog             = false;

    // Related to reconnect capability
    public static int          packetReplyTimeout       = 10 * 1000;

    /**
     * 900 by default; getConnMaxIdleTime returns it as a long with no unit conversion.
     */
    public static int          mIdleMaxInterval         = 15 * 60; // Unit: second.
    public static int          onFrontHoldInterval      = 15 * 60; // 进入前台后的保持联网时间,Unit:

    // second
    public static long         prevConnectedTime        = 0L;
    /**
     * Written by PushConnection.startTimer each time a heartbeat reply timer is armed.
     */
    public static long         lastConnectedTime        = 0L;
    public static int          mKeepAliveConfiguredInterval;
    public static int          mKeepAliveFrontInterval;
    /**
     * 120 by default; setReconnectInterval stores its argument times 60, so 3 gives 180.
     */
    public static int          reconnectInterval        = 2 * 60;

    /**
     * PushCtrl是否前台自己管理.
     */
    public static boolean      flagFrontCtrlSelf        = true;

    /**
     * PushCtrl是否后台始终自己管理.
     */
    public static boolean      flagAlwaysCtrlSelf       = true;

    static {
        // Defaults are 60 for the configured keep-alive interval and 45 for the front interval;
        // only the former has a setter.
        mKeepAliveConfiguredInterval = 60;
        mKeepAliveFrontInterval = 45;
    }

    public static boolean getAlwaysCtrlFlag() {
        return flagAlwaysCtrlSelf;
    }

    public static long getConnMaxIdleTime() {
        return mIdleMaxInterval;
    }

    public static boolean getFrontCtrlFlag() {
        return flagFrontCtrlSelf;
    }

    public static long getFrontHoldTime() {
        return onFrontHoldInterval;
    }

    public static int getKeepAliveFrontInterval() {
        return mKeepAliveFrontInterval;
    }

    public static int getKeepAliveInterval() {
        return mKeepAliveConfiguredInterval;
    }

    public static long getLastConnectedTime() {
        return lastConnectedTime;
    }

    public static int getPacketReplyTimeout() {
        // Guards against a non-positive value written directly to the public field; the field is
        // reset to 10000 ms and that value is kept.
        if (packetReplyTimeout <= 0) {
            packetReplyTimeout = 10 * 1000;
        }
        return packetReplyTimeout;
    }

    public static long getPrevConnectedTime() {
        return prevConnectedTime;
    }

    public static int getReconnectInterval() {
        return reconnectInterval;
    }

    public static boolean getTracelogFlag() {
        return flagTracelog;
    }

    public static String getVersion() {
        return PushCtrlConfiguration.PUSH_VERSION;
    }

    public static void setAlwaysCtrlFlag(boolean flagAlwaysCtrlSelf) {
        PushCtrlConfiguration.flagAlwaysCtrlSelf = flagAlwaysCtrlSelf;
    }

    public static void setFrontCtrlFlag(boolean flagFrontCtrlSelf) {
        PushCtrlConfiguration.flagFrontCtrlSelf = flagFrontCtrlSelf;
    }

    public static void setKeepAliveInterval(int time) {
        mKeepAliveConfiguredInterval = time;
    }

    public static void setLastConnectedTime(long value) {
        lastConnectedTime = value;
    }

    /**
     * Sets the timeout in seconds to use for waiting on receipt an acknowledgement.
     * 
     * @param time
     */
    public static void setPacketReplyTimeout(int time) {
        // Rejected before conversion, so a value set through this method is positive; for example
        // 15 becomes 15000 ms. The multiplication is int arithmetic, so arguments above 2147483
        // wrap around.
        if (time <= 0) {
            throw new IllegalArgumentException();
        }
        packetReplyTimeout = time * 1000;
    }

    public static void setPrevConnectedTime(long value) {
        prevConnectedTime = value;
    }

    public static void setReconnectInterval(int nInterval) {
        reconnectInterval = nInterval * 60;
    }

    public static void setTracelogFlag(boolean value) {
        flagTracelog = value;
    }
}
