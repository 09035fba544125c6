// Stand-in for mPaaS analytics com.mpaas.mas.adapter.api.MPTracker: page tracking. Once auto log
// is on (MPLogger), each page's stay (resume to pause) is written to the trace log.
package com.mpaas.mas.adapter.api;

import android.app.Activity;
import android.os.SystemClock;

import androidx.fragment.app.Fragment;

import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.util.HashMap;
import java.util.Map;

public class MPTracker {
    public static final String TAG = "MPTracker";
    private static final Map<String, Long> resumeTimes = new HashMap<>();

    public static void onActivityCreate(Activity activity) {
        event("create", activity);
    }

    public static void onActivityResume(Activity activity) {
        pageStart(activity);
    }

    public static void onActivityPause(Activity activity) {
        pageEnd(activity);
    }

    public static void onActivityWindowFocusChanged(Activity activity, boolean hasFocus) {
        event(hasFocus ? "focus" : "unfocus", activity);
    }

    public static void onActivityDestroy(Activity activity) {
        event("destroy", activity);
    }

    public static void onFragmentResume(Fragment fragment) {
        pageStart(fragment);
    }

    public static void onFragmentPause(Fragment fragment) {
        pageEnd(fragment);
    }

    public static void onFragmentSetUserVisibleHint(Fragment fragment, boolean isVisible) {
        if (isVisible) {
            pageStart(fragment);
        } else {
            pageEnd(fragment);
        }
    }

    public static void onFragmentDestroy(Fragment fragment) {
        event("destroy", fragment);
    }

    private static synchronized void pageStart(Object page) {
        if (page == null) {
            return;
        }
        resumeTimes.put(pageId(page), SystemClock.elapsedRealtime());
    }

    private static synchronized void pageEnd(Object page) {
        if (page == null) {
            return;
        }
        Long start = resumeTimes.remove(pageId(page));
        // Page stays are only written to the local trace log, and only while auto log is on. mPaaS
        // page tracking sends its page events to the analytics server.
        if (start != null && MPLogger.isAutoLogEnabled()) {
            LoggerFactory.getTraceLogger().info(TAG, "page " + page.getClass().getName() + " stay "
                    + (SystemClock.elapsedRealtime() - start) + "ms");
        }
    }

    private static void event(String name, Object page) {
        if (page != null && MPLogger.isAutoLogEnabled()) {
            LoggerFactory.getTraceLogger().debug(TAG, name + " " + page.getClass().getName());
        }
    }

    private static String pageId(Object page) {
        return page.getClass().getName() + "@" + System.identityHashCode(page);
    }
}
