/*
 * Three names for one lookup: each method returns utilcode's ActivityUtils.getActivityList()
 * unchanged, so all three give the same list.
 */
package app.utils;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.List;

/**
 * The app's open activities, the top one first.
 */
public class ActivityStack {

    private ActivityStack() {
    }

    public static List<Activity> getActivityList() {
        return ActivityUtils.getActivityList();
    }

    public static List<Activity> getAll() {
        return ActivityUtils.getActivityList();
    }

    public static List<Activity> getActivities() {
        return ActivityUtils.getActivityList();
    }
}
