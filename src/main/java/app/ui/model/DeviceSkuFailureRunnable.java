/*
 * Holds the error message and code DeviceSkuCallback received and, when the handler runs it,
 * forwards both unchanged to the callback DeviceSkuCallback wraps.
 */
package app.ui.model;

import app.shop.analytics.UserTracker;

public class DeviceSkuFailureRunnable implements Runnable {
    public final DeviceSkuCallback owner;

    public final String string;

    public final int code;

    public DeviceSkuFailureRunnable(DeviceSkuCallback owner, String string, int code) {
        this.owner = owner;
        this.string = string;
        this.code = code;
    }

    @Override
    public void run() {
        ShopApi.getTag();
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        // A null wrapped callback is allowed; the error is then dropped.
        if (null != owner.callback) {
            owner.callback.onError(string, code);
        }
    }
}
