/*
 * Drives the AMap map of the fence page: markers, location, POI searches and reports back to the
 * page. enableMyLocation installs locationSource, whose activate builds an AMapLocationClient that
 * feeds onLocationChanged. Each new rounded fix adds a center fence, moves selectedPoint and the
 * marker, and notifies the page. Dragging the marker runs a nearby search, and the first hit
 * becomes a circle fence. Typed keywords run a city search. The public fields activity, context,
 * aMap, mapView, mapOptions, fenceManager and callback are assigned from outside and must be set
 * before these paths run.
 */
package app.alsavan.edit;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.amap.api.fence.GeoFence;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.selbelia.comp.module.valtenix.R;
import com.selbelia.comp.module.valtenix.enums.AlsavanActitityMode;
import com.selbelia.comp.module.valtenix.model.AlsavanInfoBean;

import renlevo.core.FenceStatusCallback;
import renlevo.core.callback.LocationProvider;
import geofence.manager.GeoFenceManager;
import valtenix.model.FenceItem;
import valtenix.model.FenceItemBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 地图显示、定位与 POI 搜索逻辑
 */

public class FenceMapController implements LocationProvider, AMapLocationListener {

    public Activity activity;
    public Context context;
    public AMap aMap;
    public TextureMapView mapView;

    public AMapOptions mapOptions;
    public  GeoFenceManager fenceManager;

    public CameraPosition cameraPosition;

    /**
     * Last rounded fix accepted by onLocationChanged. A later fix with both coordinates equal to
     * it is dropped.
     */
    public LatLng lastLocation;
    /**
     * The one point marker on the map. updateMarker removes it before adding its replacement.
     */
    public Marker marker = null;
    /**
     * Point that the marker and camera follow. Location fixes, POI results and showFence write it.
     */
    public LatLng selectedPoint = null;
    public FenceStatusCallback callback;

    public LocationSource.OnLocationChangedListener locationChangedListener;
    public AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption;

    public LatLonPoint lastPoint;
    public PoiSearch boundSearch;
    public PoiSearch citySearch;
    public PoiSearch.Query boundQuery;
    public PoiSearch.Query cityQuery;


    /**
     * 更新隐私合规状态
     */
    public FenceMapController(Context context) {
        // Privacy consent is reported to the AMap map and search SDKs here. It must run before any
        // map, AMapLocationClient or PoiSearch is created.
        MapsInitializer.updatePrivacyShow(context, true, true);
        MapsInitializer.updatePrivacyAgree(context, true);
        ServiceSettings.updatePrivacyShow(context, true, true);
        ServiceSettings.updatePrivacyAgree(context, true);
    }


    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the controller, and that thread must have one.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // 绘制尚未绘制到地图上的围栏
                    GeoFenceManager manager = fenceManager;
                    // Message 0 draws each fence in fenceMap whose key is not yet in drawnFences,
                    // so fences already drawn are skipped.
                    for (Map.Entry<String, GeoFence> entry : manager.fenceMap.entrySet()) {
                        String key = entry.getKey();
                        GeoFence fence = entry.getValue();
                        if (!manager.drawnFences.containsKey(key)) {
                            manager.drawFence(fence);
                        }
                    }
                    break;
                case 1:
                    // Message 1 carries the failure code in arg1 and shows it in a short toast.
                    int errorCode = msg.arg1;
                    Toast.makeText(
                            context,
                            "添加围栏失败 " + errorCode,
                            Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * LocationSource 自定义地图位置
     */
    public final LocationSource locationSource = new LocationSource() {
        @Override
        public void activate(LocationSource.OnLocationChangedListener listener) {
            locationChangedListener = listener;
            // The client is built only once. A later activate call while it exists just replaces
            // the listener.
            if (locationClient == null) {
                try {
                    locationClient = new AMapLocationClient(context);
                    locationOption = new AMapLocationClientOption();
                    locationClient.setLocationListener(FenceMapController.this);
                    // Continuous fixes every 30 seconds, in high-accuracy mode, with addresses,
                    // and with mock locations refused.
                    locationOption.setInterval(30 * 1000);
                    locationOption.setOnceLocation(false);
                    locationOption.setNeedAddress(true);
                    locationOption.setMockEnable(false);
                    locationOption.setWifiScan(true);
                    locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                    locationClient.setLocationOption(locationOption);
                    locationOption.setSensorEnable(false);
                    locationClient.startLocation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void deactivate() {
            // deactivate destroys and nulls the client, so the next activate builds a new one.
            locationChangedListener = null;
            if (locationClient != null) {
                locationClient.stopLocation();
                locationClient.onDestroy();
            }
            locationClient = null;
        }
    };

    public final AMap.OnMarkerDragListener markerDragListener = new AMap.OnMarkerDragListener() {

        @Override
        public void onMarkerDragStart(Marker arg0) {
        }

        // marker拖动过程中回调此方法, 这个marker可以使用getPosition()获取
        @Override
        public void onMarkerDrag(Marker arg0) {
            String log = "onMarkerDrag() + postion =>" + arg0.getPosition().toString();
        }

        // marker拖动完成后回调此方法, 这个marker可以使用getPosition()获取
        @Override
        public void onMarkerDragEnd(Marker arg0) {
            // The dropped position is kept in lastPoint and searched around. Results arrive in
            // boundPoiListener, and errors from building the search are only printed.
            String log = "onMarkerDragEnd()  marker拖拽完成 + postion =>" + arg0.getPosition().toString();
            try {
                LatLonPoint latLonPoint = new LatLonPoint(arg0.getPosition().latitude, arg0.getPosition().longitude);
                lastPoint = latLonPoint;
                searchNearbyPois(latLonPoint);
            } catch (AMapException e) {
                e.printStackTrace();
            }
        }

    };


    public PoiSearch.OnPoiSearchListener poiListener = new PoiSearch.OnPoiSearchListener() {

        @Override
        public void onPoiSearched(PoiResult result, int code) {
            // The first POI becomes the selected point, unrounded. An empty result or a failed
            // search (its result null) leaves the selection and marker unchanged.
            if (code != AMapException.CODE_AMAP_SUCCESS) {
                return;
            }
            ArrayList<PoiItem> poiItems = result.getPois();
            if (poiItems.size() > 0) {
                selectedPoint = new LatLng(poiItems.get(0).getLatLonPoint().getLatitude(),
                        poiItems.get(0).getLatLonPoint().getLongitude());
                PoiItem item = poiItems.get(0);
                String log = "poiSearchListener => " + item.getSnippet();
                updateMarker(true);

                if (callback != null) {
                    // callback must be a FenceHandler, otherwise this cast throws
                    // ClassCastException.
                    FencePage page = ((FenceHandler) callback).presenter.pageView;
                    if (page != null) {
                        page.onPoiSearched(activity, poiItems);
                    }
                }
            }
        }

        @Override
        public void onPoiItemSearched(PoiItem arg0, int arg1) {
        }
    };


    public PoiSearch.OnPoiSearchListener boundPoiListener = new PoiSearch.OnPoiSearchListener() {

        @Override
        public void onPoiSearched(PoiResult result, int code) {
            if (code != AMapException.CODE_AMAP_SUCCESS) {
                return;
            }
            ArrayList<PoiItem> poiItems = result.getPois();
            if (poiItems.size() > 0) {
                // Unlike poiListener, this point is rounded to six decimals. For example,
                // 30.1234567 becomes 30.123457.
                selectedPoint = toRoundedLatLng(new LatLng(poiItems.get(0).getLatLonPoint().getLatitude(),
                        poiItems.get(0).getLatLonPoint().getLongitude()));
                PoiItem item = poiItems.get(0);
                String log = "poiSearchListener => " + item.getSnippet();
                updateMarker(true);

                // The fence center uses the unrounded POI coordinates, with the same 1000.0f and
                // 1000L arguments that onLocationChanged passes.
                if (fenceManager != null) {
                    LatLng _latlng = new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude());
                    fenceManager.centerPoint = new DPoint(_latlng.latitude, _latlng.longitude);
                    fenceManager.addCircleFence(fenceManager.centerPoint, 1000.0f, 1000L);
                }

                if (callback != null) {
                    FencePage page = ((FenceHandler) callback).presenter.pageView;
                    if (page != null) {
                        page.onMapMovePoiResult(item.getSnippet(), selectedPoint);
                    }
                    // Location updates stop once the result reaches the page, so no later fix
                    // replaces this selection until location is enabled again.
                    stopLocationUpdates(activity);
                }
            }
        }

        @Override
        public void onPoiItemSearched(PoiItem arg0, int arg1) {
        }
    };


    /**
     * 定位监听回调实现
     * @param aMapLocation 当前定位数据
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes are ignored while no map listener is attached, for example after deactivate, and
        // also when the error code is non-zero.
        if (locationChangedListener != null && aMapLocation != null) {
            String log = "aMapLocation.getLongitude() =>" + aMapLocation.getLongitude() + "  aMapLocation.getLatitude()=>" + aMapLocation.getLatitude();


            if (aMapLocation.getErrorCode() == 0) {
                LatLng _locationLatlng = toRoundedLatLng(aMapLocation);
                if (lastLocation != null) {
                    // The comparison is made after rounding. For example, 30.1234561 and
                    // 30.1234564 both become 30.123456, so the second fix returns here.
                    if (lastLocation.latitude == _locationLatlng.latitude && lastLocation.longitude == _locationLatlng.longitude) {
                        //坐标没有变化
                        return;
                    }
                }

                lastLocation = _locationLatlng;

                LatLng latLng = toRoundedLatLng(aMapLocation);

                LatLonPoint center_lat_lon = new LatLonPoint(latLng.latitude,latLng.longitude);
                // fenceManager is used without a null check, so it must be set before location
                // starts.
                fenceManager.addCenterFence(new LatLng(latLng.latitude,latLng.longitude), 1000.0f,1000L);
                selectedPoint = latLng;

                updateMarker(true);

                if (callback != null) {
                    FencePage page = ((FenceHandler) callback).presenter.pageView;
                    if (page != null) {
                        // The page receives the unrounded coordinates and the POI name, while
                        // selectedPoint keeps the rounded values.
                        page.onLocationChanged(activity,aMapLocation.getPoiName(),new LatLng(aMapLocation.getLatitude(),aMapLocation.getLongitude()));
                    }
                    stopLocationUpdates(activity);
                }
            }
        }
    }


    /**
     * 坐标保留六位小数
     */

    public LatLng toRoundedLatLng(AMapLocation aMapLocation) {
        // Locale.US forces a dot as the decimal separator, so Double.valueOf can parse the text
        // back. A comma would make it throw NumberFormatException. For example, 39.90872345
        // becomes "39.908723".
        String x = String.format(Locale.US, "%.6f", aMapLocation.getLatitude());
        String y = String.format(Locale.US, "%.6f", aMapLocation.getLongitude());
        return new LatLng(Double.valueOf(x), Double.valueOf(y));
    }

    /**
     * 坐标保留六位小数
     */

    public LatLng toRoundedLatLng(LatLng aMapLocation) {
        String x = String.format(Locale.US, "%.6f", aMapLocation.latitude);
        String y = String.format(Locale.US, "%.6f", aMapLocation.longitude);
        return new LatLng(Double.valueOf(x), Double.valueOf(y));
    }


    /**
     * 显示围栏及其设备标记
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void showFence(TextureMapView mapView, Activity activity, AlsavanInfoBean infoBean) {

        // Nothing is drawn without a map view, with a finishing activity, or when the bean has no
        // parsable center.
        if (mapView == null || activity == null || activity.isFinishing()) {
            return;
        }
        LatLng center = getCenterPoint(infoBean);
        if (center == null) {
            return;
        }

        // The zoom-10 camera goes into mapOptions, not the live map. updateMarker below moves the
        // live camera to zoom 15 on the same point.
        mapOptions.camera(new CameraPosition(center, 10, 0, 10));
        if (!activity.isFinishing()) {
            selectedPoint = getCenterPoint(infoBean);
            fenceManager.addAlsavanFromBean(infoBean);
            // false keeps the marker fixed while a fence is only being shown.
            updateMarker(false);
        }

        if (!activity.isFinishing()) {

            // Bound devices come first, then unbound ones, in one list. getNew is passed as
            // isEdit, so a new fence shows every device with the unconnected icon.
            List<FenceItem> tempList = new ArrayList<>();
            if (infoBean.getBindedDevice() != null) {
                for (int i = 0; i < infoBean.getBindedDevice().size(); i++) {
                    tempList.add(infoBean.getBindedDevice().get(i));
                }
            }

            if (infoBean.getUnBindedDevices() != null) {
                for (int i = 0; i < infoBean.getUnBindedDevices().size(); i++) {
                    tempList.add(infoBean.getUnBindedDevices().get(i));
                }
            }

            addMarkersToMap(activity, aMap, tempList, infoBean.getNew());
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.N)
    public void addMarkersToMap(Activity activity, AMap aMap, List<FenceItem> modelList, boolean isEdit) {

        if (activity == null || activity.isFinishing() || aMap == null) {
            return;
        }
        String log = "addMarkersToMap = modelList.size() >" + modelList.size();

        ArrayList<MarkerOptions> markerOptionsList = new ArrayList<>(modelList.size());
        for (int i = 0; i < modelList.size(); i++) {
            FenceItemBase item = modelList.get(i);
            if (item != null) {
                String itemLog = "addMarkersToMap = >" + modelList.get(i).code;

                String code = item.code;

                // One item without a comma ends the loop, so items after it get no marker.
                if (code == null || !code.contains(",")) {
                    break;
                }

                // code holds "lat,lng". For example, "30.5,114.3" gives LatLng(30.5, 114.3). A
                // non-numeric part throws NumberFormatException.
                String[] localtion = item.code.split(",");
                MarkerOptions markerOption;
                LatLng latLng = new LatLng(Double.valueOf(localtion[0]), Double.valueOf(localtion[1]));

                if (isEdit) {
                    //离线
                    markerOption = new MarkerOptions().position(latLng).draggable(false)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.alsavan_device_unconnected));
                } else {
                    // When not editing, visible picks the connected icon and otherwise the
                    // unconnected one.
                    if (item.visible) {
                        //在线 绿色
                        markerOption = new MarkerOptions().position(latLng).draggable(false)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.alsavan_devicel_connected));
                    } else {
                        //离线
                        markerOption = new MarkerOptions().position(latLng).draggable(false)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.alsavan_device_unconnected));
                    }
                }

                if (markerOption != null) {
                    markerOptionsList.add(markerOption);
                }
            }
        }
        // The map is not called when no item gave a marker, as it was not before.
        if (!markerOptionsList.isEmpty()) {
            aMap.addMarkers(markerOptionsList, true);
        }
    }

    /**
     * Base-edit mode turns location on. Every other mode only stops updates and keeps the client
     * so it can restart.
     */
    public void onModeChanged(int newMode) {
        if (newMode == AlsavanActitityMode.ALSAVAN_ACTITITY_EDIT_BASE.getCode()) {
            enableMyLocation(activity);
        } else {
            //默认把定位隐藏
            stopLocationUpdates(activity);
        }
    }

    public void enableMyLocation(Activity activity) {

        if (activity == null || activity.isFinishing()) {
            return;
        }
        // An existing client is simply restarted. Otherwise locationSource is installed and the
        // location layer is enabled, and the map then calls activate, which builds the client.
        // mapView must be set for this path.
        if (locationClient != null) {
            locationClient.startLocation();
        } else {

            AMap mAmap = mapView.getMap();
            if (!activity.isFinishing() && mAmap != null) {
                mAmap.setLocationSource(locationSource);
                mAmap.getUiSettings().setZoomControlsEnabled(false); // 不显示缩放按钮
                // 是否显示默认的定位按钮
                mAmap.getUiSettings().setMyLocationButtonEnabled(false);
                // 是否可触发定位并显示定位层
                mAmap.setMyLocationEnabled(true);

                // 设置定位的类型为定位模式，有定位、跟随或地图根据面向方向旋转几种
                MyLocationStyle locationStyle = new MyLocationStyle();
                locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.alsavan_point));
                mAmap.setMyLocationStyle(locationStyle);
                mAmap.setMyLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
            }
        }
    }

    /**
     * The client is stopped but not destroyed, so enableMyLocation can restart it. Nothing is
     * stopped while the activity is finishing.
     */
    public void stopLocationUpdates(Activity activity) {

        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stopLocation();
        }
    }


    /**
     * Parses getPonit as "lat,lng". It returns null when the text is null, empty or does not split
     * into exactly two parts. Values go through Float, so only about seven significant digits
     * survive. A null bean throws at toString.
     */
    public LatLng getCenterPoint(AlsavanInfoBean infoBean) {

        String log = "getAlsavanMapCenterPoint() infoBean =>" + infoBean.toString();

        infoBean.getAlsavanRadius();
        infoBean.getAlsavanId();

        if (infoBean.getPonit() != null && infoBean.getPonit().length() > 0) {
            String[] pointArray = infoBean.getPonit().split(",");
            if (pointArray != null && pointArray.length == 2) {
                return new LatLng(Float.valueOf(pointArray[0]), Float.valueOf(pointArray[1]));
            }
        }

        return null;
    }

    /**
     * The old marker is removed even when selectedPoint is null, and in that case no new marker is
     * added. Otherwise the camera centers on the point at zoom 15.
     */
    public final void  updateMarker(boolean draggable) {
        if (aMap == null || activity == null || activity.isFinishing()) {
            return;
        }
        if (marker != null) {
            marker.remove();
        }
        if(selectedPoint ==null){
            return;
        }

        cameraPosition = new CameraPosition(selectedPoint, 15, 0, 15);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
        aMap.moveCamera(cameraUpdate);

        MarkerOptions markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.alsavan_point)).position(selectedPoint)
                .draggable(draggable);

        marker = aMap.addMarker(markerOption);

        marker.setPosition(selectedPoint);
    }

    /**
     * poi搜索周边
     */
    public void searchNearbyPois(LatLonPoint point) throws AMapException {
        String codes = "";
        String keyWords = "";
        boundQuery = new PoiSearch.Query(keyWords, codes, "");
        boundQuery.setPageSize(20);
        boundQuery.setPageNum(1);

        boundSearch = new PoiSearch(context, boundQuery);

        boundSearch.setOnPoiSearchListener(boundPoiListener);
        boundSearch.setBound(new PoiSearch.SearchBound(point, 2000));
        boundSearch.searchPOIAsyn();
    }

    /**
     * 同城poi搜索
     */
    public void searchCityPois(String keywords) throws AMapException {
        // The typed keywords in any city, first page of 10 results, with no bound. Results go to
        // poiListener.
        String ctypes = "";
        cityQuery = new PoiSearch.Query(keywords, ctypes, "");
        cityQuery.setPageSize(10);
        cityQuery.setPageNum(1);

        citySearch = new PoiSearch(context, cityQuery);
        citySearch.setOnPoiSearchListener(poiListener);
        citySearch.searchPOIAsyn();
    }


}
