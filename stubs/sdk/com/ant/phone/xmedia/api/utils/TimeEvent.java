// Stand-in for mPaaS com.ant.phone.xmedia.api.utils.TimeEvent: named stopwatch events.
package com.ant.phone.xmedia.api.utils;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class TimeEvent {

    public final Map<String, Long> starts = new HashMap<>();
    public final Map<String, Long> costs = new HashMap<>();

    public void start(String name) {
        starts.put(name, SystemClock.elapsedRealtime());
    }

    public void end(String name) {
        Long start = starts.get(name);
        if (start != null) {
            costs.put(name, SystemClock.elapsedRealtime() - start);
        }
    }

    public long getCost(String name) {
        Long cost = costs.get(name);
        return cost != null ? cost : 0;
    }
}
