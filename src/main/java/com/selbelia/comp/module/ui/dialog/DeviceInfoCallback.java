package com.selbelia.comp.module.ui.dialog;

/**
 * The home page behind DialogDeviceMessage: reloaded after a bind, told which device is current,
 * or that none is bound.
 */
public interface DeviceInfoCallback {
    void requestHomePage();

    void showEmptyView(String emptyTitle, String emptyMsg);

    void showNoDevice();
}
