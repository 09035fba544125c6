/*
 * Holds the response string DeviceSkuCallback received and, when run, hands it unchanged to the
 * callback DeviceSkuCallback wraps.
 */
package app.ui.model;

import app.shop.analytics.UserTracker;

public class DeviceSkuSuccessRunnable implements Runnable {
    public final DeviceSkuCallback owner;

    public final String response;

    public DeviceSkuSuccessRunnable(DeviceSkuCallback owner, String response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        ShopApi.getTag();
        // result is not used
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        // When no callback was wrapped, the response is dropped.
        if (null != owner.callback) {
            owner.callback.onSuccess(response);
        }
    }
}
