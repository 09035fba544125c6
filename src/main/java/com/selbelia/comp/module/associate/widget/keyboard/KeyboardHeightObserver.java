/*
 * Callbacks for keyboard height changes, tagged with orientation, and for a shown event.
 */
package com.selbelia.comp.module.associate.widget.keyboard;

/**
 * @Description: 键盘监听器
 */
public interface KeyboardHeightObserver {

    void onKeyboardHeightChanged(int height, int orientation);

    void onKeyboardShown(int keyboardHeight);
}
