/*
 * Connects activity lifecycle events to FloatViewManager. When an activity starts and the manager
 * does not exclude it, the view is attached to it. When the activity holding the view stops, the
 * view is removed. The other callbacks do nothing.
 */
package app.ui.floating;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Class for activity lifecycle callback
 */

public class FloatLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    public final FloatViewManager floatManager;

    public FloatLifecycleCallback(FloatViewManager floatManager) {
        this.floatManager = floatManager;
    }


    @Override
    public void onActivityStarted(Activity activity) {
        if (!floatManager.isExcludedActivity(activity)) {
            floatManager.showFloatView(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Only the current host detaches the view, so an earlier activity that stops after the
        // next one has started leaves the new attachment in place.
        if (floatManager.activityRef != null && floatManager.activityRef.get() == activity) {
            floatManager.removeFloatView();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
