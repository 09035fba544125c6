/*
 * Handles a map marker click by looking up the clicked device in the presenter's last fence result
 * and showing it in the info panel. The marker's snippet is the key, since parseFenceData sets it
 * to the device name that also keys byKey. It returns false in every case.
 */
package app.alsavan.edit;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

import valtenix.model.FenceInfoBean;
import renlevo.core.callback.DeviceInfoCallback;
import renlevo.core.callback.MapHost;

public class MarkerClickListener implements AMap.OnMarkerClickListener {
  public final MapHost.MarkerListener listener;

  public MarkerClickListener(MapContainer container, MapHost.MarkerListener listener) {
    this.listener = listener;
  }

  @Override
  public boolean onMarkerClick(Marker marker) {
    if (listener == null) {
      return false;
    }
    String key = marker.getSnippet();
    // The listener must be a RenleVoPresenter.MarkerCallback, or this cast throws.
    RenleVoPresenter.MarkerCallback callback = (RenleVoPresenter.MarkerCallback) listener;
    if (RenleVoPresenter.getInfoView(callback.presenter) == null
            || RenleVoPresenter.getFenceResult(callback.presenter) == null) {
      return false;
    }
    DeviceInfoCallback panel = RenleVoPresenter.getInfoView(callback.presenter);
    //你要去查询一下key对应的信息
    //展示
    FenceInfoBean bean = RenleVoPresenter.getFenceResult(callback.presenter).byKey.get(key);
    ((DeviceInfoPanel) panel).bindDeviceInfo(callback.presenter.activity, bean);
    return false;
  }
}
