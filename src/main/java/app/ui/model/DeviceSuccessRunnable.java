/*
 * Holds the response string DeviceCallback received and, when run, hands it unchanged to the
 * callback DeviceCallback wraps.
 */
package app.ui.model;

import app.shop.analytics.UserTracker;

public class DeviceSuccessRunnable implements Runnable{
    public final DeviceCallback owner;

    public final String response;

    public DeviceSuccessRunnable(DeviceCallback owner, String response) {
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
