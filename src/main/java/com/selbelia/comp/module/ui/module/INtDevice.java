/*
 * Interface with no members; INtDeviceImp implements it.
 */
package com.selbelia.comp.module.ui.module;

public interface INtDevice {
}
