/*
 * Keeps one floating view and moves it into the content frame of whichever activity shows it,
 * holding that host only weakly. FloatLifecycleCallback calls showFloatView on start and
 * removeFloatView on stop, and activityRef marks the current host. isExcludedActivity keeps the
 * view off player screens, other packages, recorded class names and most H5 pages.
 */
package app.ui.floating;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArraySet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.alipay.mobile.nebulacore.ui.H5Activity;
import com.evreza.baselib.video.PlayerActivity;
import com.selbelia.comp.module.ui.floatview.FloatView;

import app.util.AppUtils;

import java.lang.ref.WeakReference;

/**
 * Shows a floating view on top of the content of an activity.
 */
public class FloatViewManager {

    /**
     * Local class names added by recordActivityName; an activity whose local class name contains
     * any of them is excluded.
     */
    public final ArraySet<String> activityNames = new ArraySet<>();
    public final ViewGroup.LayoutParams defaultParams = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    public FloatView floatView;
    /**
     * Weak, so the manager does not keep the host activity from being collected; null means the
     * view is not attached.
     */
    public WeakReference<Activity> activityRef;

    private FloatViewManager() {
    }

    public void recordActivityName(Activity activity) {
        final String name = activity.getLocalClassName();
        activityNames.add(name);
    }

    public void removeFloatView() {
        if (floatView != null && floatView.getParent() != null) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
            activityRef = null;
        }
    }

    public void addIconView(@DrawableRes int iconResId, @Nullable ViewGroup.LayoutParams params) {
        // Needs floatView to exist, so showFloatView must have run first; otherwise this throws
        // NullPointerException.
        ImageView imageView = new ImageView(floatView.getContext());
        imageView.setImageResource(iconResId);
        floatView.addView(imageView, params == null ? defaultParams : params);
    }

    public void showFloatView(Activity activity) {
        // Returns early if the view is already in this activity; a different host first loses it,
        // because a View can have only one parent.
        if (activityRef != null) {
            if (activityRef.get() == activity) {
                return;
            } else {
                removeFloatView();
            }
        }

        if (floatView == null) {
            // Built with the application context, so the view that is reused across activities is
            // not tied to the first one.
            floatView = new FloatView(activity.getApplicationContext());

        } else {
            floatView.setVisibility(View.VISIBLE);
        }

        // The cast assumes the content view is a FrameLayout; any failure is printed, and
        // activityRef is only set after a successful add.
        try {
            ((FrameLayout) (activity.getWindow().getDecorView()
                    .findViewById(android.R.id.content))).addView(floatView);
            activityRef = new WeakReference<>(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateVisibility(Activity activity, boolean isShow) {
        if (floatView == null) {
            return;
        }

        if (!isShow) {
            floatView.setVisibility(View.GONE);
        } else {
            // Reattaches when the view is detached, has no recorded host, or sits in another
            // activity; otherwise it only unhides the view.
            if (floatView.getParent() == null || activityRef == null || activityRef.get() != activity) {
                showFloatView(activity);
            } else {
                floatView.setVisibility(View.VISIBLE);
            }
        }

    }

    public final boolean isExcludedActivity(Activity activity) {
        try {
            if (activity instanceof H5Activity) {
                final Intent intent = activity.getIntent();
                if (intent == null) {
                    return true;
                }
                final String url = intent.getStringExtra("url");
                // H5 pages are excluded unless they show one of these store pages
                return TextUtils.isEmpty(url)
                        || (!url.contains("/pages/myStore/index/main")
                        && !url.contains("/pages/collection_modules/shop/main?isindex=0")
                        && !url.contains("/pages/collection_modules/shop/shops?isindex=1"));
            } else if (activity instanceof PlayerActivity) {
                return true;
            } else if (!activity.getPackageName().contains(AppUtils.getApp().getPackageName())) {
                return true;
            } else {
                // This is a substring match: a recorded name "Main" also excludes an activity
                // named "MainDetailActivity".
                for (String name : activityNames) {
                    final String localClassName = activity.getLocalClassName();
                    if (localClassName.contains(name)) {
                        return true;
                    }
                }
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first used; with the private constructor, this is the
         * only manager instance.
         */
        public static final FloatViewManager instance = new FloatViewManager();
    }
}
