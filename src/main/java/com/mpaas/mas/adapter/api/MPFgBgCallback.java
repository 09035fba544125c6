/*
 * Tracks when the process moves between foreground and background and reports each change as an
 * auto-logged behaviour event. A move to the foreground reports "app_start", with a flag saying
 * whether it resumed from the background. A move to the background reports "app_end" with the time
 * spent in the foreground. Shared timestamps and the isBackground flag drop repeated notifications
 * of the same state.
 */
package com.mpaas.mas.adapter.api;

import android.content.Context;
import android.os.SystemClock;

import com.alipay.mobile.common.fgbg.ProcessFgBgWatcher;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.common.logging.util.ActivityUtil;
import com.alipay.mobile.common.logging.util.ApplicationInfoProvider;

public class MPFgBgCallback implements ProcessFgBgWatcher.FgBgCallback {
    public static final String TAG = "MPFgBgCallback";

    /**
     * Times come from SystemClock.elapsedRealtime, in milliseconds since boot.
     */
    public long lastBackgroundTime;
    public long lastForegroundTime;
    public boolean isBackground;

    @Override
    public void onMoveToForeground(String activityName) {
        long now = SystemClock.elapsedRealtime();
        // A zero timestamp marks the first foreground event, which is reported as a fresh start.
        // isBackground stays false here.
        if (lastForegroundTime == 0) {
            lastForegroundTime = now;
            reportAppStart(false, activityName);
            LoggerFactory.getTraceLogger().info(TAG,
                    "App start, move to foreground firstly, activityName=" + activityName);
        } else if (isBackground) {
            isBackground = false;
            lastForegroundTime = now;
            // For example, moving to the background at 10000 ms and back at 25000 ms gives a 15000
            // ms background time.
            long backgroundDuration = now - lastBackgroundTime;
            reportAppStart(true, activityName);
            LoggerFactory.getTraceLogger().info(TAG,
                    "move to foreground, activityName=" + activityName +
                            ", backgroundDuration=" + backgroundDuration);
        }
    }

    @Override
    public void onMoveToBackground(String activityName) {
        long now = SystemClock.elapsedRealtime();
        // Only the first background callback after a foreground one is reported.
        if (!isBackground) {
            isBackground = true;
            lastBackgroundTime = now;
            // For example, a foreground start at 5000 ms and a background move at 65000 ms reports
            // an event_duration of 60000.
            long foregroundDuration = now - lastForegroundTime;
            reportAppEnd(foregroundDuration, activityName);
            LoggerFactory.getTraceLogger().info(TAG,
                    "move to background, activityName=" + activityName +
                            ", foregroundDuration=" + foregroundDuration);
        }
    }

    private void reportAppStart(boolean resumeFromBackground, String activityName) {
        Behavor behavor = new Behavor();
        behavor.setSeedID("app_start");
        behavor.addExtParam("resume_from_background", String.valueOf(resumeFromBackground));
        behavor.addExtParam("activity_name", activityName);
        Context context = ApplicationInfoProvider.getInstance().getContext();
        String activityLabel = (String) ActivityUtil.getLabel(context, activityName);
        behavor.addExtParam("activity_label", activityLabel);
        // Adds whether MasUtil judges this launch to be the app's first start.
        behavor.addExtParam("is_first_time", String.valueOf(MasUtil.isFirstStart(context)));
        LoggerFactory.getMpaasLogger().autoEvent(behavor);
    }

    private void reportAppEnd(long foregroundDuration, String activityName) {
        Behavor behavor = new Behavor();
        behavor.setSeedID("app_end");
        behavor.addExtParam("event_duration", String.valueOf(foregroundDuration));
        behavor.addExtParam("activity_name", activityName);
        String activityLabel = (String) ActivityUtil.getLabel(ApplicationInfoProvider.getInstance()
                .getContext(), activityName);
        behavor.addExtParam("activity_label", activityLabel);
        LoggerFactory.getMpaasLogger().autoEvent(behavor);
    }
}
