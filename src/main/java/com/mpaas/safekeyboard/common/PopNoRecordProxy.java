/*
 * The listener is added to the content view, so it runs on each later attach but not on one that
 * already happened; noScreenRecord has to be called before the popup is shown.
 */
package com.mpaas.safekeyboard.common;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Keeps a popup (the key preview) out of screenshots and screen recordings: each time the popup's
 * window is attached, FLAG_SECURE is added to it.
 */
public class PopNoRecordProxy {

    public void noScreenRecord(PopupWindow popupWindow) {
        if (popupWindow == null || popupWindow.getContentView() == null) {
            return;
        }
        popupWindow.getContentView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                View root = v.getRootView();
                // If the root's params are not WindowManager.LayoutParams, the flag cannot be
                // applied and nothing is done.
                if (!(root.getLayoutParams() instanceof WindowManager.LayoutParams)) {
                    return;
                }
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
                // When the window is already secure no update is needed, which also makes repeated
                // attaches cheap.
                if ((params.flags & WindowManager.LayoutParams.FLAG_SECURE) != 0) {
                    return;
                }
                params.flags |= WindowManager.LayoutParams.FLAG_SECURE;
                try {
                    WindowManager windowManager = (WindowManager) v.getContext().getSystemService(Context.WINDOW_SERVICE);
                    windowManager.updateViewLayout(root, params);
                } catch (Exception e) {
                    LogWrapper.Companion.debug("mpaas_keyboard_ui", "noScreenRecord failed: " + e);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
