/*
 * Handles the device-token broadcast. The token is written into the shared DeviceState's device
 * info. Then, if a holder has been set, the token goes to the registrar of that holder's device
 * listener for upload.
 */
package app.shop.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.shopping.init.RegistrarOwnerListener;

import com.selbelia.comp.shopping.module.domainservice.device.DeviceInfo;

/**
 * 接收设备 token 并分发到监听方。
 */
public class DeviceTokenReceiver extends BroadcastReceiver {
    public DeviceTokenHolder deviceHolder;

    public interface DeviceTokenHolder {
    }

    public void setMListener(DeviceTokenHolder holder) {
        this.deviceHolder = holder;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null) return;
        if (intent == null) return;
        // Broadcasts with any other action are dropped before anything is read.
        if (!"com.selbelia.comp.shopping.devicetoken".equals(intent.getAction())) return;
        DeviceState device = DeviceState.DeviceStateHolder.INSTANCE;
        String token = intent.getStringExtra("deviceToken");
        DeviceInfo deviceInfo = device.deviceInfo;
        // A token that arrives before the shared device info is set is not stored, though it can
        // still be uploaded below.
        if (deviceInfo != null) {
            deviceInfo.setDeviceToken(token);
        }
        DeviceInfo current = DeviceState.DeviceStateHolder.INSTANCE.deviceInfo;
        if (current != null) {
            current.toString();
        }
        if (deviceHolder == null) return;
        token = intent.getStringExtra("deviceToken");
        // The casts require the holder to be a DeviceHolder and its device's listener a
        // RegistrarOwnerListener; when there is no listener, nothing is uploaded.
        DeviceState.DeviceListener l = DeviceState.getListener(((DeviceHolder) deviceHolder).device);
        if (l != null) {
            ((RegistrarOwnerListener) l).registrar.uploadDeviceToken(token);
        }
    }
}
