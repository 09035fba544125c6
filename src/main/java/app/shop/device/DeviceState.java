/*
 * Holds device state in public fields: device info, listener, token receiver and local broadcast
 * manager, each with a plain getter and setter. DeviceStateHolder.INSTANCE is the shared instance
 * whose device info DeviceTokenReceiver writes tokens into.
 */
package app.shop.device;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.support.SupportConfig;

import com.selbelia.comp.shopping.module.domainservice.device.DeviceInfo;

public class DeviceState {
    public DeviceInfo deviceInfo;
    public SupportConfig config = null;
    public DeviceListener listener;
    public DeviceTokenReceiver receiver;
    public LocalBroadcastManager localBroadcastManager;

    public interface DeviceListener {}

    /**
     * The holder argument is not stored; the shared instance in DeviceStateHolder is built with
     * null.
     */
    public DeviceState(DeviceHolder holder) {}

    public static DeviceListener getListener(DeviceState state) {
        return state.listener;
    }

    public void setDeviceInfo(DeviceInfo info) {
        // A null info is ignored, so once device info is set this setter cannot clear it.
        if (info == null) {
            return;
        }
        deviceInfo = info;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setListener(DeviceListener listener) {
        this.listener = listener;
    }

    public LocalBroadcastManager getMLocalBroadcastManager() {
        return localBroadcastManager;
    }

    public void setMLocalBroadcastManager(LocalBroadcastManager manager) {
        this.localBroadcastManager = manager;
    }

    public DeviceTokenReceiver getMReceiver() {
        return receiver;
    }

    public void setMReceiver(DeviceTokenReceiver receiver) {
        this.receiver = receiver;
    }

    public static class DeviceStateHolder {
        public static final DeviceState INSTANCE = new DeviceState(null);
    }
}
