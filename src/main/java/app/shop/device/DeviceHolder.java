package app.shop.device;

/**
 * 持有设备状态，供 DeviceTokenReceiver 分发 token 使用
 */
public class DeviceHolder implements DeviceTokenReceiver.DeviceTokenHolder {
    public final DeviceState device;

    /**
     * DeviceTokenReceiver casts its holder to this class, so other holder types fail there.
     */
    public DeviceHolder(DeviceState device) {
        this.device = device;
    }
}
