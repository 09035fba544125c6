/*
 * Holds location request options in the adapter package and mirrors the class of the same name in
 * com.alipay.mobile.mpaas. Its own Builder starts from defaults: 30000 ms cache time, 31000 ms
 * timeout, address wanted, all other flags off and numbers zero. Callers build an instance through
 * newMPRequestParams() and chained Builder calls, may adjust it with setters, and pass it on
 * through convert(), which copies every option into a new instance of the other class. Some names
 * differ between the two classes: requestRule and reGeoCodeLevel here feed mRequestRule and
 * reGeoLevel there.
 */
package com.alipay.mobile.mpaas.adapter;

import com.alipay.mobile.common.lbs.LBSLocation;

import java.util.concurrent.TimeUnit;

/**
 *
 * Description: 参数请求 
 *
 */
public class MPRequestParams {
    public boolean highAccuracy;

    /**
     * This is 30 seconds in milliseconds, 30000. The constructor replaces it with the Builder's
     * value, which starts at the same default.
     */
    public long cacheTime = TimeUnit.SECONDS.toMillis(30);

    public boolean needAddress = true;

    public String bizType;

    /**
     * 30000 + 1000 = 31000 ms, one second longer than the default cacheTime.
     */
    public long overTime = TimeUnit.SECONDS.toMillis(30) + TimeUnit.SECONDS.toMillis(1);

    public boolean needSpeed;

    public boolean isH5 = false;

    public boolean wifiScan = false;

    public boolean locationFromAmapApp = false;

    public float minDistance;

    public int requestRule = 0;

    public int reGeoCodeLevel;

    public LBSLocation LBSLocation;

    /**
     * 回调时间间隔
     */
    public int callbackInterval = 0;

    /**
     * Constructor MPRequestParams
     */
    private MPRequestParams(Builder builder) {
        // Copies each Builder field as it is. Because the Builder declares the same defaults,
        // options never set on it arrive with those defaults rather than 0 or false.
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
        this.requestRule = builder.requestRule;
        this.reGeoCodeLevel = builder.reGeoCodeLevel;
        this.LBSLocation = builder.LBSLocation;
        this.callbackInterval = builder.callbackInterval;
    }

    /**
     * Builds the other package's parameters by passing each of the 14 options into that class's
     * Builder, including callbackInterval and the LBSLocation reference. A null argument throws
     * NullPointerException at the first getter. For example, an instance built with no options
     * converts to cacheTime 30000, overTime 31000 and needAddress true, because each value is
     * passed explicitly instead of being left to the other Builder's zero start.
     */
    public static com.alipay.mobile.mpaas.MPRequestParams convert(MPRequestParams requestParams) {
        return com.alipay.mobile.mpaas.MPRequestParams.newMPRequestParams()
        .highAccuracy(requestParams.isHighAccuracy())
        .cacheTime(requestParams.getCacheTime())
        .overTime(requestParams.getOverTime())
        .needAddress(requestParams.needAddress)
        .bizType(requestParams.bizType)
        .needSpeed(requestParams.needSpeed)
        .isH5(requestParams.isH5)
        .wifiScan(requestParams.wifiScan)
        .locationFromAmapApp(requestParams.locationFromAmapApp)
        .minDistance(requestParams.minDistance)
        .mRequestRule(requestParams.getRequestRule())
        .reGeoLevel(requestParams.getReGeoLevel())
        .callbackInterval(requestParams.callbackInterval)
        .LBSLocation(requestParams.LBSLocation)
        .build();
    }

    public static Builder newMPRequestParams() {
        return new Builder();
    }

    /**
     * The Builder fields start at the same defaults as the outer class, so build() with no setter
     * calls gives cacheTime 30000, overTime 31000 and needAddress true.
     */
    public static final class Builder {
        public boolean highAccuracy;

        public long cacheTime = TimeUnit.SECONDS.toMillis(30);

        public boolean needAddress = true;

        public String bizType;

        public long overTime = TimeUnit.SECONDS.toMillis(30) + TimeUnit.SECONDS.toMillis(1);

        public boolean needSpeed;

        public boolean isH5 = false;

        public boolean wifiScan = false;

        public boolean locationFromAmapApp = false;

        public float minDistance;

        public int requestRule = 0;

        public int reGeoCodeLevel;

        public int callbackInterval = 0;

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

        /**
         * The method keeps the name mRequestRule, matching the other Builder, but stores into
         * requestRule.
         */
        public final Builder mRequestRule(int rule) {
            this.requestRule = rule;
            return this;
        }

        public final Builder reGeoLevel(int reGeoCodeLevel) {
            this.reGeoCodeLevel = reGeoCodeLevel;
            return this;
        }

        public final Builder callbackInterval(int callbackInterval) {
            this.callbackInterval = callbackInterval;
            return this;
        }

        public final Builder LBSLocation(LBSLocation LBSLocation) {
            this.LBSLocation = LBSLocation;
            return this;
        }

        /**
         * Each call returns a new instance taken from the Builder's current values, and the
         * Builder stays usable afterwards.
         */
        public final MPRequestParams build() {
            return new MPRequestParams(this);
        }
    }


    public long getOverTime() {
        return overTime;
    }


    /**
     * The int overload widens to long. setOverTime(5000) and setOverTime(5000L) both store 5000
     * ms.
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
        return requestRule;
    }


    public void setRequestRule(int rule) {
        this.requestRule = rule;
    }


    /**
     * getReGeoLevel, getReGeoCodeLevel and their setters all use reGeoCodeLevel; convert() reads
     * it through getReGeoLevel.
     */
    public int getReGeoLevel() {
        return reGeoCodeLevel;
    }


    public void setReGeoLevel(int reGeoCodeLevel) {
        this.reGeoCodeLevel = reGeoCodeLevel;
    }


    public int getReGeoCodeLevel() {
        return reGeoCodeLevel;
    }


    public void setReGeoCodeLevel(int reGeoCodeLevel) {
        this.reGeoCodeLevel = reGeoCodeLevel;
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
