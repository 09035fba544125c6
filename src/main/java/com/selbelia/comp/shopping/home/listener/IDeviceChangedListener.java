/*
 * Declares one no-argument callback, onDeviceChanged, that passes no data to the implementer.
 */
package com.selbelia.comp.shopping.home.listener;

public interface IDeviceChangedListener {
    void onDeviceChanged();
}
