/*
 * Single shared tracker reached through UserTrackerHolder.INSTANCE, since the constructor is
 * private. setUser reports a login to MPLogger and sets the same key as the user id, and init does
 * nothing.
 */
package app.shop.analytics;

import android.text.TextUtils;

import com.mpaas.mas.adapter.api.MPLogger;

/**
 * 用户分析报告单点：用户埋点上报
 */
public class UserTracker {
    public static class UserTrackerHolder {
        public static final UserTracker INSTANCE = new UserTracker();
    }

    private UserTracker() {}

    public void init() {}

    public void setUser(String key) {
        MPLogger.reportUserLogin(key);
        MPLogger.setUserId(key);
    }

    /**
     * Told on each page lifecycle or visibility change; traced in non-release builds only.
     */
    public void onPageStateChanged() {
        if (isNotRelease()) {
            android.util.Log.d("UserTracker", "page state changed");
        }
    }

    public boolean isNotRelease() {
        // Compares two equal literals, so this returns false and onPageStateChanged writes no log.
        return !TextUtils.equals("release", "release");
    }
}
