/*
 * Lets location callers receive a LocationResultWrapper, which can carry an AMapLocation alongside
 * the LBSLocation and error code, instead of the plain listener callbacks. Producers go through
 * the static doLocationFailed and doLocationUpdate, which send the result to wrapLocationFailed or
 * wrapLocationUpdate on a wrapper and fall back to the plain callbacks for other listeners. If the
 * plain callbacks are reached on a wrapper anyway, they log an error with a stack trace naming the
 * invoker, then build a wrapper holding only the error code or location and forward it, so the
 * result is still delivered.
 */
package com.alipay.mobilelbs.biz.core.deprecated;

import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.lbs.LBSLocationListener;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.amap.api.location.AMapLocation;

/**
 * 
 * @Description: 定位回调的包装
 */
public abstract class LocationListenerWrapper implements LBSLocationListener {

	public static final String TAG = "LocationListenerWrapper";
	//原始的调用方id
	public String mOriginalInvokerID;
	            
	public LocationListenerWrapper(String aOriginalInvokerId){
		mOriginalInvokerID = aOriginalInvokerId;
	}
	
	public String getOriginalInvokerID() {
		return mOriginalInvokerID;
	}
	
	/* (non-Javadoc)
     * @see com.alipay.mobile.common.lbs.LBSLocationListener#onLocationFailed(int)
     */  
    @Override
    public void onLocationFailed(int errorCode) {
    	// The exception is never thrown; it only records a stack trace of who called this path.
    	Exception exception = new Exception("it should not be performed here");
    	LoggerFactory.getTraceLogger().error(TAG, "onLocationFailed, invoker: " + mOriginalInvokerID, exception);
    	LocationResultWrapper locationResultWrapper = new LocationResultWrapper();
    	locationResultWrapper.errorCode = errorCode;
    	wrapLocationFailed(locationResultWrapper);
    }
    
    /* (non-Javadoc)
     * @see com.alipay.mobile.common.lbs.LBSLocationListener#onLocationUpdate(com.alipay.mobile.common.lbs.LBSLocation)
     */  
    @Override
    public void onLocationUpdate(LBSLocation lbsLocation) {
    	Exception exception = new Exception("it should not be performed here");
    	LoggerFactory.getTraceLogger().error(TAG, "onLocationUpdate, invoker: " + mOriginalInvokerID, exception);
    	LocationResultWrapper locationResultWrapper = new LocationResultWrapper();
    	locationResultWrapper.location = lbsLocation;
    	wrapLocationUpdate(locationResultWrapper);
    }
    
    public abstract void wrapLocationFailed(LocationResultWrapper locationResultWrapper);
    
    public abstract void wrapLocationUpdate(LocationResultWrapper locationResultWrapper);
    
	public static class LocationResultWrapper {
		public LBSLocation location;
		/**
		 * Defaults to 81, the same code doLocationFailed reports to plain listeners when no result
		 * wrapper is given.
		 */
		public int errorCode = 81;
		public AMapLocation amapLocation;
		
		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			// Includes Object's default toString, the class name and identity hash, so separate
			// results can be told apart in logs.
			sb.append("[").append(super.toString()).append("]");
			sb.append(", location: ").append(location);
			sb.append(", errorCode: ").append(errorCode);
			sb.append(", amapLocation: ").append(amapLocation);
            return sb.toString();
        }
	}
	
	public static void doLocationFailed(LBSLocationListener lbsLocationListener, LocationResultWrapper locationResultWrapper) {
    	if (lbsLocationListener == null) {
    		LoggerFactory.getTraceLogger().error(TAG, "doLocationFailed, listener should not be null");
    		return;
    	}
    	
    	// Wrappers get the whole result object, AMapLocation included; plain listeners get only
    	// the error code, or 81 when the result is null.
    	if (lbsLocationListener instanceof LocationListenerWrapper) {
    		((LocationListenerWrapper)lbsLocationListener).wrapLocationFailed(locationResultWrapper);
    	} else {
    		lbsLocationListener.onLocationFailed(locationResultWrapper == null ? 81 : locationResultWrapper.errorCode);
    	}
	}
	
	public static void doLocationUpdate(LBSLocationListener lbsLocationListener, LocationResultWrapper locationResultWrapper) {
    	if (lbsLocationListener == null) {
    		LoggerFactory.getTraceLogger().error(TAG, "doLocationUpdate, listener should not be null");
    		return;
    	}
    	
    	if (lbsLocationListener instanceof LocationListenerWrapper) {
    		LoggerFactory.getTraceLogger().info(TAG, "doLocationUpdate, listener is wrapper");
    		((LocationListenerWrapper)lbsLocationListener).wrapLocationUpdate(locationResultWrapper);
    	} else {
    		LoggerFactory.getTraceLogger().info(TAG, "doLocationUpdate, listener is not wrapper");
    		// A null result reaches plain listeners as a null location rather than being dropped.
    		lbsLocationListener.onLocationUpdate(locationResultWrapper == null ? null : locationResultWrapper.location);
    	}
	}
}
