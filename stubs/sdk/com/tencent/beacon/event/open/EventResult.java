// Stand-in for Tencent Beacon com.tencent.beacon.event.open.EventResult: what report() answers.
package com.tencent.beacon.event.open;

/**
 * Returned by report: errorCode 0 with an id, otherwise id -1.
 */
public class EventResult {
    public final int errorCode;
    public final long eventID;
    public final String errMsg;

    public EventResult(int errorCode, long eventID, String errMsg) {
        this.errorCode = errorCode;
        this.eventID = eventID;
        this.errMsg = errMsg;
    }

    @Override
    public String toString() {
        return "EventResult{errorCode=" + errorCode + ", eventID=" + eventID + ", errMsg=" + errMsg + "}";
    }
}
