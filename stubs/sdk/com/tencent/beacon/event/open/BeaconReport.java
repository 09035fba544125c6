// Stand-in for Tencent Beacon com.tencent.beacon.event.open.BeaconReport: the analytics reporter.
// No analytics server is reached: once started, events are numbered and written to the Android
// log.
package com.tencent.beacon.event.open;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

/**
 * One shared instance: report returns error 1 before start and error 2 for a missing or empty
 * code; otherwise it returns the next id, starting at 1.
 */
public class BeaconReport {
    public static final String TAG = "BeaconReport";
    private static final BeaconReport INSTANCE = new BeaconReport();

    private String appKey;
    private String appVersion;
    private String userId;
    private long nextEventId = 1;

    public static BeaconReport getInstance() {
        return INSTANCE;
    }

    public synchronized void start(Context context, String appKey, BeaconConfig config) {
        this.appKey = appKey;
        Log.i(TAG, "started, appKey=" + appKey + ", version=" + appVersion + ", host=" + (config == null ? null : config.uploadHost));
    }

    public synchronized void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public synchronized void setUserID(String userId) {
        this.userId = userId;
    }

    public synchronized EventResult report(BeaconEvent event) {
        if (appKey == null) {
            return new EventResult(1, -1, "beacon not started");
        }
        if (event == null || TextUtils.isEmpty(event.code)) {
            return new EventResult(2, -1, "event code is empty");
        }
        long id = nextEventId++;
        Log.i(TAG, "event " + id + " user=" + userId + " " + event);
        return new EventResult(0, id, "");
    }
}
