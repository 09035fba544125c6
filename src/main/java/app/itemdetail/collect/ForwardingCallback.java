/*
 * Wraps a StringCallback and passes each error and success straight through to it, doing nothing
 * when the wrapped callback is null; the UserTracker call runs first on both paths.
 */
package app.itemdetail.collect;

import app.net.callback.StringCallback;
import app.shop.analytics.UserTracker;

public class ForwardingCallback implements StringCallback {

    public final StringCallback downstream;

    public ForwardingCallback(CollectManager proxy, StringCallback downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onError(String error, int statusCode) {
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();

        if (downstream != null) {
            downstream.onError(error, statusCode);
        }
    }

    @Override
    public void onSuccess(String errorMessage) {
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();

        if (downstream != null) {
            downstream.onSuccess(errorMessage);
        }
    }
}
