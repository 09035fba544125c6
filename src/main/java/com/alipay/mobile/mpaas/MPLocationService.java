/*
 * Exposes static entry points for one-shot and continuous location, last known location, reverse
 * geocoding and user check-in. Location requests go to the LBS manager proxy, with each
 * MPLocationListener adapted by LBSLocationListenerWrapper, which converts every LBSLocation into
 * an MPLocation. Continuous listeners are recorded in a shared map keyed by listener hash code so
 * that removeUpdatesContinuous can find the same wrapper. Reverse geocoding and check-in are
 * delegated to the MPLocationProxy service found through the micro-application context.
 */
package com.alipay.mobile.mpaas;

import android.content.Context;
import android.util.SparseArray;

import androidx.annotation.WorkerThread;

import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.lbs.LBSLocationListener;
import com.alipay.mobile.common.lbs.LBSLocationManagerProxy;
import com.alipay.mobile.common.lbs.LBSLocationRequest;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.LBSLocationManagerService;
import com.alipay.mobile.map.model.geocode.ReGeocodeResult;

/**
 * 地理位置服务类，用于获取设备位置、逆地址解析及用户签到。
 */
public class MPLocationService {

    /**
     * Maps a listener's hashCode to the wrapper registered for it; a second listener with an equal
     * hash code replaces the earlier entry. The SparseArray is shared static state with no
     * locking.
     */
    public static SparseArray<LBSLocationListenerWrapper> containers = new SparseArray<LBSLocationListenerWrapper>();

    public static final String TAG = "MPLocationService";

    /**
     * 获取上次定位的位置信息
     */
    public static MPLocation getLastKnownLocation() {
        // Reads the cached location with the application context; a null result yields null
        // through MPLocation.create.
        LBSLocation cacheLocation = LBSLocationManagerProxy.getInstance().getLastKnownLocation(
                LauncherApplicationAgent.getInstance().getApplicationContext());
        return MPLocation.create(cacheLocation);
    }

    /**
     * 【同步】返回逆地址结果
     * @param params
     * @param locationType
     * @return
     */
    @WorkerThread
    public static ReGeocodeResult doRequestGeo(MPRequestParams params,MPLocationType locationType){
        // Blocks the caller's thread until the proxy returns, which is why it carries the
        // worker-thread annotation.
        return findLocationProxy().doRequestGeo(params, locationType);
    }

    /**
     * 【同步】返回逆地址结果
     * @param latitude
     * @param longitude
     * @param mapLevel 逆地址级别，如 {@link MPLocationService#AREALEVEL_DISTRICT()}
     * @return
     */
    @WorkerThread
    public static ReGeocodeResult doRequestGeo(double latitude ,double longitude, int mapLevel) {
        // Wraps the coordinates in a bare LBSLocation and always uses the AMAP type; e.g. (30.0,
        // 120.0, AREALEVEL_DISTRICT()) asks for reGeoLevel 5 at that point.
        MPRequestParams.Builder builder = MPRequestParams.newMPRequestParams();
        LBSLocation lbsLocation = new LBSLocation();
        lbsLocation.setLatitude(latitude);
        lbsLocation.setLongitude(longitude);
        builder.LBSLocation(lbsLocation);
        builder.reGeoLevel(mapLevel);
        return doRequestGeo(builder.build(), MPLocationType.AMAP);
    }

    /**
     * 创建onLocation request param
     * @param bizType
     * @param highAccuracy
     * @return
     */
    public static MPRequestParams createOnLocationParams(String bizType,boolean highAccuracy){
        return MPRequestParams.newMPRequestParams().bizType(bizType)
                .highAccuracy(highAccuracy)
                .build();
    }

    /**
     * 创建持续定位 request param
     */
    public static MPRequestParams continuousLocationParams(String bizType, boolean highAccuracy, float minDistance,
            int callbackInterval){
        return MPRequestParams.newMPRequestParams().bizType(bizType)
                .highAccuracy(highAccuracy)
                .minDistance(minDistance)
                .callbackInterval(callbackInterval)
                .build();
    }

    /**
     * 注册持续定位回调；需通过 {@link #removeUpdatesContinuous} 注销
     */
    public static void doRequestContinueLocation(Context context, MPLocationListener listener, MPRequestParams params) {
        // 记录这次的 listener，以便移除定位时可以使用
        LBSLocationListenerWrapper wrapper = wrapper(listener);
        // The wrapper is built even for a null listener, but only a non-null listener is recorded,
        // so a null registration cannot be removed later.
        if (listener != null) {
            containers.put(listener.hashCode(), wrapper);
        }

        // The H5 flag goes as the string "T" or "F". params must be non-null, since its getters
        // are called directly.
        LBSLocationManagerProxy.getInstance().requestContinueLocation(context, wrapper, params.getBizType(),
                isH5(params.isH5()),
                params.getCallbackInterval(), params.getMinDistance(), params.isHighAccuracy(),
                params.isNeedSpeed());
    }

    /**
     * Creates a fresh wrapper on every call, so removing a continuous request has to use the
     * stored instance from containers, not a new wrapper.
     */
    public static LBSLocationListenerWrapper wrapper(MPLocationListener listener) {
        return new LBSLocationListenerWrapper(listener);
    }


    public static MPLocationProxy findLocationProxy() {
        // Looks the proxy up by interface name on each call and casts the result.
        return (MPLocationProxy) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(MPLocationProxy.class.getName());
    }


    public static void doRequestOnceLocation(Context context, MPLocationListener listener, MPRequestParams params) {
        // Passes false in the slot where doRequestOnceLocationWithGeo passes true, so this
        // one-shot request asks for no address; the wrapper is not stored in containers.
        LBSLocationManagerProxy.getInstance().requestOnceLocation(context, wrapper(listener), params.getBizType(),
                isH5(params.isH5()), params.getCacheTime(), params.getOverTime(),
                false, params.isNeedSpeed(), params.isHighAccuracy(), params.isWifiScan(),params.isLocationFromAmapApp());
    }

    /**
     *
     * @param context
     * @param listener  位置监听器
     * @param params    定位request param
     */
    public static void doRequestOnceLocationWithGeo(Context context, final MPLocationListener listener, MPRequestParams params) {
        LBSLocationManagerProxy.getInstance().requestOnceLocation(context, wrapper(listener), params.getBizType(),
                isH5(params.isH5()), params.getCacheTime(), params.getOverTime(),
                true, params.isNeedSpeed(), params.isHighAccuracy(), params.isWifiScan(),params.isLocationFromAmapApp());
    }


    /**
     * 创建需要地址信息的默认定位请求
     *
     * @return
     */
    public static LBSLocationRequest createLBSLocationRequest(){
        LBSLocationRequest lbsLocationRequest = new LBSLocationRequest();
        lbsLocationRequest.setNeedAddress(true);
        lbsLocationRequest.setCacheTimeInterval(LBSLocationManagerService.LAST_LOCATION_CACHETIME);
        // Level 5 matches AREALEVEL_DISTRICT, so the default request asks for address detail down
        // to the district.
        lbsLocationRequest.setReGeoLevel(5);
        lbsLocationRequest.setBizType("mpass_mock_bizType");
        return lbsLocationRequest;
    }

    public static String isH5(boolean isH5) {
        // Converts the boolean to the one-letter string the proxy takes: true gives "T", false
        // gives "F".
        return isH5?"T":"F";
    }

    /**
     * Reverse-geocode levels rise with detail from 1 for continent to 6 for town, then jump to 10
     * and 11 for the street levels; these values are passed as mapLevel or reGeoLevel.
     */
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

    public static int AREALEVEL_STREET() {
        return 10;
    }

    public static int AREALEVEL_STREET_WITH_POIS() {
        return 11;
    }


    /**
     * 移除之前注册的持续定位回调
     * @param listener 要移除的回调
     */
    public static void removeUpdatesContinuous(MPLocationListener listener) {
        // A null listener has no hash code to look up, so it is ignored.
        if (listener == null) {
            return;
        }
        // Finds the wrapper by the same hashCode used at registration; a listener never
        // registered, or already removed, leaves nothing to do.
        LBSLocationListenerWrapper wrapper = containers.get(listener.hashCode());
        if (wrapper != null) {
            // Removes with the stored wrapper, the same object given to requestContinueLocation,
            // and drops the map entry afterwards.
            LBSLocationManagerProxy.getInstance().removeUpdatesContinuous(null, wrapper);
            containers.remove(listener.hashCode());
        }
    }

    /**
     * 用户签到接口
     * @param latitude  纬度
     * @param longitude 经度
     * @param bizType   标记
     */
    public static void userCheckIn(double latitude,double longitude, String bizType) {
        LBSLocation location = new LBSLocation();
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        findLocationProxy().userCheckIn(location,bizType);
    }

    public static void userCheckInWithLastKnownLocation(String bizType) {
        // Checks in at the cached location, which is passed to the proxy as is, even when it is
        // null.
        LBSLocation cacheLocation = LBSLocationManagerProxy.getInstance().getLastKnownLocation(
                LauncherApplicationAgent.getInstance().getApplicationContext());
        findLocationProxy().userCheckIn(cacheLocation,bizType);
    }

    public static void log(String msg) {
        LoggerFactory.getTraceLogger().info("MPLocationService", msg);
    }

    /**
     * 将 MPLocationListener 适配为 LBSLocationListener
     */
     public static class LBSLocationListenerWrapper implements LBSLocationListener {

        /**
         * May be null; each callback then only logs and returns.
         */
        public final MPLocationListener listener;

        public LBSLocationListenerWrapper(MPLocationListener listener) {
            this.listener = listener;
        }

        @Override
        public void onLocationFailed(final int code) {
            if (listener == null) {
                log("lbs listener is null");
                return;
            }
            listener.onLocationFailed(code);
        }


        @Override
        public void onLocationUpdate(LBSLocation location) {
            if (listener == null) {
                log("lbs listener is null");
                return;
            }
            // Converts each update with MPLocation.create, so a null location reaches the listener
            // as null.
            listener.onLocationUpdate(MPLocation.create(location));
        }
    }
}
