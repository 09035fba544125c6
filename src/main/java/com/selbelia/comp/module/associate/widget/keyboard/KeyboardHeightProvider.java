/*
 * Measures the soft keyboard height with a zero-width, full-height popup that resizes with the
 * input method, and reports the result to an observer. On each global layout of the popup it
 * subtracts the bottom of the visible frame from the display height. It stores nonzero results per
 * orientation and notifies the observer, which may be null.
 */
package com.selbelia.comp.module.associate.widget.keyboard;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.selbelia.comp.module.associate.R;

/**
 * @Description: 获取键盘高度监听器封装
 */
public class KeyboardHeightProvider extends PopupWindow {

    public Activity activity;
    public KeyboardHeightObserver observer;

    public View popupView;
    public View contentView;

    public int portraitHeight;
    public int landscapeHeight;

    public KeyboardHeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;

        this.popupView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.keyboard_popup_window, null, false);
        setContentView(popupView);

        // ADJUST_RESIZE lets the popup shrink when the keyboard opens, which moves the bottom of
        // its visible frame.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        contentView =  activity.findViewById(android.R.id.content);

        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        popupView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (popupView != null) {
                Point size = new Point();
                this.activity.getWindowManager().getDefaultDisplay().getSize(size);

                Rect r = new Rect();
                popupView.getWindowVisibleDisplayFrame(r);

                int orientation = this.activity.getResources().getConfiguration().orientation;
                // Example: a display height of 2000 and a visible bottom of 1200 give 800; with no
                // keyboard the two match and give 0.
                int keyboardHeight = size.y - r.bottom;

                // A negative value goes to onKeyboardShown as its positive size, and is then still
                // passed to notifyHeightChanged below.
                if (keyboardHeight < 0) {
                    if (observer != null) {
                        observer.onKeyboardShown(-keyboardHeight);
                    }
                }

                if (keyboardHeight == 0) {
                    notifyHeightChanged(0, orientation);
                } else {
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        this.portraitHeight = keyboardHeight;
                        notifyHeightChanged(this.portraitHeight, orientation);
                    } else {
                        this.landscapeHeight = keyboardHeight;
                        notifyHeightChanged(this.landscapeHeight, orientation);
                    }
                }
            }
        });

    }

    /**
     * Null-safe relay to the observer; the layout listener routes every reading here, including 0
     * when the keyboard hides.
     */
    public final void notifyHeightChanged(int height, int orientation) {
        if (observer != null) {
            observer.onKeyboardHeightChanged(height, orientation);
        }
    }


}
