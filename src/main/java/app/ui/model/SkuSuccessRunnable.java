package app.ui.model;

import app.shop.analytics.UserTracker;

/**
 * Passes the response to the owner's callback. Nothing happens when that callback is null.
 */
public class SkuSuccessRunnable implements Runnable{
    public final SkuCallback owner;

    public final String response;

    public SkuSuccessRunnable(SkuCallback owner, String response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        ShopApi.getTag();
        // result is not used
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        if (null != owner.callback) {
            owner.callback.onSuccess(response);
        }
    }
}
