/*
 * Holds the options of one location request as public fields, built through the nested Builder and
 * read or changed afterwards through getters and setters. The only constructor is private and
 * copies each Builder field, so instances come from newMPRequestParams(), chained Builder calls,
 * then build(). Because the constructor overwrites every field, the initial values written on the
 * fields here never reach a built instance. The result carries whatever the Builder held, and for
 * unset options that is the Java default of false, zero or null. The adapter package's class of
 * the same name converts into this one through its convert().
 */
package com.alipay.mobile.mpaas;

import com.alipay.mobile.common.lbs.LBSLocation;

import java.util.concurrent.TimeUnit;

/**
 * @Title: MPRequestParams.java
 * @Description: 定位参数
 */
public class MPRequestParams {
    public boolean highAccuracy;
    /**
     * The initializer gives 30 seconds as 30000 ms, but the constructor replaces it with the
     * Builder's cacheTime, so a built instance holds 0 unless cacheTime() was called on the
     * Builder.
     */
    public long cacheTime = TimeUnit.SECONDS.toMillis(30);
    /**
     * The initializer true is also replaced during construction, so a built instance has
     * needAddress false unless the Builder set it to true.
     */
    public boolean needAddress = true;
    public String bizType;
    /**
     * Derived as 30000 + 1000 = 31000 ms, one second past the cacheTime initializer; like
     * cacheTime, it is overwritten by the Builder's value in the constructor.
     */
    public long overTime = TimeUnit.SECONDS.toMillis(30) + TimeUnit.SECONDS.toMillis(1);
    public boolean needSpeed;
    public boolean isH5 = false;
    public boolean wifiScan = false;
    public boolean locationFromAmapApp = false;
    public float minDistance;
    /**
     * Filled from the Builder's mRequestRule field and read or written through getRequestRule and
     * setRequestRule.
     */
    public int mRequestRule = 0;
    /**
     * Filled from the Builder's reGeoLevel field; getReGeoLevel and getReGeoCodeLevel both read
     * this same field.
     */
    public int mReGeoCodeLevel;
    public int callbackInterval = 0;
    /**
     * The field shares its name with its type; the constructor and the setter store the reference
     * they are given.
     */
    public LBSLocation LBSLocation;

    /**
     * Constructor MPRequestParams
     */
    private MPRequestParams(Builder builder) {
        // Copies every Builder field one to one, with builder.reGeoLevel landing in
        // mReGeoCodeLevel. A null builder throws NullPointerException at the first read.
        this.highAccuracy = builder.highAccuracy;
        this.cacheTime = builder.cacheTime;
        this.overTime = builder.overTime;
        this.needAddress = builder.needAddress;
        this.bizType = builder.bizType;
        this.needSpeed = builder.needSpeed;
        this.isH5 = builder.isH5;
        this.wifiScan = builder.wifiScan;
        this.locationFromAmapApp = builder.locationFromAmapApp;
        this.minDistance = builder.minDistance;
        this.mRequestRule = builder.mRequestRule;
        this.mReGeoCodeLevel = builder.reGeoLevel;
        this.LBSLocation = builder.LBSLocation;
        this.callbackInterval = builder.callbackInterval;
    }

    /**
     * The entry point for callers. It returns a fresh Builder whose fields all start at false, 0
     * or null, since this Builder declares no initial values, unlike the adapter package's
     * Builder.
     */
    public static com.alipay.mobile.mpaas.MPRequestParams.Builder newMPRequestParams() {
        return new com.alipay.mobile.mpaas.MPRequestParams.Builder();
    }

    /**
     * Each setter assigns one field and returns the same Builder so calls can be chained. A
     * Builder can be built more than once, and each build() takes a snapshot of its current values
     * into a new instance.
     */
    public static final class Builder {
        public boolean highAccuracy;
        public long cacheTime;
        public boolean needAddress;
        public String bizType;
        public long overTime;
        public boolean needSpeed;
        public boolean isH5;
        public boolean wifiScan;
        public boolean locationFromAmapApp;
        public float minDistance;
        public int mRequestRule;
        public int reGeoLevel;
        public int callbackInterval;
        public LBSLocation LBSLocation;

        private Builder() {
        }

        public final Builder highAccuracy(boolean highAccuracy) {
            this.highAccuracy = highAccuracy;
            return this;
        }

        public final Builder cacheTime(long cacheTime) {
            this.cacheTime = cacheTime;
            return this;
        }

        public final Builder needAddress(boolean needAddress) {
            this.needAddress = needAddress;
            return this;
        }

        public final Builder bizType(String bizType) {
            this.bizType = bizType;
            return this;
        }

        public final Builder overTime(long overTime) {
            this.overTime = overTime;
            return this;
        }

        public final Builder needSpeed(boolean needSpeed) {
            this.needSpeed = needSpeed;
            return this;
        }

        public final Builder isH5(boolean isH5) {
            this.isH5 = isH5;
            return this;
        }

        public final Builder wifiScan(boolean wifiScan) {
            this.wifiScan = wifiScan;
            return this;
        }

        public final Builder locationFromAmapApp(boolean locationFromAmapApp) {
            this.locationFromAmapApp = locationFromAmapApp;
            return this;
        }

        public final Builder minDistance(float minDistance) {
            this.minDistance = minDistance;
            return this;
        }

        public final Builder mRequestRule(int mRequestRule) {
            this.mRequestRule = mRequestRule;
            return this;
        }

        /**
         * The option is named reGeoLevel on the Builder but is stored into the built instance's
         * mReGeoCodeLevel.
         */
        public final Builder reGeoLevel(int mReGeoCodeLevel) {
            this.reGeoLevel = mReGeoCodeLevel;
            return this;
        }

        public final Builder LBSLocation(LBSLocation LBSLocation) {
            this.LBSLocation = LBSLocation;
            return this;
        }

        public final Builder callbackInterval(int callbackInterval) {
            this.callbackInterval = callbackInterval;
            return this;
        }

        /**
         * Each call creates a new MPRequestParams. Later changes to this Builder do not alter
         * instances already built, apart from the LBSLocation object that they share by reference.
         */
        public final com.alipay.mobile.mpaas.MPRequestParams build() {
            return new MPRequestParams(this);
        }
    }

    public long getOverTime() {
        return overTime;
    }

    /**
     * The int overload widens to long. An int argument selects this overload and a long argument
     * the other, and both store the same number of milliseconds.
     */
    public void setOverTime(int overTime) {
        this.overTime = overTime;
    }

    public void setOverTime(long overTime) {
        this.overTime = overTime;
    }

    public boolean isHighAccuracy() {
        return highAccuracy;
    }

    public void setHighAccuracy(boolean highAccuracy) {
        this.highAccuracy = highAccuracy;
    }

    public long getCacheTime() {
        return this.cacheTime;
    }

    /**
     * The int value widens to long in the same way as setOverTime(int).
     */
    public void setCacheTime(int cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public boolean isNeedSpeed() {
        return needSpeed;
    }

    public void setNeedSpeed(boolean needSpeed) {
        this.needSpeed = needSpeed;
    }

    public boolean isH5() {
        return isH5;
    }

    public void setH5(boolean isH5) {
        this.isH5 = isH5;
    }

    public boolean isWifiScan() {
        return wifiScan;
    }

    public void setWifiScan(boolean wifiScan) {
        this.wifiScan = wifiScan;
    }

    public boolean isLocationFromAmapApp() {
        return locationFromAmapApp;
    }

    public void setLocationFromAmapApp(boolean locationFromAmapApp) {
        this.locationFromAmapApp = locationFromAmapApp;
    }

    public float getMinDistance() {
        return minDistance;
    }

    public void setMinDistance(float minDistance) {
        this.minDistance = minDistance;
    }

    public int getRequestRule() {
        return mRequestRule;
    }

    public void setRequestRule(int mRequestRule) {
        this.mRequestRule = mRequestRule;
    }

    /**
     * getReGeoLevel/setReGeoLevel and getReGeoCodeLevel/setReGeoCodeLevel all read or write
     * mReGeoCodeLevel, so either pair sees the other's changes.
     */
    public int getReGeoLevel() {
        return mReGeoCodeLevel;
    }

    public void setReGeoLevel(int mReGeoCodeLevel) {
        this.mReGeoCodeLevel = mReGeoCodeLevel;
    }

    public int getReGeoCodeLevel() {
        return mReGeoCodeLevel;
    }

    public void setReGeoCodeLevel(int mReGeoCodeLevel) {
        this.mReGeoCodeLevel = mReGeoCodeLevel;
    }

    public LBSLocation getLBSLocation() {
        return LBSLocation;
    }

    public void setLBSLocation(LBSLocation LBSLocation) {
        this.LBSLocation = LBSLocation;
    }

    public int getCallbackInterval() {
        return callbackInterval;
    }

    public void setCallbackInterval(int callbackInterval) {
        this.callbackInterval = callbackInterval;
    }
}
