/*
 * Device-selection listener that DeviceBindDialog receives from HomeBindClickListener; it only
 * holds the adapter that opened the dialog.
 */
package app.home.adapter;

import app.device.ui.dialog.DeviceSelectListener;

public class FenceConfirmCallback implements DeviceSelectListener {

    public final HomeMultiAdapter owner;

    public FenceConfirmCallback(HomeMultiAdapter owner) {
        this.owner = owner;
    }

}
