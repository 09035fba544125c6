/*
 * Measures the soft keyboard's height with a zero-width, full-height popup whose window resizes
 * for the input method. On every global layout of the popup view, the keyboard height is taken as
 * the screen height minus the bottom of the popup's visible frame. That height goes to the
 * listener along with the current orientation. The last non-zero height is also kept per
 * orientation in portraitHeight or landscapeHeight. The listener is set through the public field,
 * and nothing is reported while it is null.
 */
package app.ui.keyboard;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.selbelia.comp.module.associate.R;

public class KeyboardPopup extends PopupWindow {

    public Activity activity;
    public View popupView;
    public int portraitHeight;
    public int landscapeHeight;

    public View contentRoot;
    public KeyboardListener listener;

    public KeyboardPopup(final Activity ctx) {
        super(ctx);
        this.activity = ctx;

        LayoutInflater faceLayoutInflater = (LayoutInflater) ctx.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        popupView = faceLayoutInflater.inflate(R.layout.keyboard_popup_window, null, false);

        setContentView(popupView);
        // Adjust-resize makes the popup's visible frame shrink by the keyboard's height, which is
        // what the layout listener measures.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        contentRoot = ctx.findViewById(android.R.id.content);
        // Zero width keeps the popup from covering the content, while the full height lets it span
        // the screen vertically.
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        popupView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (popupView != null) {
                Point screenSize = new Point();
                this.activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
                Rect rect = new Rect();
                popupView.getWindowVisibleDisplayFrame(rect);
                int orientation = this.activity.getResources().getConfiguration().orientation;
                // Example: a 2000 px tall screen with a visible bottom of 1200 gives 800; a bottom
                // of 2000 gives 0 when no keyboard is showing.
                int keyboardHeight = screenSize.y - rect.bottom;

                // A negative gap, such as a bottom of 2100 giving -100, is reported as 100 through
                // onKeyboardHeight. It then still flows on to onKeyboardChanged as -100 and is
                // stored for the current orientation.
                if (keyboardHeight < 0 && null != this.listener) {
                    this.listener.onKeyboardHeight(-keyboardHeight);
                }

                // Zero is passed on without overwriting the stored per-orientation heights.
                if (keyboardHeight == 0) {
                    notifyChange(keyboardHeight, orientation);
                } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    portraitHeight = keyboardHeight;
                    notifyChange(portraitHeight, orientation);
                } else {
                    landscapeHeight = keyboardHeight;
                    notifyChange(landscapeHeight, orientation);
                }
            }
        });

    }

    /**
     * The only caller of onKeyboardChanged, skipping it when no listener is set.
     */
    public final void notifyChange(final int keyboardHeight, final int orientation) {
        if (null != this.listener) {
            listener.onKeyboardChanged(keyboardHeight, orientation);
        }
    }
}
