/*
 * Wraps another click listener and forwards a click only when at least clickIntervalMillis has
 * passed since the last forwarded one, dropping the rest.
 */
package com.selbelia.comp.module.ui.onclicklistener;

import android.view.View;

/**
 * 类的功能描述：[点击防抖]
 */
public class ClickProxy implements View.OnClickListener {

    public View.OnClickListener listener;
    public long lastClickTime = 0;
    public long clickIntervalMillis = 1000; // 以毫秒为单位的点击间隔

    public ClickProxy(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first click always passes; e.g. last forward at 5000
        // ms, a click at 5600 is dropped, one at 6000 passes.
        if (currentTime - lastClickTime >= clickIntervalMillis) {
            if (listener != null) {
                listener.onClick(v);
            }
            // Read again after the listener returns, so the interval counts from the end of the
            // handler; it is updated even when listener is null.
            lastClickTime = System.currentTimeMillis();
        }
    }
}
