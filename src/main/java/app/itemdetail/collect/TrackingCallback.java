/*
 * Same pass-through as ForwardingCallback: each onError and onSuccess goes unchanged to delegate
 * after the UserTracker call, and is dropped when delegate is null.
 */
package app.itemdetail.collect;

import app.net.callback.StringCallback;
import app.shop.analytics.UserTracker;

/**
 * 包装一个 StringCallback，在回调之前记录日志
 */
public class TrackingCallback implements StringCallback {

    /**
     * Fixed at construction; it may be null, in which case both callbacks end after the tracker
     * call.
     */
    public final StringCallback delegate;

    public TrackingCallback(CollectManager dataSyncManager, StringCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onError(String errorMessage, int responseCode) {
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        if (delegate != null) {
            delegate.onError(errorMessage, responseCode);
        }
    }

    @Override
    public void onSuccess(String response) {
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        if (delegate != null) {
            delegate.onSuccess(response);
        }
    }
}
