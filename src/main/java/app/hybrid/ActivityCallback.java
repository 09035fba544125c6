/*
 * Attaches a keyboard-tracking layout listener to each H5Activity when it is created and detaches
 * it when that activity is destroyed. The map records which listener belongs to which activity.
 * HybridPageHelper.keyboardListener points only at the listener of the most recently created
 * H5Activity. It is cleared only if it still belongs to the activity being destroyed.
 */
package app.hybrid;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewTreeObserver;

import java.util.HashMap;
import java.util.Map;

import com.alipay.mobile.nebulacore.ui.H5Activity;
import com.alipay.mobile.quinox.ActivityLifecycleCallback;

public class ActivityCallback extends ActivityLifecycleCallback {
    public final HybridPageHelper hybridPage;
    private final Map<Activity, ViewTreeObserver.OnGlobalLayoutListener> listeners = new HashMap<>();
    public ActivityCallback(HybridPageHelper helper) {
        this.hybridPage = helper;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        super.onActivityCreated(activity, bundle);
        if (activity instanceof H5Activity) {
            hybridPage.keyboardListener = hybridPage.new KeyboardListener(activity);
            listeners.put(activity, hybridPage.keyboardListener);
            activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(hybridPage.keyboardListener);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);
        // The entry is removed before the checks, so the map drops the activity in every case,
        // including non-H5 activities.
        ViewTreeObserver.OnGlobalLayoutListener listener = listeners.remove(activity);
        if (activity instanceof H5Activity && listener != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(listener);
            if (hybridPage.keyboardListener == listener) {
                hybridPage.keyboardListener = null;
            }
        }

    }
}
