/*
 * Answers a reverse-geocode request for an mPaaS caller. doRequestReGeocode checks the coordinates
 * and looks the point up in CacheManager. It then returns the cached result, or, unless the
 * request rule says cache only, falls back to an RPC through LBSReGeocode. Results from the RPC
 * are written back to the cache at the requested level, so a later request for the same point and
 * level can be served from the cache. Invalid input and RPC errors surface as MPLocationException.
 */
package com.alipay.mobilelbs.biz.mpaas;

import androidx.annotation.WorkerThread;

import com.alipay.mobile.bean.ReGeocodeParam;
import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.map.exception.GeocodeException;
import com.alipay.mobile.map.model.LatLonPoint;
import com.alipay.mobile.map.model.geocode.ReGeocodeResult;
import com.alipay.mobile.mpaas.MPLocationType;
import com.alipay.mobile.mpaas.MPRequestParams;
import com.alipay.mobilelbs.biz.cache.CacheManager;
import com.alipay.mobilelbs.biz.core.LBSReGeocode;
import com.alipay.mobilelbs.biz.util.LBSUtil;

public class MPLBSReGeocode {

    public static final String TAG = MPLBSReGeocode.class.getName();

    /**
     * Stores the result keyed by the request's raw coordinates and reGeoCodeLevel, then passes it
     * to LBSUtil.chooseAdcodeByRegeoCodeLevel with the same level.
     */
    private void cacheReGeoResult(MPRequestParams params, ReGeocodeResult reGeocodeResult) {
        CacheManager
                .getInstance()
                .addReGeocodeToCache(params.getLBSLocation().getLatitude(),
                        params.getLBSLocation().getLongitude(), reGeocodeResult,
                        params.getReGeoCodeLevel());

        LBSUtil.chooseAdcodeByRegeoCodeLevel(reGeocodeResult, params.getReGeoCodeLevel());
    }

    /**
     * Bounds are inclusive, so 90.0 passes and 90.1 fails. NaN fails both comparisons and is
     * rejected.
     */
    private boolean checkLat(double lat) {
        return lat <= 90.0 && lat >= -90.0;
    }

    /**
     * check whether longitude is legal
     *
     * @param lon longitude
     * @return result
     */
    private boolean checkLon(double lon) {
        return lon >= -180.0 && lon <= 180.0;
    }

    /**
     * Marks a cache hit with fromCache true. A null result, which the cache-only path can produce,
     * is passed through unchanged.
     */
    private ReGeocodeResult doReGeocodeWithCache(MPRequestParams requestParams, ReGeocodeResult reGeocodeResult) {
        LBSUtil.printReGeocodeResultLog(reGeocodeResult);
        if (reGeocodeResult != null) {
            reGeocodeResult.setFromCache(true);
        }
        return reGeocodeResult;
    }

    /**
     * A cache hit returns at once without any RPC. On a miss the RPC result is returned, which may
     * be null, and a GeocodeException is rethrown as MPLocationException carrying its message.
     */
    private ReGeocodeResult doReGeocodeWithCacheAndRpc(MPRequestParams requestParams, ReGeocodeResult reGeocodeResult) {
        if (reGeocodeResult != null) {
            return doReGeocodeWithCache(requestParams, reGeocodeResult);
        }

        try {
            reGeocodeResult = getReGeocodeResultWithRpc(requestParams);
        } catch (GeocodeException e) {
            e.printStackTrace();
            throw new MPLocationException("try to get regeo from rpc meet exeception "+e.getMessage());
        }

        return reGeocodeResult;
    }

    /**
     * A new transformer is built for each call, chosen by type through MPLocationTransformFactory.
     */
    private double doTransLatitude(double latitude, MPLocationType type) {
        MPLocationTransform mpLocationTransform = MPLocationTransformFactory.create(type);
        return mpLocationTransform.doTransLatitude(latitude);
    }

    private double doTransLongitude(double longitude, MPLocationType type) {
        MPLocationTransform mpLocationTransform = MPLocationTransformFactory.create(type);
        return mpLocationTransform.doTransLongitude(longitude);
    }

    /**
     * Must run off the main thread, since a cache miss waits for an RPC result. Throws
     * MPLocationException for a missing location or an out-of-range coordinate.
     */
    @WorkerThread
    public ReGeocodeResult doRequestReGeocode(MPRequestParams mMPRequestParams, MPLocationType type) {
        LBSLocation lbsLocation = mMPRequestParams.getLBSLocation();

        if (null == lbsLocation) {
            LoggerFactory.getTraceLogger().info(TAG,
                    "doReGeocode, mResultParam.mLBSLocation == null");

            throw new MPLocationException("can not find lbs location in request params ");
        }

        double latitude = lbsLocation.getLatitude();
        /**
         * check latitude
         */
        if (!checkLat(latitude)) {
            throw new MPLocationException("latitude is illegal");
        }

        double longitude = mMPRequestParams.getLBSLocation().getLongitude();
        if (!checkLon(longitude)) {
            throw new MPLocationException("longitude is illegal");
        }

        latitude = doTransLatitude(latitude, type);
        longitude = doTransLongitude(longitude, type);

        // The cache is queried with the location's original coordinates and the request's
        // reGeoCodeLevel.
        ReGeocodeResult reGeocodeResult = CacheManager
                .getInstance().getReGeocodeFromCache(lbsLocation.getLatitude(), lbsLocation.getLongitude(),
                        mMPRequestParams.getReGeoCodeLevel());

        // rule 0x10 in the masked bits: answer from cache only
        if (0x10 == (mMPRequestParams
                .getRequestRule() & 0xf0)) {

            // For example, rule 0x13 masks to 0x10, so the cached result is returned, which is
            // null on a miss. Rule 0x21 masks to 0x20 and goes on to the RPC fallback.
            return doReGeocodeWithCache(mMPRequestParams, reGeocodeResult);
        }
        return doReGeocodeWithCacheAndRpc(mMPRequestParams, reGeocodeResult);
    }

    /**
     * Queries with a fixed radius of 5000 around the request's raw coordinates, passing bizType
     * and reGeoLevel. Only a non-null result is cached.
     */
    public ReGeocodeResult getReGeocodeResultWithRpc(MPRequestParams mMPRequestParams) throws GeocodeException {
        ReGeocodeParam mReGeocodeParam = new ReGeocodeParam();
        mReGeocodeParam.mBizType = mMPRequestParams.getBizType();
        mReGeocodeParam.mAreaLevel = mMPRequestParams.getReGeoLevel();
        mReGeocodeParam.mRadius = 5000f;
        mReGeocodeParam.mPoint = new LatLonPoint(mMPRequestParams.getLBSLocation().getLatitude(), mMPRequestParams.getLBSLocation().getLongitude());

        LBSReGeocode mLBSReGeocode = new LBSReGeocode(mReGeocodeParam);
        ReGeocodeResult reGeocodeResult = mLBSReGeocode.getReGeocodeByRpc();
        if (null == reGeocodeResult) {
            LoggerFactory.getTraceLogger().info(TAG,
                    "initReGeocodeRunnable, reGeocodeResult == null");
            return null;
        }

        cacheReGeoResult(mMPRequestParams, reGeocodeResult);
        return reGeocodeResult;
    }
}
