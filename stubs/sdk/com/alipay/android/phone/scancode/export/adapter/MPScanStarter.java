// Stand-in for mPaaS scan com.alipay.android.phone.scancode.export.adapter.MPScanStarter: lets the
// scan callback keep the scan screen scanning.
package com.alipay.android.phone.scancode.export.adapter;

public interface MPScanStarter {
    void restart();
}
