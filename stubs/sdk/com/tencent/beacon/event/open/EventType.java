// Stand-in for Tencent Beacon com.tencent.beacon.event.open.EventType.
package com.tencent.beacon.event.open;

public enum EventType {
    NORMAL, REALTIME
}
