/*
 * Keeps one shared FloatView and moves it into the content frame of whichever activity asks for
 * it. attachTo adds it, detach removes it, and setFloatVisible either hides it or makes sure it is
 * shown in the given activity. The view is built from the application context, so the same
 * instance can be moved from one activity to the next. A weak reference tracks the activity that
 * currently holds it.
 */
package com.selbelia.comp.module.ui.floatview;

import android.app.Activity;
import android.util.ArraySet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public class FloatViewManager {

    public FloatViewManager() {}

    public static class FloatViewHolder {

        /**
         * Shared instance, created when the holder class is first initialised; the public
         * constructor still allows separate managers.
         */
        public static final FloatViewManager instance = new FloatViewManager();
    }

    /** float view */
    public FloatView floatView;

    /**
     * Held weakly so the manager does not keep a finished activity alive; null whenever the view
     * is not attached.
     */
    public WeakReference<Activity> activityRef;

    public final ArraySet<String> localClassNames = new ArraySet<>();

    public final ViewGroup.LayoutParams fullLayoutParams = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * floatView must already exist, so attachTo has to run first; null params makes the image fill
     * the float view.
     */
    public void addImageView(@DrawableRes int id, @Nullable ViewGroup.LayoutParams params) {
        ImageView imageView = new ImageView(floatView.getContext());
        imageView.setImageResource(id);
        floatView.addView(imageView, params == null ? fullLayoutParams : params);
    }

    public void recordActivityName(Activity activity) {
        final String localClassName = activity.getLocalClassName();
        localClassNames.add(localClassName);
    }

    /**
     * Returns early for the activity already holding the view; for any other activity it first
     * detaches the view from its old parent.
     */
    public void attachTo(Activity activity) {
        if (activityRef != null) {
            if (activityRef.get() == activity) {
                return;
            } else {
                detach();
            }
        }
        if (floatView == null) {
            // Built from the application context rather than the activity, so the view can outlive
            // any single activity.
            floatView = new FloatView(activity.getApplicationContext());
        } else {
            floatView.setVisibility(View.VISIBLE);
        }
        try {
            //加到android.R.id.content上
            FrameLayout contentFrameLayout = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            contentFrameLayout.addView(floatView);
            // Set only after addView succeeds; if anything above throws, the exception is printed
            // and activityRef stays null.
            activityRef = new WeakReference<>(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void detach() {
        if (floatView != null && floatView.getParent() != null) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
            // activityRef is cleared only when the view actually had a parent to be removed from.
            activityRef = null;
        }
    }

    public void setFloatVisible(Activity activity, boolean visible) {
        if (floatView == null) {
            return;
        }
        if (!visible) {
            floatView.setVisibility(View.GONE);
        } else {
            // The view is only made visible again when it already sits in this same activity;
            // otherwise attachTo moves it here.
            if (floatView.getParent() != null && activityRef != null && activityRef.get() == activity) {
                floatView.setVisibility(View.VISIBLE);
            } else {
                attachTo(activity);
            }
        }
    }
}
