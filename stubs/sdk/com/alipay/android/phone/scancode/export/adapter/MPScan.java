// Stand-in for mPaaS scan com.alipay.android.phone.scancode.export.adapter.MPScan. There is no
// camera scanner here: the scan screen (MPScanActivity) takes the code's text typed into it and
// hands it to the callback as the scan result.
package com.alipay.android.phone.scancode.export.adapter;

import android.app.Activity;
import android.content.Intent;

import com.alipay.android.phone.scancode.export.ScanRequest;

public class MPScan {
    static MPScanCallbackAdapter pendingCallback;
    static ScanRequest pendingRequest;

    public static void startMPaasScanFullScreenActivity(Activity activity, ScanRequest request, MPScanCallbackAdapter callback) {
        pendingRequest = request;
        pendingCallback = callback;
        activity.startActivity(new Intent(activity, MPScanActivity.class));
    }
}
