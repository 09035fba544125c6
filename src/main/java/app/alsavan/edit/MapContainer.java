/*
 * Owns the map view and its AMap controller for the device map screen. The constructor tells the
 * map SDK that the privacy notice was shown and agreed to. initMap must be given a view before
 * onActivityResume has anything to resume, and aMap stays null until then.
 */
package app.alsavan.edit;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.TextureMapView;

import renlevo.core.callback.MapHost;

public class MapContainer implements MapHost {

    /**
     * 地图view
     */
    public TextureMapView mapView;
    /**
     * 地图控制器类
     */
    public AMap aMap;

    /**
     * 地图对象的初始化
     */
    public MapContainer(Context context) {
        MapsInitializer.updatePrivacyShow(context, true, true);
        MapsInitializer.updatePrivacyAgree(context, true);
    }

    /**
     * 活动过程中的处理
     * onResume执行
     */
    public void onActivityResume(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (mapView != null) {
            mapView.onResume();
        }
    }

    /**
     * 初始化地图并设置缩放级别
     */
    public void initMap(Activity activity, Bundle bundle, TextureMapView mapView) {
        // A null view leaves mapView and aMap as they were, so later marker drawing finds no
        // controller.
        if (mapView == null) {
            return;
        }
        this.mapView = mapView;
        //显示地图
        this.mapView.onCreate(bundle);
        //执行初始化事件
        aMap = this.mapView.getMap();
        // Zoom level 10 is set once, when the map is created.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(10.0f));
    }

}
