// Stand-in for mPaaS com.alipay.mobile.android.security.upgrade.download.normal.UpgradeForceExitCallback:
// asked whether the app must quit for a forced upgrade.
package com.alipay.mobile.android.security.upgrade.download.normal;

import com.alipay.mobile.framework.MicroApplicationContext;

public interface UpgradeForceExitCallback {
    boolean needForceExit(boolean force, MicroApplicationContext context);

    void doForceExit(boolean force, MicroApplicationContext context);
}
