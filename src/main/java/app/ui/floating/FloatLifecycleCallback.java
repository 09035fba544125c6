package app.ui.floating;

import android.app.Activity;

import com.alipay.mobile.quinox.ActivityLifecycleCallback;

/**
 * Class for activity lifecycle callback
 */

public class FloatLifecycleCallback extends ActivityLifecycleCallback {

    public final FloatViewManager floatManager;

    public FloatLifecycleCallback(FloatViewManager floatManager) {
        this.floatManager = floatManager;
    }


    @Override
    public void onActivityStarted(Activity activity) {
        super.onActivityStarted(activity);
        // Every started activity that the manager does not exclude gets the float view.
        if (!floatManager.isExcludedActivity(activity)) {
            floatManager.showFloatView(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);
        // Removes the view only when the stopped activity is the one holding it. Stopping an older
        // activity after a newer one has started leaves the view in place.
        if (floatManager.activityRef != null && floatManager.activityRef.get() == activity) {
            floatManager.removeFloatView();
        }
    }
}
