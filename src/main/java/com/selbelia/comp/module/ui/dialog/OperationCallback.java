package com.selbelia.comp.module.ui.dialog;

/**
 * Holds no methods; DialogDeviceMessage passes an empty instance to its list adapter.
 */
public interface OperationCallback {
}
