/*
 * Lazily created singleton holding one Handler bound to the main Looper, so work posted to
 * mainHandler runs on the UI thread.
 */
package com.selbelia.comp.module.ui.utils;

import android.os.Handler;
import android.os.Looper;

public class HandlerTask {

    private HandlerTask() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static class InstanceHolder {
        public static final HandlerTask instance = new HandlerTask();
    }

    public Handler mainHandler;
}
