/*
 * Callback with a single no-argument click notification.
 */
package com.selbelia.comp.module.ui.floatview;

public interface IFloatViewListener {

    public void onClick();

}
