package renlevo.core;

import android.app.Activity;

import com.amap.api.maps.model.LatLng;
import com.selbelia.comp.module.valtenix.model.AlsavanInfoBean;

import java.util.List;

/**
 * Requests the fence page makes: device queries, saving, map refresh, mode changes and radius
 * changes.
 */
public interface FenceQueryCallback {

    void queryDevicesByPoint(Activity activity, LatLng point, Long innerRadius);

    void saveFence(Activity activity, AlsavanInfoBean infoBean, int mode, List<String> selectedDeviceIds);

    void queryDevicesByName(Activity activity, String keyword, Long innerRadius, String ponitName, String point);

    void refreshMap(Activity activity, String keyword);

    void changeMode(Activity activity, int mode);

    void notifyFenceChanged(Activity activity, AlsavanInfoBean infoBean);
}
