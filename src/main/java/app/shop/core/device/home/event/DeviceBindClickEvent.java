package app.shop.core.device.home.event;

import com.selbelia.comp.module.ui.dialog.Clickevent;

/**
 * What opened the device-bind dialog, told when a device code entered there has been bound.
 */
public interface DeviceBindClickEvent extends Clickevent {
    void onDeviceBound();
}
