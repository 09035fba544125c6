/*
 * Callback contract that receives a device's code and name whenever a device is saved.
 */
package app.device.store;

public interface DeviceListener {

    void onDeviceChanged(String deviceCode, String deviceName);
}
