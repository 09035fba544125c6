/*
 * Routes page requests about fences to the presenter and its map controller, and every entry point
 * first returns when the activity is null or finishing. Device searches by point and by keyword
 * both end in presenter.parseDevicesByPoint, which fills the map and the page. The keyword search
 * clears presenter.queryEnabled before sending and sets it back in both callbacks, so a second
 * search cannot start while one is pending. Saving, map refresh, mode change and fence redraw are
 * passed on with no further work.
 */
package app.alsavan.edit;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.amap.api.maps.model.LatLng;
import com.selbelia.comp.module.valtenix.model.AlsavanInfoBean;

import app.alsavan.api.FenceOperations;
import app.alsavan.api.FenceService;
import app.text.TextHelper;

import geofence.manager.GeoFenceManager;
import renlevo.core.FenceQueryCallback;

import java.util.List;

public class FenceController implements FenceQueryCallback {

	public FenceController(FencePresenter presenter) {
        this.presenter = presenter;
	}

	@Override
	public void queryDevicesByPoint(Activity activity, LatLng point, Long innerRadius) {
		if (activity == null || activity.isFinishing()) {
            return;
        }

        if ( point == null) {
            return;
        }

        // Parsed with no place name or point, so the default fence built inside
        // parseDevicesByPoint gets neither.
        presenter.queryDevicesByPoint(
                activity, point, innerRadius,
                new FenceOperations.FenceResultListener(){
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void onSuccess(String response) {
                        TextHelper.discardConcat2("getDeviceListByPoint onSuccessed() response=>", response);
                        presenter.parseDevicesByPoint(response, null, null);
                    }

                    // Failures are ignored: nothing is shown and the page keeps its current
                    // results.
                    @Override
                    public void onFailed(int errorCode, String errMsg) {
                    }
                }
        );
	}

	@Override
	@RequiresApi (api = Build.VERSION_CODES.N)
	public void saveFence(Activity activity, AlsavanInfoBean infoBean, int mode, List<String> selectedDeviceIds){
		if (activity == null || activity.isFinishing()) {
            return;
        }

        // The mode filtering and the choice between create and update are made inside
        // saveFenceInfo.
        presenter.saveFenceInfo(mode, infoBean,selectedDeviceIds);
	}

	@Override
	public void queryDevicesByName(
	    Activity activity,
        String keyword,
        Long innerRadius,
        String ponitName,
        String point
    ) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // A null or empty keyword sends nothing and leaves queryEnabled untouched.
        if (keyword == null || keyword.length() == 0) {
            return;
        }

        // While a search is pending the flag is false, so a repeated call returns here until
        // onSuccess or onFailed restores it.
        if (!presenter.queryEnabled) {
            return;
        }

        presenter.queryEnabled = false;
        FenceService fenceService = presenter.fenceService;
        if (fenceService != null) {
            fenceService.searchFences(
                activity,
                keyword,
                innerRadius,
                ponitName,
                point,
                new FenceOperations.FenceResultListener(){
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void onSuccess(String response) {
                        TextHelper.discardConcat2("getDeviceListByDeviceName onSuccessed => ", response);
                        presenter.parseDevicesByPoint(response, null, null);
                        presenter.queryEnabled = true;
                    }

                    @Override
                    public void onFailed(int errorCode, String errMsg) {
                        TextHelper.discardConcat2("getDeviceListByDeviceName onFailed => ", errMsg);
                        presenter.queryEnabled = true;
                    }
                }
            );
        }
	}

	@Override
	public void refreshMap(Activity activity, String keyword) {
		if (activity == null || activity.isFinishing()
		) {
            return;
        }
		// An exception from the POI search is caught here, so a failed map refresh does not
		// propagate out of this callback.
		try {
			if (presenter.mapController!=null) {
				presenter.mapController.searchCityPois(keyword);
			}
		}catch(Exception e) {
			// 忽略刷新地图时的异常
		}

	}

	@Override
	public void changeMode(Activity activity, int mode) {
		if (activity == null || activity.isFinishing()
            ) {
            return;
        }
		if (presenter.mapController != null) {
            presenter.mapController.onModeChanged(mode);
        }
	}

	@Override
	public void notifyFenceChanged(Activity activity, AlsavanInfoBean infoBean){
		if (activity == null || activity.isFinishing() ) {
            return;
        }
		FenceMapController mapController = presenter.mapController;
		if (mapController != null) {
			infoBean.getAlsavanRadius();
			GeoFenceManager fenceManager = mapController.fenceManager;
			// The fence is redrawn from the bean, including its current radius. The update is
			// skipped when no fence manager exists.
			if (fenceManager != null) {
				fenceManager.addAlsavanFromBean(infoBean);
			}
		}
	}

	/**
	 * Set once in the constructor. LocateClickListener and DeleteCallback also reach the map
	 * controller and the activity through this field.
	 */
	public final FencePresenter presenter;

}
