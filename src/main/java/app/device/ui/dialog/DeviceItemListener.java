package app.device.ui.dialog;

/**
 * The device list's listener; DeviceListAdapter casts it to DeviceBindDialog.Owner to reach the
 * dialog.
 */
public interface DeviceItemListener {
}
