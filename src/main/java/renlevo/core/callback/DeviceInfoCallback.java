package renlevo.core.callback;

/**
 * 设备信息的回调
 */
public interface DeviceInfoCallback {
}
