/*
 * Forwards an activity's lifecycle moments to mPaaS. Each track method hands the activity to the
 * matching MPTracker hook. trackLaunch first reports launch time through MPLogger, then records
 * creation, then turns on MPLogger's automatic logging.
 */
package app.shop.analytics;

import android.app.Activity;

import com.mpaas.mas.adapter.api.MPLogger;
import com.mpaas.mas.adapter.api.MPTracker;

/**
 * Forwards activity lifecycle events to mPaaS tracking.
 */
public class AnalyticsTracker {

    public void trackLaunch(Activity activity) {
        MPLogger.reportLaunchTime(activity);
        MPTracker.onActivityCreate(activity);
        MPLogger.enableAutoLog();
    }

    public void trackWindowFocus(Activity activity, boolean hasFocus) {
        MPTracker.onActivityWindowFocusChanged(activity, hasFocus);
    }

    public void trackDestroy(Activity activity) {
        MPTracker.onActivityDestroy(activity);
    }

    public void trackPause(Activity activity) {
        MPTracker.onActivityPause(activity);
    }

    public void trackResume(Activity activity) {
        MPTracker.onActivityResume(activity);
    }
}
