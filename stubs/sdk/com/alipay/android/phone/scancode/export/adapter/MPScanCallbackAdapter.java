// Stand-in for mPaaS scan com.alipay.android.phone.scancode.export.adapter.MPScanCallbackAdapter:
// told of a finished scan; answering true closes the scan.
package com.alipay.android.phone.scancode.export.adapter;

import android.content.Context;

public abstract class MPScanCallbackAdapter {
    public boolean onScanFinish(Context context, MPScanResult result, MPScanStarter starter) {
        return true;
    }
}
