/*
 * Device-state listener that only holds its registrar and declares no methods of its own.
 */
package app.shopping.init;

import app.shop.device.DeviceState;

public class RegistrarOwnerListener implements DeviceState.DeviceListener {

    public final DeviceRegistrar registrar;

    public RegistrarOwnerListener(DeviceRegistrar registrar) {
        this.registrar = registrar;
    }

}
