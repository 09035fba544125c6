/*
 * Stateless forwarding layer that relays Activity and Fragment lifecycle events to the MPTracker
 * and MPLogger APIs, one method per event. Nothing is tracked automatically here, so each method
 * must be called from the matching lifecycle callback.
 */
package com.selbelia.comp.shopping.module.log;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.mpaas.mas.adapter.api.MPLogger;
import com.mpaas.mas.adapter.api.MPTracker;

/**
 * Log 上报
 */
public class APMReport {
    public void trackActivityResume(final Activity activity) {
        MPTracker.onActivityResume(activity);
    }

    public void trackActivityDestroy(final Activity activity) {
        MPTracker.onActivityDestroy(activity);
    }

    public void trackActivityPause(final Activity activity) {
        MPTracker.onActivityPause(activity);
    }

    public void trackActivityCreate(final Activity activity) {
        // On every activity creation, launch time is reported before the create event is tracked,
        // and automatic logging is switched on after it.
        MPLogger.reportLaunchTime(activity);
        MPTracker.onActivityCreate(activity);
        MPLogger.enableAutoLog();
    }

    public void trackFragmentPause(final Fragment fragment) {
        MPTracker.onFragmentPause(fragment);
    }

    public void trackFragmentResume(final Fragment fragment) {
        MPTracker.onFragmentResume(fragment);
    }

    public void trackWindowFocus(final Activity activity, boolean isFocus) {
        MPTracker.onActivityWindowFocusChanged(activity, isFocus);
    }

    public void trackFragmentVisibility(final Fragment fragment, boolean isVisible) {
        // Fragment visibility is forwarded through the user-visible-hint tracking call.
        MPTracker.onFragmentSetUserVisibleHint(fragment, isVisible);
    }

    public void trackFragmentDestroy(final Fragment fragment) {
        MPTracker.onFragmentDestroy(fragment);
    }

}
