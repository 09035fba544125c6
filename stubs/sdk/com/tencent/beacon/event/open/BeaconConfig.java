// Stand-in for Tencent Beacon com.tencent.beacon.event.open.BeaconConfig: reporting settings.
package com.tencent.beacon.event.open;

/**
 * Immutable reporting settings created by the nested Builder; build copies its four values, and
 * socket mode defaults to true.
 */
public class BeaconConfig {
    public final boolean socketMode;
    public final String androidID;
    public final long normalPollingTime;
    public final String uploadHost;

    private BeaconConfig(Builder builder) {
        this.socketMode = builder.socketMode;
        this.androidID = builder.androidID;
        this.normalPollingTime = builder.normalPollingTime;
        this.uploadHost = builder.uploadHost;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean socketMode = true;
        private String androidID;
        private long normalPollingTime;
        private String uploadHost;

        public Builder setIsSocketMode(boolean socketMode) {
            this.socketMode = socketMode;
            return this;
        }

        public Builder setAndroidID(String androidID) {
            this.androidID = androidID;
            return this;
        }

        public Builder setNormalPollingTime(long normalPollingTime) {
            this.normalPollingTime = normalPollingTime;
            return this;
        }

        public Builder setUploadHost(String uploadHost) {
            this.uploadHost = uploadHost;
            return this;
        }

        public BeaconConfig build() {
            return new BeaconConfig(this);
        }
    }
}
