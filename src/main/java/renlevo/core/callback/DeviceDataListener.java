package renlevo.core.callback;

import android.app.Activity;

import com.amap.api.maps.model.LatLng;

import valtenix.model.FenceItem;

import java.util.List;

/**
 * Receives the devices found for a fence and the location fixes of the fence centre.
 */
public interface DeviceDataListener {

    void onSearchResult(List<FenceItem> productBeans);

    void onReset();

    void onLocationChanged(Activity activity, String poiName, LatLng latLng);
}
