/*
 * Sends one named custom event to Tencent Beacon as a normal-type event through the shared
 * BeaconReport instance. The event carries the caller's string parameters plus the device model.
 */
package app.shop.analytics;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.text.TextHelper;

import com.tencent.beacon.event.open.BeaconEvent;
import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.beacon.event.open.EventResult;
import com.tencent.beacon.event.open.EventType;

import java.util.Map;

public class BeaconEventReporter {
    public static void reportEvent(Context context, String eventName, Map<String, String> info) {
        // Nothing is sent when the context is null, the name is null or empty, or the map is null
        // or empty, so an empty map never gets the model added.
        if (context == null ||
                TextUtils.isEmpty(eventName) ||
                info == null
                || info.size() <= 0) {
            return;
        }
        String key = "model";
        // Writes into the caller's own map, so the model entry stays there afterwards and replaces
        // anything the caller stored under model.
        info.put(key, Build.MODEL);

        BeaconEvent event = BeaconEvent.builder().
                withCode(eventName).
                withParams(info).
                withType(EventType.NORMAL).
                build();
        EventResult result = BeaconReport.getInstance().report(event);
        String s = TextHelper.newStringBuilderFrom("EventResult{ ").append("eventID: ").append(result.eventID).
                append(", eventCode: ").append(eventName).
                append(", errorCode: ").append(result.errorCode).
                append(", errorMsg: ").append(result.errMsg).append("}").
                toString();
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
    }
}
