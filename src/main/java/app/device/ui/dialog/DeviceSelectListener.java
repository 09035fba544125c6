/*
 * Marker interface with no methods; DeviceBindDialog casts it to FenceConfirmCallback.
 */
package app.device.ui.dialog;

public interface DeviceSelectListener
{
}
