/*
 * Drives the nearby-device map screen. readIntent takes spart and coordinates from the launching
 * intent's URI and asks the delegate for devices near that point; a successful reply reaches
 * parseFenceData through ResponseHandler. parseFenceData turns the JSON into a sorted
 * FenceInfoGroup, draws a marker per device with coordinates and shows the first device in the
 * panel. The caller must set activity, mapHost and infoView first; mapHost and infoView are cast
 * to MapContainer and DeviceInfoPanel. MarkerClickListener later reads fenceResult and infoView
 * through the static getters.
 */
package app.alsavan.edit;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.selbelia.comp.module.valtenix.R;

import valtenix.model.FenceInfoBean;
import valtenix.model.FenceInfoGroup;
import renlevo.core.callback.DeviceInfoCallback;
import renlevo.core.callback.MapHost;
import renlevo.core.callback.MapOverlayListener;
import geofence.sort.FenceOrderComparator;
import app.alsavan.api.FenceOperations;
import app.alsavan.api.FenceSearcher;
import app.alsavan.api.FenceSearchService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class RenleVoPresenter implements MapOverlayListener, FenceSearcher {
    public Activity activity;
    /**
     * Replaced on every non-empty reply and set to null when the reply is unsuccessful or has no
     * data, so marker clicks then show nothing.
     */
    public FenceInfoGroup fenceResult;

    /**
     * 命令一般就是spart,longtitude,latitude
     */
    public String spart;
    /**
     * 定位的当前经度
     */
    public Double longitude;
    /**
     * 定位的当前纬度
     */
    public Double latitude;

    /**
     * 地图容器
     * 绘制图标marker
     */
    public MapHost mapHost;
    /**
     * 信息面板
     */
    public DeviceInfoCallback infoView;

    /**
     * Carries out the request; requestFences does nothing while it is null.
     */
    public FenceSearcher delegate;

    /// =================================构造函数=================================

    public RenleVoPresenter() {
        delegate = new FenceSearchService();
    }

    /**
     * Nothing is requested unless the URI has non-empty spart, longitude and latitude; e.g.
     * spart=a, longitude=120.5, latitude=30.2 sends a request with longitude 120.5 and latitude
     * 30.2.
     */
    public void readIntent(Activity entryActivity) {
        if (entryActivity == null || entryActivity.isFinishing()) {
            return;
        }
        Intent shopInfoIntent = entryActivity.getIntent();
        if (shopInfoIntent == null || shopInfoIntent.getData() == null) {
            return;
        }
        Uri data = shopInfoIntent.getData();
        if (data == null) {
            entryActivity.finish();
        }
        // A missing spart or coordinate asks the activity to finish but does not return; the check
        // below is what stops the request.
        if (data.getQueryParameter("spart") == null) {
            entryActivity.finish();
        }
        if (data.getQueryParameter("latitude") == null || data.getQueryParameter("longitude") == null) {
            entryActivity.finish();
        }
        this.spart = data.getQueryParameter("spart");
        if (data.getQueryParameter("longitude") == null
                || data.getQueryParameter("longitude").length() <= 0
                || data.getQueryParameter("latitude") == null
                || data.getQueryParameter("latitude").length() <= 0
                || this.spart == null) {

            return;
        }
        this.longitude = Double.valueOf(data.getQueryParameter("longitude"));
        this.latitude = Double.valueOf(data.getQueryParameter("latitude"));
        requestFences(entryActivity, spart, longitude, latitude, new ResponseHandler());
    }

    public void saveState(@NonNull Bundle outState) {
    }

    /**
     * 请求一下对应点的数据
     */
    @Override
    public void requestFences(Activity activity, final String spart, final Double longitude,
                              final Double latitude, final FenceOperations.FenceResultListener listener) {
        if (delegate != null) {
            delegate.requestFences(activity, spart, longitude, latitude, listener);
        }
    }

    /**
     * Inner class so onSuccess can reach parseFenceData; onFailed does nothing, so a failed
     * request leaves the last result and markers in place.
     */
    public class ResponseHandler implements FenceOperations.FenceResultListener {

        @Override
        public void onSuccess(String response) {
            parseFenceData(response);
        }

        @Override
        public void onFailed(int result, String response) {

        }
    }

    /**
     * 解析附近设备信息
     * success为true且data不为空时生成结果，
     * 然后在地图上绘制marker并显示第一个设备的信息
     */
    public final void parseFenceData(String response) {
        // A null or empty reply returns before fenceResult is touched, keeping the previous
        // result.
        if (response == null || response.length() <= 0) {
            return;
        }
        FenceInfoGroup result = null;
        if (response.length() > 0) {
            //data  deviceName location
            JSONObject json = JSON.parseObject(response);
            // A result is built only when success is true and data holds at least one entry.
            if (json.getBoolean("success")) {
                if (json.getJSONArray("data") != null
                        && json.getJSONArray("data").size() != 0) {
                    JSONArray array = json.getJSONArray("data");
                    List<FenceInfoBean> list = new ArrayList<FenceInfoBean>();
                    HashMap<String, FenceInfoBean> perKV = new HashMap<String, FenceInfoBean>();
                    for (int i = 0; i < array.size(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        FenceInfoBean model = new FenceInfoBean();
                        // Fields are stored under other names: remark is deviceName, timestamp the
                        // distance, title and subtitle the latitude and longitude strings, city
                        // the positionTime, address the formattedAddress, phone the
                        // sematicDescription.
                        model.remark = (obj.getString("deviceName"));
                        JSONObject locationObj = obj.getJSONObject("location");
                        model.timestamp = locationObj.getLong("distance");
                        model.title = (locationObj.getString("latitude"));
                        model.subtitle = (locationObj.getString("longitude"));
                        model.city = (locationObj.getString("positionTime"));
                        model.address = (locationObj.getString("formattedAddress"));
                        model.phone = (locationObj.getString("sematicDescription"));
                        // Keyed by device name: if two devices share a name, byKey keeps the later
                        // one while list keeps both.
                        perKV.put(model.remark, model);
                        list.add(model);
                    }
                    //排序一下
                    if (list.size() > 0) {
                        // Sorting after perKV is filled changes list order only; the first sorted
                        // entry gets the view-based icon and is the one shown in the panel.
                        Collections.sort(list, new FenceOrderComparator());
                        result = new FenceInfoGroup();
                        result.list = list;
                        result.byKey = perKV;
                    }
                }
            }
        }
        // Assigned even when null, so an unsuccessful reply clears the result that marker clicks
        // look up.
        fenceResult = result;
        if (fenceResult == null) {
            return;
        }
        //添加一下数组
        if (mapHost != null) {
            List<FenceInfoBean> infoList = fenceResult.list;
            // mapHost must be a MapContainer; if its initMap has not run, aMap is null and no
            // markers are drawn.
            AMap aMap = ((MapContainer) mapHost).aMap;
            if (activity != null && !activity.isFinishing() && aMap != null
                    && infoList != null && infoList.size() != 0) {
                ArrayList<MarkerOptions> markers = new ArrayList<MarkerOptions>(infoList.size());
                for (int i = 0; i < infoList.size(); i++) {
                    FenceInfoBean model = infoList.get(i);
                    // A device without coordinates gets no marker but stays in the list and in
                    // byKey.
                    if (model.title == null || model.subtitle == null) {
                        continue;
                    }
                    double lat = Double.valueOf(model.title);
                    double lng = Double.valueOf(model.subtitle);
                    LatLng temp = new LatLng(lat, lng);
                    //辅助绘制的点
                    MarkerOptions options = new MarkerOptions();
                    BitmapDescriptor descriptor;
                    // Only index 0 of the sorted list gets an icon drawn from an 80 by 80 pixel
                    // ImageView; the others use the drawable resource directly.
                    if (i == 0) {
                        ImageView imagevi = new ImageView(activity);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(80, 80);
                        imagevi.setLayoutParams(params);
                        // 设置 ImageView 的图片
                        imagevi.setImageResource(R.drawable.device_map_info_icon_other_device_log);

                        descriptor = BitmapDescriptorFactory.fromView(imagevi);
                    } else {
                        descriptor = BitmapDescriptorFactory.fromResource(R.drawable.device_map_info_icon_other_device_log);
                    }
                    // The snippet is the device name, which MarkerClickListener uses as the byKey
                    // lookup key.
                    options.icon(descriptor)
                            .snippet(model.remark)
                            .draggable(false).position(temp);
                    markers.add(options);
                }
                if (markers.size() > 0) {
                    // Markers from earlier replies are not cleared here, so each successful reply
                    // adds to those already on the map.
                    aMap.addMarkers(markers, true);
                }
            }
        }
        // The list holds at least one entry, as a result is only built from a non-empty list;
        // infoView must be a DeviceInfoPanel.
        if (infoView != null) {
            ((DeviceInfoPanel) infoView).bindDeviceInfo(activity, fenceResult.list.get(0));
        }
    }

    public static DeviceInfoCallback getInfoView(RenleVoPresenter presenter) {
        return presenter.infoView;
    }

    public static FenceInfoGroup getFenceResult(RenleVoPresenter presenter) {
        return presenter.fenceResult;
    }

    /**
     * Carries only a reference to its enclosing presenter; MarkerClickListener casts its listener
     * to this type to reach the fence result and panel.
     */
    public class MarkerCallback implements MapHost.MarkerListener {
        // 外部的presenter，供marker点击时获取设备信息
        final RenleVoPresenter presenter = RenleVoPresenter.this;
    }


}
