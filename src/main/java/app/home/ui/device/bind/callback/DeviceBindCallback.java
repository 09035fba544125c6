package app.home.ui.device.bind.callback;

import com.selbelia.comp.module.ui.dialog.Clickevent;
import com.selbelia.comp.shopping.home.adapter.HomePageItemAdapter;

/**
 * Handed to the device-bind dialog opened from a home row: the adapter and the row's position.
 */
public class DeviceBindCallback implements Clickevent {
    public final HomePageItemAdapter adapter;
    public final int position;

    public DeviceBindCallback(HomePageItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
