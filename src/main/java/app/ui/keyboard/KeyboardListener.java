/*
 * Callbacks reporting soft-keyboard height changes together with screen orientation.
 */
package app.ui.keyboard;

public interface KeyboardListener {
    void onKeyboardChanged(int keyboardHeight, int orientation);
    void onKeyboardHeight(int keyboardHeight);
}
