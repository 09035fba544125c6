/*
 * Marker interface with no methods; DialogDeviceMessage casts its instance to
 * DeviceBindClickEvent.
 */
package com.selbelia.comp.module.ui.dialog;

public interface Clickevent {
}
