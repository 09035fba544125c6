/*
 * Holds the response string ConfigCallback received and, when run, hands it unchanged to the
 * callback ConfigCallback wraps.
 */
package app.ui.model;

import app.shop.analytics.UserTracker;

public class ConfigSuccessRunnable implements Runnable {
    public final ConfigCallback owner;

    public final String response;

    public ConfigSuccessRunnable(ConfigCallback owner, String response) {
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
