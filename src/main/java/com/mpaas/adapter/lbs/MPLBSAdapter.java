/*
 * Offers static location entry points that forward to a single lazily built AbsLBSVersionProxy,
 * shared by every call in the process. Listeners supplied by callers are wrapped so framework
 * LBSLocation callbacks arrive as MPLocation objects. The last known location is read straight
 * from LBSLocationManagerProxy instead of through the proxy. Logging goes to the trace logger only
 * after a reflective check that the logging classes exist.
 */
package com.mpaas.adapter.lbs;

import android.content.Context;

import androidx.annotation.WorkerThread;

import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.lbs.LBSLocationListener;
import com.alipay.mobile.common.lbs.LBSLocationManagerProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.map.model.geocode.ReGeocodeResult;
import com.alipay.mobile.mpaas.adapter.MPLocation;
import com.alipay.mobile.mpaas.adapter.MPRequestParams;

public class MPLBSAdapter {
    /**
     * Adapts an {@link MPLBSAdapterLocationListener} to the framework's {@link LBSLocationListener}.
     */
    public static class LBSLocationListenerWrapper implements LBSLocationListener {
        public final MPLBSAdapterLocationListener listener;

        public LBSLocationListenerWrapper(MPLBSAdapterLocationListener listener) {
            this.listener = listener;
        }

        @Override
        public void onLocationFailed(int reason) {
            // A null wrapped listener is logged and the callback dropped, so a wrapper built from
            // null does not fail later.
            if (listener == null) {
                log("lbs listener is null");
                return;
            }
            listener.onLocationFailed(reason);
        }

        @Override
        public void onLocationUpdate(LBSLocation location) {
            if (listener == null) {
                log("lbs listener is null");
                return;
            }
            // Converts the framework location into MPLocation before handing it on.
            listener.onLocationUpdate(MPLocation.create(location));
        }
    }

    /**
     * Writes to the trace logger only when the logging framework is present.
     */
    public static void log(String message) {
        // The class lookup runs on every log call; when it fails, the message is discarded.
        if (isLoggerAvailable()) {
            LoggerFactory.getTraceLogger().info("MPLBSAdapter", message);
        }
    }

    /**
     * Checks whether the logging framework is on the classpath.
     */
    public static boolean	isLoggerAvailable() {
        boolean isLogServiceAvailable = false;
        try {
            Class<?> clz = Class.forName("com.alipay.mobile.common.logging.api.LoggerFactory");
            if (clz != null) {
                isLogServiceAvailable = true;
            }
        } catch (ClassNotFoundException e) {
            // A missing class is only printed and yields false; it is never thrown to the caller.
            e.printStackTrace();
        }
        return isLogServiceAvailable;
    }

    /**
     * Volatile so that a proxy assigned inside the lock is fully visible to threads that read it
     * outside the lock.
     */
    public static volatile AbsLBSVersionProxy proxy;

    /**
     * Lazily creates the version proxy (double-checked locking).
     */
    public static AbsLBSVersionProxy getProxy() {
        if (proxy != null) {
            return proxy;
        }
        synchronized (MPLBSAdapter.class) {
            // Rechecked under the lock so that two threads racing past the first check create only
            // one proxy.
            if (proxy != null) {
                return proxy;
            }
            proxy = LBSVersionProxyFactory.createILBSVersionProxy();
        }
        return proxy;
    }

    public static int AREALEVEL_CONTINENT() {
        return 1;
    }

    public static int AREALEVEL_COUNTRY() {
        return 2;
    }

    public static int AREALEVEL_PROVINCE() {
        return 3;
    }

    public static int AREALEVEL_CITY() {
        return 4;
    }

    public static int AREALEVEL_DISTRICT() {
        return 5;
    }

    public static int AREALEVEL_TOWN() {
        return 6;
    }

    /**
     * Street levels are 10 and 11; values 7 to 9 have no accessor here.
     */
    public static int AREALEVEL_STREET() {
        return 10;
    }
    public static int AREALEVEL_STREET_WITH_POIS() {
        return 11;
    }

    public static MPRequestParams createOnceLocationParams(String bizType, boolean highAccuracy) {
        return MPRequestParams.newMPRequestParams()
                .bizType(bizType)
                .highAccuracy(highAccuracy)
                .build();
    }

    public static MPRequestParams createOnceLocationParams(boolean highAccuracy) {
        // Uses the fixed biz type mp_default_biz_type when the caller gives none.
        return createOnceLocationParams("mp_default_biz_type", highAccuracy);
    }

    public static boolean isNewVersion() {
        return true;
    }

    /**
     * Returns the geocode result synchronously, so callers should keep this call off the main
     * thread.
     */
    @WorkerThread
    public static ReGeocodeResult doRequestGeo(double latitude, double longitude, int areaLevel) {
        return getProxy().doRequestGeo(latitude, longitude, areaLevel);
    }

    public static void doRequestOnceLocation(Context context, MPLBSAdapterLocationListener listener, MPRequestParams requestParams) {
        getProxy().
                doRequestOnceLocation(context, listener, requestParams);
    }

    public static void doRequestOnceLocationWithGeo(Context context, MPLBSAdapterLocationListener listener, MPRequestParams requestParams) {
        getProxy()
                .doRequestOnceLocationWithGeo(context, listener, requestParams);
    }

    public static MPLocation getLastKnownLocation() {
        // Takes the context from LauncherApplicationAgent rather than from the caller.
        LBSLocation lbsLocation = LBSLocationManagerProxy
                .getInstance()
                .getLastKnownLocation(LauncherApplicationAgent.getInstance().getApplicationContext());
        return MPLocation.create(lbsLocation);
    }

    /**
     * Returns "T" for true and "F" for false.
     */
    public static String isH5(boolean h5) {
        return h5 ? "T" : "F";
    }

    public static void setOnlyAmapLocation(boolean enabled) {
        // Affects only proxies that override onlyAmapLocation; the base class ignores it.
        getProxy().
                onlyAmapLocation(enabled);
    }

    public static void userCheckIn(double latitude, double longitude, String bizType) {
        getProxy()
                .userCheckIn(latitude, longitude, bizType);
    }

    public static void userCheckInWithLastKnownLocation(String bizType) {
        getProxy()
                .userCheckInWithLastKnownLocation(bizType);
    }

    /**
     * Each call builds a new wrapper, so wrapping one listener twice gives two distinct
     * LBSLocationListener objects.
     */
    public static LBSLocationListener wrap(MPLBSAdapterLocationListener listener) {
        return new LBSLocationListenerWrapper(listener);
    }
}
