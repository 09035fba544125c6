// Stand-in for Tencent Beacon com.tencent.beacon.event.open.BeaconEvent: one analytics event.
package com.tencent.beacon.event.open;

import java.util.HashMap;
import java.util.Map;

/**
 * The nested Builder creates an event: params merge into one map (null is ignored), and type
 * defaults to NORMAL.
 */
public class BeaconEvent {
    public final String code;
    public final Map<String, String> params;
    public final EventType type;

    private BeaconEvent(Builder builder) {
        this.code = builder.code;
        this.params = builder.params;
        this.type = builder.type;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "BeaconEvent{code=" + code + ", type=" + type + ", params=" + params + "}";
    }

    public static class Builder {
        private String code;
        private final Map<String, String> params = new HashMap<>();
        private EventType type = EventType.NORMAL;

        public Builder withCode(String code) {
            this.code = code;
            return this;
        }

        public Builder withParams(Map<String, String> params) {
            if (params != null) {
                this.params.putAll(params);
            }
            return this;
        }

        public Builder withType(EventType type) {
            this.type = type;
            return this;
        }

        public BeaconEvent build() {
            return new BeaconEvent(this);
        }
    }
}
