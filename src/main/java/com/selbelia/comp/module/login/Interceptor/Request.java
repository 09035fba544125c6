/*
 * Input shared by every step of a login chain: parameters, the chosen strategy and the activity.
 */
package com.selbelia.comp.module.login.Interceptor;

import android.app.Activity;

import com.selbelia.comp.module.login.strategy.Strategy;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 对应request
 */

public class Request {
    public Map<String,Object> params = new HashMap<>();
    public Strategy strategy;
    public final WeakReference<Activity> activityRef;


    public Request(Activity activity){
        // The activity is held weakly, so getActivity returns null once it is collected, and
        // DeviceInterceptor checks for that.
        activityRef = new WeakReference<Activity>(activity);
    }

    public Activity getActivity(){
        return activityRef.get();
    }

}
