/*
 * A single shared location-manager proxy that forwards every location call to an inner
 * implementation, which it loads by class name when the instance is created. The many request
 * overloads fill in defaults and funnel into two paths. One-shot and periodic requests go through
 * the ten-argument doRequestLocationUpdates. Continuous requests go through the eight-argument
 * requestLocationUpdatesContinuous. If the inner class cannot be loaded, the delegate stays null
 * and each forwarding method logs an error and does nothing: getLastKnownLocation returns null and
 * isEnable returns true.
 */
package com.alipay.mobile.common.lbs.proxy;

import android.content.Context;

import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.lbs.LBSLocationListener;
import com.alipay.mobile.common.lbs.LBSLocationRequest;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.service.LBSLocationProxyInterface;

import java.util.concurrent.TimeUnit;

public class LBSLocationManagerProxyOldVersion extends AbsLBSLocationManagerProxy{

    /**
     * Timeout used by the overloads that take none: 31 seconds, which is 31000 ms, one second
     * longer than the default interval.
     */
    public static final long LOCATION_TIME_OUT = TimeUnit.SECONDS.toMillis(31);
    /**
     * minTime used by the overloads that take no interval: 30000 ms.
     */
    public static final long DEFAULT_LOCATION_INTERVAL = TimeUnit.SECONDS.toMillis(30);

    /**
     * Passed as isNeedAddress by the overloads without that argument, so those requests ask for an
     * address.
     */
    public static final boolean IS_NEED_ADDRESS = true;

    public static final String TAG = "LBSLocationManagerProxyOldVersion";

    /**
     * Volatile so that the double-checked locking in newInstance gives other threads a fully
     * constructed instance.
     */
    public static volatile LBSLocationManagerProxyOldVersion instance;

    /**
     * Resolved once, in the field initializer during construction; it is null if loading failed,
     * and every forwarding method checks for that.
     */
    public LBSLocationProxyInterface mLocationProxyInterface = reflectProxyInterface();

    /**
     * The first null check avoids taking the lock once the instance exists. The second check,
     * inside the lock, stops two threads that both saw null from each creating an instance.
     */
    public static LBSLocationManagerProxyOldVersion newInstance() {
        if(instance == null){
            synchronized (LBSLocationManagerProxyOldVersion.class) {
                if (instance == null) {
                    instance = new LBSLocationManagerProxyOldVersion();
                }
            }
        }
        return instance;
    }

    /**
     * Loads the inner implementation through this class's own class loader and creates it with its
     * no-argument constructor. Any Throwable (class absent, no accessible constructor, failed
     * cast) is logged and null is returned, which puts the proxy in its no-op mode.
     */
    private LBSLocationProxyInterface reflectProxyInterface() {
        LBSLocationProxyInterface proxyInterface = null;
        try {
            ClassLoader classLoader = this.getClass().getClassLoader();
            Class clazz = classLoader.loadClass("com.alipay.mobilelbs.biz.core.deprecated.LBSLocationProxyInner");
            proxyInterface = (LBSLocationProxyInterface)clazz.newInstance();
            LoggerFactory.getTraceLogger().info(TAG, "reflectProxyInterface, got inner");
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, e);
        }
        return proxyInterface;
    }

    @Override
    @Deprecated
    public void doRequestLocationUpdates(Context context, boolean once, LBSLocationListener listener, long minTime, long timeOut, boolean isNeedAddress, String addressTrustLevel) {
        // Seven-argument form: sets enableCache to false and the location type to "F", then
        // continues through the nine-argument form.
        doRequestLocationUpdates(context, once, listener, minTime, timeOut, isNeedAddress, addressTrustLevel, false, "F");
    }

    @Override
    public void doRequestLocationUpdates(Context context, boolean once, LBSLocationListener listener, long minTime, long timeOut, boolean isNeedAddress, String addressTrustLevel, boolean enableCache, String locationType){
        // Adds bNeedFix = false and reaches the form that talks to the delegate.
        doRequestLocationUpdates(context, once, listener, minTime, timeOut, isNeedAddress, addressTrustLevel, enableCache, locationType, false);
    }

    /**
     * The only path by which one-shot and periodic requests reach the delegate; once is true from
     * requestOnceLocation and false from the requestLocationUpdates overloads.
     */
    @Override
    public void doRequestLocationUpdates(Context context, boolean once, LBSLocationListener listener, long minTime, long timeOut, boolean isNeedAddress, String addressTrustLevel, boolean enableCache, String locationType, boolean bNeedFix) {
        if(mLocationProxyInterface==null){
            LoggerFactory.getTraceLogger().error(TAG, "doRequestLocationUpdates, mLocationProxyInterface == null");
            return;
        }
        mLocationProxyInterface.doRequestLocationUpdates(context, once,  listener,  minTime,  timeOut,  isNeedAddress,  addressTrustLevel,  enableCache, locationType, bNeedFix);
    }


    @Override
    public synchronized LBSLocation getLastKnownLocation(Context context) {
        if(mLocationProxyInterface==null){
            LoggerFactory.getTraceLogger().error(TAG, "getLastKnownLocation, mLocationProxyInterface == null");
            return null;
        }
        return mLocationProxyInterface.getLastKnownLocation(context);
    }

    @Override
    public LBSLocation getLastKnownLocation(Context context,
                                            LBSLocationRequest lbsLocationRequest) {
        // The request argument is not passed on, so the result is the same as the one-argument
        // form.
        return getLastKnownLocation(context);
    }

    @Override
    public boolean isEnable() {
        if(mLocationProxyInterface==null){
            LoggerFactory.getTraceLogger().error(TAG, "isEnable, mLocationProxyInterface == null");
            // With no delegate, callers still see location as enabled, while the request methods
            // silently return.
            return true;
        }
        return mLocationProxyInterface.isEnable();
    }

    @Override
    public void removeUpdates(Context context, LBSLocationListener listener) {
        if(mLocationProxyInterface==null){
            LoggerFactory.getTraceLogger().error(TAG, "removeUpdates, mLocationProxyInterface == null");
            return;
        }
        mLocationProxyInterface.removeUpdates(context, listener);
    }

    @Override
    public void removeUpdatesContinuous(Context context, LBSLocationListener listener) {
        if(mLocationProxyInterface==null){
            LoggerFactory.getTraceLogger().error(TAG, "removeUpdatesContinuous, mLocationProxyInterface == null");
            return;
        }
        mLocationProxyInterface.removeUpdatesContinuous(context, listener);
    }

    @Override
    public void requestContinueLocation(Context context,
                                        LBSLocationListener listener, String trustLevel, String sessionType, long timeout, float metersInterval, boolean bReverseGeo, boolean bEnableCache) {
        // Reorders the arguments for the continuous path: bReverseGeo, timeout and metersInterval
        // move ahead of the listener, and sessionType moves to the end.
        requestLocationUpdatesContinuous(context, bReverseGeo, timeout, metersInterval,listener, trustLevel, bEnableCache, sessionType);
    }

    @Override
    public void requestLocationUpdates(Context context, long minTime, LBSLocationListener listener) {
        // Caller's minTime, with the 31 s timeout, address required and no trust level.
        doRequestLocationUpdates(context, false, listener, minTime, LOCATION_TIME_OUT, IS_NEED_ADDRESS, null);
    }

    @Override
    public void requestLocationUpdates(Context context, LBSLocationListener listener) {
        doRequestLocationUpdates(context, false, listener, DEFAULT_LOCATION_INTERVAL, LOCATION_TIME_OUT, IS_NEED_ADDRESS, null);
    }

    @Override
    public void requestLocationUpdates(LBSLocationListener listener,
                                          boolean isUseCache, long minTime, Context context) {
        doRequestLocationUpdates(context, false, listener, minTime, LOCATION_TIME_OUT, isUseCache, null);
    }

    @Override
    public void requestLocationUpdates(LBSLocationListener listener,
                                          boolean isUseCache, Context context) {
        doRequestLocationUpdates(context, false, listener, DEFAULT_LOCATION_INTERVAL, LOCATION_TIME_OUT, isUseCache, null);
    }

    @Override
    public void requestLocationUpdates(Context context, LBSLocationListener listener, long timeOut) {
        doRequestLocationUpdates(context, false, listener, DEFAULT_LOCATION_INTERVAL, timeOut, IS_NEED_ADDRESS, null);
    }

    @Override
    @Deprecated
    public void requestLocationUpdates(Context context, LBSLocationListener listener, boolean isFromApplication) {
        if(mLocationProxyInterface==null){
            LoggerFactory.getTraceLogger().error(TAG, "requestLocationUpdates, mLocationProxyInterface == null");
            return;
        }
        // Sets the delegate's from-application flag before the request. That is why this overload
        // checks for null itself rather than relying on the check in doRequestLocationUpdates.
        mLocationProxyInterface.setSdkLocationFailedisFromAPP(isFromApplication);
        doRequestLocationUpdates(context, false, listener, DEFAULT_LOCATION_INTERVAL, LOCATION_TIME_OUT, IS_NEED_ADDRESS, null);
    }

    @Override
    @Deprecated
    public void requestLocationUpdates(Context context, boolean isFromApplication, LBSLocationListener listener) {
        doRequestLocationUpdates(context, false, listener, DEFAULT_LOCATION_INTERVAL, LOCATION_TIME_OUT, IS_NEED_ADDRESS, null);
    }

    @Override
    public void requestLocationUpdatesContinuous(Context context,
                                                 boolean bReverseGeo, long timeout, float metersInterval,
                                                 LBSLocationListener listener) {
        // Uses the listener's class name as the trust level, or null when there is no listener.
        // For example, a listener of class a.b.MyListener gives the trust level "a.b.MyListener".
        requestLocationUpdatesContinuous(context, bReverseGeo,timeout, metersInterval, listener, listener != null ? listener.getClass().getName() : null);
    }

    @Override
    public void requestLocationUpdatesContinuous(Context context,
                                                 boolean bReverseGeo, long timeout, float metersInterval,
                                                 LBSLocationListener listener, String trustLevel) {
        // Defaults enableCache to false and the session type to "F".
        requestLocationUpdatesContinuous(context, bReverseGeo, timeout, metersInterval, listener, trustLevel, false, "F");
    }

    @Override
    public void requestLocationUpdatesContinuous(Context context,
                                                 boolean bReverseGeo, long timeout, float metersInterval,
                                                 LBSLocationListener listener, String trustLevel, boolean bEnableCache, String sessionType) {
        if(mLocationProxyInterface==null){
            LoggerFactory.getTraceLogger().error(TAG, "requestLocationUpdatesContinuous, mLocationProxyInterface == null");
            return;
        }
        mLocationProxyInterface.requestLocationUpdatesContinuous(context, bReverseGeo,timeout,  metersInterval,listener, trustLevel, bEnableCache, sessionType);
    }

    @Override
    public void requestOnceLocation(Context context, LBSLocationListener listener, String trustLevel, String sessionType, long minTime, long timeout, boolean bReverseGeo, boolean bEnableCache, boolean bEnableAccuracy, boolean bNeedFix, boolean bNeedInfoDetail) {
        // Sends a once = true request. bReverseGeo becomes isNeedAddress and sessionType becomes
        // locationType; bEnableAccuracy and bNeedInfoDetail are not passed on.
        doRequestLocationUpdates(context, true, listener, minTime, timeout, bReverseGeo, trustLevel, bEnableCache, sessionType, bNeedFix);
    }

    @Override
    public void setEnable(boolean bEnable) {
        if(mLocationProxyInterface==null){
            LoggerFactory.getTraceLogger().error(TAG, "setEnable, mLocationProxyInterface == null");
            return;
        }
        mLocationProxyInterface.setEnable(bEnable);
    }
}
