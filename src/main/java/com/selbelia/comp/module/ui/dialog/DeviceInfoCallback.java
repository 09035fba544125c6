package com.selbelia.comp.module.ui.dialog;

/**
 * Holds no methods; DialogDeviceMessage casts it to HomeFragmentController before each call.
 */
public interface DeviceInfoCallback {
}
