/*
 * Forwards every location call of the proxy interface to the shared LBSLocationCoreImpl singleton,
 * adding no state or logic of its own beyond reordering arguments and filling in defaults.
 * One-shot requests and removals go to the core's once-location methods, continuous ones go to its
 * continuous-location methods, and enable flags and last-known-location lookups pass straight
 * through.
 */
package com.alipay.mobilelbs.biz.core.deprecated;

import android.content.Context;

import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.lbs.LBSLocationListener;
import com.alipay.mobile.framework.service.LBSLocationProxyInterface;

/**
 * 
 * <b>说明:</b>
 * <pre>
 * 将定位请求转交给 LBSLocationCoreImpl
 * </pre>
 */
public class LBSLocationProxyInner implements LBSLocationProxyInterface{
	/**
	 * Set once in the constructor from the singleton, so every instance of this proxy shares the
	 * same core and its listener registrations.
	 */
	public LBSLocationCoreImpl mLocationCoreImpl;
	
	public LBSLocationProxyInner(){
		mLocationCoreImpl = LBSLocationCoreImpl.getInstance();
	}

	@Override
	public void doRequestLocationUpdates(Context context, boolean isWifiOnly, LBSLocationListener listener,
			long milliseconds, long cacheTime, boolean isCache, String bizType, boolean forceTocall,
			String bizDataHashStr, boolean speedRequired) {
		// The core takes the listener second, ahead of isWifiOnly, and gets a trailing false that
		// this entry point always passes.
		mLocationCoreImpl.requestOnceLocation(context, listener, isWifiOnly, milliseconds, cacheTime, isCache, bizType, forceTocall, bizDataHashStr, speedRequired, false);
	}

	@Override
	public LBSLocation getLastKnownLocation(Context context) {
		return mLocationCoreImpl.getLastKnownLocation(context);
	}

	@Override
	public boolean isEnable() {
		return mLocationCoreImpl.isEnable();
	}

	@Override
	public void removeUpdates(Context context, LBSLocationListener listener) {
		// Only the listener identifies the request to remove; the context is not passed on.
		mLocationCoreImpl.removeOnceLocation(listener);

	}

	@Override
	@Deprecated
	public void removeUpdatesContinuous(Context context, LBSLocationListener listener) {
		mLocationCoreImpl.removeContinuousLocation(listener);

	}

	@Deprecated
	public void requestLocationUpdatesContinuous(Context context, boolean isWifiOnly, long refreshInterval, float refreshDistance,
			LBSLocationListener listener) {
		// Without a caller string, the listener's class name serves as the invoker id; a null
		// listener leaves it null and the request is still forwarded.
		String invokerId = null;
		if (listener != null){
		    invokerId = listener.getClass().getName();
        }
		mLocationCoreImpl.requestContinousLocation(context, isWifiOnly, refreshInterval, refreshDistance, listener, invokerId, false);
	}

	@Deprecated
	public void requestLocationUpdatesContinuous(Context context, boolean isWifiOnly, long refreshInterval, float refreshDistance,
			LBSLocationListener listener, String caller) {
	    // Fills the two extra arguments with backgroundLocation false and bizDataHashStr "F".
	    requestLocationUpdatesContinuous(context, isWifiOnly, refreshInterval, refreshDistance, listener, caller, false, "F");
	}

	@Override
	@Deprecated
    public void requestLocationUpdatesContinuous(Context context, boolean isWifiOnly, long refreshInterval, float refreshDistance,
            LBSLocationListener listener, String caller, boolean backgroundLocation, String bizDataHashStr) {
        mLocationCoreImpl.requestContinousLocation(context, isWifiOnly, refreshInterval, refreshDistance, listener, caller, backgroundLocation, bizDataHashStr, false);
    }
	
	@Override
	public void setEnable(boolean enable) {
		mLocationCoreImpl.setEnable(enable);
	}
	@Override
	public void setSdkLocationFailedisFromAPP(boolean aIsSdkLocationFailedisFromAPP) {
		mLocationCoreImpl.setSdkLocationFailedisFromAPP(aIsSdkLocationFailedisFromAPP);
	}
}
