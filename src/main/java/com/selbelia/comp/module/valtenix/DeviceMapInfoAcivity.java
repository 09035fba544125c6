package com.selbelia.comp.module.valtenix;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.selbelia.comp.module.ui.base.BaseActivity;

import renlevo.core.callback.MapHost;
import renlevo.core.callback.MapOverlayListener;
import app.alsavan.edit.DeviceInfoPanel;
import app.alsavan.edit.RenleVoPresenter;
import app.alsavan.edit.MapContainer;
import app.alsavan.edit.MarkerClickListener;

/**
 * 地图定位相关信息展示页面
 */
@RouterUri(
        scheme = "cpshopping",
        host = "device",
        path = "/mapinfo",
        exported = true
)
public class DeviceMapInfoAcivity extends BaseActivity {

    /**
     * Declared as MapOverlayListener, but every method casts it to RenleVoPresenter, so it
     * must always hold that type.
     */
    public MapOverlayListener presenter;

    @Override
    public int getLayoutId() {
        return R.layout.devices_map_lcation_info_activity_layout;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Each launch creates its own presenter, unlike a shared singleton, so no state passes
        // between instances of this activity.
        presenter = new RenleVoPresenter();
        Activity activity = getActivity();
        Bundle bundle = getSavedInstanceState();
        View view = getContentView();
        RenleVoPresenter fencePresenter = (RenleVoPresenter) presenter;
        fencePresenter.activity = activity;
        fencePresenter.infoView = new DeviceInfoPanel();
        fencePresenter.mapHost = new MapContainer(activity);
        ((DeviceInfoPanel) fencePresenter.infoView).bindTopViews(activity, view);
        ((DeviceInfoPanel) fencePresenter.infoView).bindBottomViews(activity, view);
        MapHost mapHost = fencePresenter.mapHost;
        // The map view is read from the panel only after both bind calls, which fill the panel's
        // views from the content view.
        TextureMapView mapView = ((DeviceInfoPanel) fencePresenter.infoView).mapView;
        ((MapContainer) mapHost).initMap(activity, bundle, mapView);
        // An inner-class instance, so the callback is tied to this presenter.
        RenleVoPresenter.MarkerCallback callback = fencePresenter.new MarkerCallback();
        MapContainer container = (MapContainer) fencePresenter.mapHost;
        // container.aMap is read right after initMap, so the click listener is attached to the map
        // that initMap prepared.
        container.aMap.setOnMarkerClickListener(new MarkerClickListener(container, callback));
        ((RenleVoPresenter) presenter).readIntent(getActivity());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        ((RenleVoPresenter) presenter).saveState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        MapHost mapHost = ((RenleVoPresenter) presenter).mapHost;
        // The resume work is delegated to the container, which receives the activity.
        if (mapHost != null) {
            ((MapContainer) mapHost).onActivityResume(activity);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity();
        MapHost mapHost = ((RenleVoPresenter) presenter).mapHost;
        // Only the map view is paused.
        if (mapHost != null) {
            TextureMapView mapView = ((MapContainer) mapHost).mapView;
            if (mapView != null) {
                mapView.onPause();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity();
        MapHost mapHost = ((RenleVoPresenter) presenter).mapHost;
        if (mapHost != null) {
            MapContainer container = (MapContainer) mapHost;
            // The map is cleared and destroyed only when the container holds a view; a null aMap
            // skips only the clear step.
            if (container.mapView != null) {
                AMap aMap = container.aMap;
                if (aMap != null) {
                    aMap.clear();
                }
                container.mapView.onDestroy();
            }
        }
    }
}
