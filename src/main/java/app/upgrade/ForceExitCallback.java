/*
 * Force-exit hook for the mPaaS upgrade flow that refuses every forced exit: needForceExit always
 * returns false, and doForceExit does nothing.
 */
package app.upgrade;

import com.alipay.mobile.android.security.upgrade.download.normal.UpgradeForceExitCallback;
import com.alipay.mobile.framework.MicroApplicationContext;

/**
 * 执行退出回调
 */
public class ForceExitCallback implements UpgradeForceExitCallback {

    public ForceExitCallback(UpgradeManager manager) {
    }

    @Override
    public boolean needForceExit(boolean b, MicroApplicationContext microApplicationContext) {
        return false;
    }

    @Override
    public void doForceExit(boolean b, MicroApplicationContext microApplicationContext) {

    }
}
