package util.common;

import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;

/**
 * Shows and hides the soft keyboard for an input view.
 */
public class KeyboardHelper {

    private KeyboardHelper() {
    }

    public static void showKeyboard(View view) {
        view.requestFocus();
        KeyboardUtils.showSoftInput(view);
    }

    public static void hideKeyboard(View view) {
        KeyboardUtils.hideSoftInput(view);
    }
}
