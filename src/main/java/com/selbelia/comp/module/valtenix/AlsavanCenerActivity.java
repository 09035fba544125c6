package com.selbelia.comp.module.valtenix;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.selbelia.comp.module.ui.base.BaseActivity;

import app.alsavan.api.FenceService;
import app.alsavan.edit.FencePage;
import app.alsavan.edit.BackClickListener;
import app.alsavan.edit.FenceController;
import app.alsavan.edit.FenceHandler;
import app.alsavan.edit.FenceMapController;
import app.alsavan.edit.FencePresenter;
import app.alsavan.edit.LocateClickListener;
import geofence.manager.GeoFenceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子围栏主页面
 */
@RouterUri(
        scheme = "cpshopping",
        host = "alsavan",
        path = "/center",
        exported = true
)
public class AlsavanCenerActivity extends BaseActivity {
    /**
     * Null until initView runs; most lifecycle methods check it before use.
     */
    public FencePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.alsavan_activity_layout;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void initView() {
        // Only permissions not yet granted are collected and sent in one request with request code
        // 1. requestPermissions is asynchronous, so the setup below goes on before the user
        // answers.
        List<String> permissions = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE)
            != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        // When nothing is missing, no permission dialog is shown.
        if (permissions.size() > 0) {
            String[] array = new String[permissions.size()];
            permissions.toArray(array);
            ActivityCompat.requestPermissions(getActivity(), array, 1);
        }

        // Every field set below lives on the shared presenter, so this activity's views, map and
        // listeners replace those of any earlier instance.
        presenter = FencePresenter.InstanceHolder.instance;
        FencePresenter fencePresenter = presenter;
        View view = getContentView();
        Bundle bundle = getSavedInstanceState();
        fencePresenter.activity = this;
        fencePresenter.sheetView = view;
        fencePresenter.fenceService = new FenceService();
        fencePresenter.pageView = new FencePage();
        FencePage editPage = fencePresenter.pageView;
        editPage.activity = this;
        editPage.backView = (AppCompatImageView) view.findViewById(R.id.ef_bar_container_back);
        editPage.titleText = (AppCompatTextView) view.findViewById(R.id.ef_bar_container_title);
        editPage.extraLayout = (LinearLayoutCompat) view.findViewById(R.id.alsavan_delete_loc);
        editPage.mapView = (TextureMapView) view.findViewById(R.id.map);
        // The back and location controls receive the page itself, so their handlers work on the
        // same FencePage whose widgets were just bound.
        editPage.backView.setOnClickListener(new BackClickListener(editPage));
        View deleteLocView = editPage.extraLayout;
        deleteLocView.setOnClickListener(new LocateClickListener(editPage, deleteLocView));
        fencePresenter.pageView.listener = new FenceController(fencePresenter);
        fencePresenter.mapController = new FenceMapController(fencePresenter.activity);
        FenceMapController mapController = fencePresenter.mapController;
        // The map view comes from the page and has to receive onCreate with the saved bundle
        // before it is used; this activity later forwards onResume, onPause, onSaveInstanceState
        // and onDestroy to the same view.
        TextureMapView mapView = mapController.mapView = fencePresenter.pageView.getMapView(this);
        mapController.mapView.onCreate(bundle);
        mapController.activity = this;
        mapController.context = this;
        mapController.aMap = mapView.getMap();
        AMap aMap = mapController.aMap;
        // When getMap returns null, the zoom, the fence manager and the marker drag listener are
        // all skipped, and the lifecycle methods then find fenceManager null.
        if (aMap != null) {
            // Sets the starting camera to zoom level 10.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(10.0F));
            mapController.fenceManager = new GeoFenceManager(mapController.context, mapController.aMap, mapController.handler);
            mapController.mapOptions = new AMapOptions();
            if (mapController.aMap == null) {
                Activity activity = mapController.activity;
                if (activity != null && !activity.isFinishing()) {
                    mapController.aMap.setOnMarkerDragListener(mapController.markerDragListener);
                }
            } else {
                mapController.aMap.setOnMarkerDragListener(mapController.markerDragListener);
            }
        }
        // handleIntent runs last, so the presenter is fully wired before setBottomSheetMode is
        // called.
        fencePresenter.mapController.callback = new FenceHandler(fencePresenter);
        handleIntent(getIntent());
    }

    /**
     * Returns without touching the presenter when fine location is not granted or when neither the
     * GPS nor the network provider is enabled; in both cases a toast explains why.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void handleIntent(Intent intent) {
        boolean isOpen = false;

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(context, "没有定位权限，定位服务无法使用", Toast.LENGTH_SHORT).show();
        } else {
            // location works if either the GPS or the network provider is enabled
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (gpsEnabled || networkEnabled) {
                isOpen = true;
            } else {
                Toast.makeText(context, "没有打开定位服务,无法正常使用该功能", Toast.LENGTH_SHORT).show();
            }
        }
        if (!isOpen) return;
        Uri uri = intent.getData();
        // Sheet mode rules: the default is 1, a fenceCode that is not a number also gives 1, and a
        // missing fenceId forces 3. Examples: "?fenceCode=2&fenceId=7" gives (2, "7"),
        // "?fenceCode=2" gives (3, null), "?fenceCode=x&fenceId=7" gives (1, "7"), and a null URI
        // gives (3, null).
        int sheetMode = 1;
        if (uri != null && uri.getQueryParameter("fenceCode") != null) {
            try {
                sheetMode = Integer.valueOf(uri.getQueryParameter("fenceCode"));
            } catch (NumberFormatException e) {
                sheetMode = 1;
            }
        }
        String alsavanId = uri != null ? uri.getQueryParameter("fenceId") : null;
        if (alsavanId == null) sheetMode = 3;
        presenter.setBottomSheetMode(sheetMode, alsavanId);
    }

    /**
     * The map state goes into outState so it can come back in the saved bundle that initView
     * passes to the map view's onCreate.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        //保存地图当前的状态
        FenceMapController mapController = presenter.mapController;
        if (mapController != null && mapController.mapView != null) {
            mapController.mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * Same forwarding as the one-argument form, behind a presenter null check; the map state goes
     * into outState, not into the persistable bundle.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        if (presenter != null) {
            //保存地图当前的状态
            FenceMapController mapController = presenter.mapController;
            if (mapController != null && mapController.mapView != null) {
                mapController.mapView.onSaveInstanceState(outState);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // The page is refreshed only while both pageView and activity are set; onDestroy sets
            // pageView to null.
            if (presenter.pageView != null && presenter.activity != null) {
                presenter.pageView.refresh();
            }
            FenceMapController mapController = presenter.mapController;
            if (mapController != null) {
                TextureMapView mapView = mapController.mapView;
                if (mapView != null) {
                    mapView.onResume();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            FenceMapController mapController = presenter.mapController;
            if (mapController != null) {
                AMapLocationClient locationClient = mapController.locationClient;
                // Location updates stop only when the client has started; it is not destroyed
                // here, so onResume can use it again.
                if (locationClient != null && locationClient.isStarted()) {
                    mapController.locationClient.stopLocation();
                }
                TextureMapView mapView = mapController.mapView;
                if (mapView != null) {
                    mapView.onPause();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            if (presenter.pageView != null) {
                presenter.pageView = null;
            }
            FenceMapController mapController = presenter.mapController;
            if (mapController != null) {
                AMapLocationClient locationClient = mapController.locationClient;
                if (locationClient != null) {
                    locationClient.stopLocation();
                    locationClient.onDestroy();
                    mapController.locationClient = null;
                }
                Marker locationMarker = mapController.marker;
                if (locationMarker != null) {
                    locationMarker.remove();
                }
                GeoFenceManager geoFenceManager = mapController.fenceManager;
                if (geoFenceManager != null) {
                    geoFenceManager.client.removeGeoFence();
                    geoFenceManager.context.unregisterReceiver(geoFenceManager.receiver);
                    // With fenceManager null, a later onDestroy that reaches this controller will
                    // not remove the fences or unregister the receiver a second time.
                    mapController.fenceManager = null;
                }
                AMap aMap = mapController.aMap;
                if (aMap != null) {
                    aMap.clear(true);
                }
                TextureMapView mapView = mapController.mapView;
                if (mapView != null) {
                    Activity activity = mapController.activity;
                    mapView.onDestroy();
                }
            }
        }
    }
}
