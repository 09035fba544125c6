package com.selbelia.comp.module.ui.dialog;

/**
 * The device list's row actions, by row position; DialogDeviceMessage gives one to its list
 * adapter.
 */
public interface OperationCallback {
    void onDeleteClick(int position);

    void onSetupClick(int position);
}
