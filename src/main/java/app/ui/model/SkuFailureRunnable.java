package app.ui.model;

import app.shop.analytics.UserTracker;

/**
 * Forwards the error text and code unchanged to the owner's callback. A null callback drops the
 * error.
 */
public class SkuFailureRunnable implements Runnable{
    public final SkuCallback owner;

    public final String string;

    public final int code;

    public SkuFailureRunnable(SkuCallback owner, String string, int code) {
        this.owner = owner;
        this.string = string;
        this.code = code;
    }

    @Override
    public void run() {
        ShopApi.getTag();
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        if (null != owner.callback) {
            owner.callback.onError(string, code);
        }
    }
}
