/*
 * Bridges a scan listener to KeyDownView: results go to launchHybrid with the view and activity
 * given at construction.
 */
package com.selbelia.comp.module.mainbox.widget;

import android.app.Activity;

import com.selbelia.comp.module.hal.listener.IScanCodeListener;
import com.selbelia.comp.module.pay.PayService;

/**
 * Opens the address that a KeyDownView scan read through the hybrid service.
 */
public class KeyDownScanCallback implements IScanCodeListener {
    public final KeyDownView view;
    public final Activity activity;

    public KeyDownScanCallback(KeyDownView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        // The scanned text is passed on unchanged.
        KeyDownView.launchHybrid(view, activity, result);
    }

    @Override
    public void onError(int code, String message) {
        // Only the message is logged under the KeyDownView tag; the user sees nothing.
        PayService.logError("KeyDownView", message);
    }
}
