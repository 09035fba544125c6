/*
 * Per-login request state: the activity, held weakly, plus a parameter map and the chosen
 * strategy.
 */
package app.login.flow;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import app.login.strategy.TypedStrategy;

/**
 * 请求上下文
 */
public class RequestContext {
    /**
     * getActivity returns null once the activity is collected, and each of the four request steps
     * checks for this before sending.
     */
    public final WeakReference<Activity> activityRef;

    public Map<String, Object> params = new HashMap<>();
    public TypedStrategy strategy;

    public RequestContext(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public Activity getActivity() {
        return activityRef.get();
    }


}
