/*
 * Answers location and reverse-geocode requests for business types flagged as blacklisted, using
 * cached data only and never starting a live locate. doWithBizTypeInBlackList looks at which
 * listeners are present and whether an address is needed, then hands off to one of three cache
 * lookups. Each lookup notifies its listeners, fills an LBSOnceResultParam with timing, mode,
 * request settings and the blacklist error code, and then prints that record through
 * LBSLogManager. isH5 tags each record by the listener's class name.
 */
package com.alipay.mobilelbs.biz.core;

import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.lbs.LBSLocationRequest;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.service.OnLBSLocationListener;
import com.alipay.mobile.framework.service.OnReGeocodeListener;
import com.alipay.mobile.map.model.geocode.ReGeocodeResult;
import com.alipay.mobilelbs.biz.cache.CacheManager;
import com.alipay.mobilelbs.biz.core.log.LBSLogManager;
import com.alipay.mobilelbs.biz.core.model.LBSOnceResultParam;
import com.alipay.mobilelbs.biz.model.LBSModel;
import com.alipay.mobilelbs.biz.util.LBSUtil;

/**
 * 处理LBS业务限流
 *
 */
public class LBSLimitBizTypeManager {
    /**
     * Tag passed to every trace log call in this class.
     */
    public static final String TAG = "LBSLimitBizTypeManager";

    /**
     * 处理业务限流
     */
    public static void doWithBizTypeInBlackList(LBSLocationRequest locationRequest,
                                                OnLBSLocationListener locationListener, OnReGeocodeListener reGeocodeListener, long time2Locate){
        LoggerFactory.getTraceLogger().info(TAG, "doWithBizTypeInBlackList, start");
        //如果locationListener跟reGeocodeListener都为空，则直接返回，什么都不应该做
        if(locationListener==null && reGeocodeListener==null){
            LoggerFactory.getTraceLogger().info(TAG, "doWithBizTypeInBlackList, locationListener & reGeocodeListener is null");
            return;
        }

        // Only reGeocodeListener is set here, so the request is an address lookup for coordinates
        // the request already carries. It is answered from cache and returns before any location
        // branch runs.
        if(locationListener == null){
            //非定位请求，是逆地址请求，不需要走原链路
            getReGeocodeFromCache(locationRequest, reGeocodeListener, time2Locate);
            return;
        }


        // isNeedAddress picks between the combined location-plus-address lookup and a
        // location-only lookup. On the combined path reGeocodeListener may still be null, and the
        // callee checks for that.
        if(locationRequest.isNeedAddress()){
            getLocationAndReGeocodeFromCache(locationRequest, locationListener, reGeocodeListener, time2Locate);
        }else{
            getLocationFromCache(locationRequest, locationListener, time2Locate);
        }
    }

    public static void getLocationAndReGeocodeFromCache(LBSLocationRequest locationRequest,
                                                         OnLBSLocationListener locationListener, OnReGeocodeListener reGeocodeListener, long time2Locate) {

        // Both cached values are limited by the request's cache interval, and the reGeo level
        // picks the address granularity. The model is dereferenced with no null check, so this
        // code relies on CacheManager returning a model even when nothing is cached.
        LBSModel lbsModel = CacheManager.getInstance().getLBSLocationAndReGeocodeFromCache(locationRequest.getCacheTimeInterval(), locationRequest.getReGeoLevel());
        LBSLocation location = lbsModel.getmLBSLocation();
        ReGeocodeResult result = lbsModel.getmReGeocodeResult();

        LoggerFactory.getTraceLogger().info(TAG, "getLocationAndReGeocodeFromCache,location="+location+",reGeocode="+result);

        //初始化应用监控日志
        LBSOnceResultParam onceResultParam = new LBSOnceResultParam();
        onceResultParam.mBizType = locationRequest.getBizType();
        // Elapsed time since the caller's time2Locate timestamp. For example, a start of 1000 and
        // a current time of 1040 give 40. The total equals this value because no separate geocode
        // step runs.
        onceResultParam.mLocatingInterval = System.currentTimeMillis() - time2Locate;
        onceResultParam.mTotalInterval = onceResultParam.mLocatingInterval;
        onceResultParam.mLBSLocation = location;
        onceResultParam.mLocationMode = "cache";
        onceResultParam.isH5 = isH5(locationListener);
        // Service type "2" labels this combined path. The reverse-geocode-only path logs "3".
        onceResultParam.mServiceType = "2";
        onceResultParam.mReGeoCodeMode = "regeo_cache";
        onceResultParam.mReGeoCodeLevel = locationRequest.getReGeoLevel();
        // The blacklist code is logged on hits as well as misses, which marks every record from
        // this class as cache-served for a limited business type.
        onceResultParam.mErrorCode = String.valueOf(LBSUtil.LOCATION_BIZTYPE_IN_BLACKLIST);
        onceResultParam.mCacheTimeValue = locationRequest.getCacheTimeInterval();
        onceResultParam.mTimeoutValue = locationRequest.getTimeOut();

        if (result != null) {
            //定位成功，逆地址成功
            if(locationListener!=null)
                locationListener.onLocationUpdate(location);
            if(reGeocodeListener!=null)
                reGeocodeListener.onReGeocoded(result);
            //更新监控日志
            onceResultParam.mSdkFlag = "T";
            onceResultParam.isLocationSuccess = "T";
            onceResultParam.mReGeoCodeSuccess = "T";
            onceResultParam.mReGeoCodeAdcode = result.getAdcode();

        } else if(location != null) {
            if (locationListener != null) {
                locationListener.onLocationUpdate(location);
            }
            onceResultParam.mSdkFlag = "T";
            onceResultParam.isLocationSuccess = "T";
        } else {
            //上层业务定位，但是查询不到定位
            if (locationListener != null) {
                // A miss is reported through the request's callback handler as an error result
                // carrying the blacklist code. The success flags stay at their defaults.
                LBSUtil.onLocationFailed(locationRequest.getmCallBackHandler(), locationListener,
                        LBSUtil.initLBSLocationErrorResult(null, LBSUtil.LOCATION_BIZTYPE_IN_BLACKLIST));
            }
        }

        // Printed once per call in every branch, after the listeners have been notified.
        LBSLogManager.printLog(onceResultParam.initLocationLog());

    }

    public static void getLocationFromCache(LBSLocationRequest locationRequest,
                                             OnLBSLocationListener locationListener, long time2Locate) {
        // Only the cache interval filters the lookup. No address is requested on this path.
        LBSLocation location = CacheManager.getInstance().getLBSLocationFromCache(locationRequest.getCacheTimeInterval());

        LBSOnceResultParam onceResultParam = new LBSOnceResultParam();
        onceResultParam.mBizType = locationRequest.getBizType();
        onceResultParam.mLocatingInterval = System.currentTimeMillis() - time2Locate;
        onceResultParam.mTotalInterval = onceResultParam.mLocatingInterval;
        onceResultParam.mLocationMode = "cache";
        onceResultParam.mReGeoCodeSuccess = "";// 不请求逆地址, 置为空字符串
        onceResultParam.isH5 = isH5(locationListener);
        onceResultParam.mErrorCode = String.valueOf(LBSUtil.LOCATION_BIZTYPE_IN_BLACKLIST);
        onceResultParam.mCacheTimeValue = locationRequest.getCacheTimeInterval();
        onceResultParam.mTimeoutValue = locationRequest.getTimeOut();
        // The success flags and the location are recorded only on a cache hit. A miss logs just
        // the timing, request settings and error code.
        if (location != null) {
            onceResultParam.isLocationSuccess= "T";
            onceResultParam.mLBSLocation = location;
            onceResultParam.mSdkFlag = "T";

            //定位不为null，则返回定位结果
            if (locationListener!=null) {
                locationListener.onLocationUpdate(location);
            }
        } else {
            //定位为null，则返回定位失败
            LoggerFactory.getTraceLogger().info(TAG, "location == null");
            if (locationListener != null) {
                LBSUtil.onLocationFailed(locationRequest.getmCallBackHandler(), locationListener,
                        LBSUtil.initLBSLocationErrorResult(null, LBSUtil.LOCATION_BIZTYPE_IN_BLACKLIST));
            }
        }

        LBSLogManager.printLog(onceResultParam.initLocationLog());

    }

    /**
     * 非LBS定位SDK调用，查询逆地址
     */
    public static void getReGeocodeFromCache(LBSLocationRequest locationRequest,
                                              OnReGeocodeListener reGeocodeListener, long time2Locate) {
        // Computed before the lookup so the log reports which kind of caller made the request.
        String isH5 = isH5(reGeocodeListener);
        //请求逆地址，查询缓存
        ReGeocodeResult result = CacheManager.getInstance().getReGeocodeFromCache(locationRequest.getLocation().getLatitude(),
                locationRequest.getLocation().getLongitude(),
                locationRequest.getReGeoLevel());
        // The listener is called even when result is null, so a cache miss reaches the caller as
        // onReGeocoded(null) rather than as a failure callback.
        if(reGeocodeListener!=null)
            reGeocodeListener.onReGeocoded(result);

        LoggerFactory.getTraceLogger().info(TAG, "getReGeocodeFromCache, result="+result+",isH5="+isH5);

        //初始化应用监控日志
        LBSOnceResultParam onceResultParam = new LBSOnceResultParam();
        onceResultParam.isH5 = isH5;
        onceResultParam.mSdkFlag = "T";
        onceResultParam.mLocationMode = "";
        onceResultParam.mServiceType = "3";
        // Marked as a location success unconditionally, because the caller supplied the location
        // and nothing was located here.
        onceResultParam.isLocationSuccess = "T";
        onceResultParam.mBizType = locationRequest.getBizType();
        onceResultParam.mLBSLocation = locationRequest.getLocation();
        onceResultParam.mReGeoCodeMode = "regeo_cache";
        onceResultParam.mReGeoCodeLevel = locationRequest.getReGeoLevel();
        onceResultParam.mErrorCode = String.valueOf(LBSUtil.LOCATION_BIZTYPE_IN_BLACKLIST);
        onceResultParam.mLocatingInterval = System.currentTimeMillis() - time2Locate;
        onceResultParam.mTotalInterval = onceResultParam.mLocatingInterval;
        onceResultParam.mCacheTimeValue = locationRequest.getCacheTimeInterval();
        onceResultParam.mTimeoutValue = locationRequest.getTimeOut();

        // Address success and adcode are set only on a hit. On a miss the record still carries the
        // blacklist error code.
        if (result != null) {
            onceResultParam.mReGeoCodeSuccess = "T";
            onceResultParam.mReGeoCodeAdcode = result.getAdcode();
        }
        LBSLogManager.printLog(onceResultParam.initLocationLog());
    }

    /**
     * Generic so it accepts either listener type. It returns "T" when the runtime class name
     * contains H5Location and "F" otherwise, including for null. The match is on a substring, so
     * nested or anonymous classes whose names contain it also count.
     */
    public static <T> String isH5(T l) {
        if(l != null && (l.getClass().getName().contains("H5Location"))) {
            return "T";
        }
        return "F";
    }
}
