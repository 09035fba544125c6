/*
 * Holds the response string OptCallback received and, when run, hands it unchanged to the callback
 * OptCallback wraps.
 */
package app.ui.model;

import app.shop.analytics.UserTracker;

public class OptSuccessRunnable implements Runnable {
    public final OptCallback owner;

    public final String response;

    public OptSuccessRunnable(OptCallback owner, String response) {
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
