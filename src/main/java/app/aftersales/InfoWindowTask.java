/*
 * Installs an info-window adapter on the activity's map that builds both the whole window and its
 * contents through getInfoWindowView. It then opens the info window on endMarker, which must
 * already be on the map before this runs.
 */
package app.aftersales;

import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.selbelia.comp.module.mainbox.ui.AfterSalesDetailsActivity;

public class InfoWindowTask implements Runnable {
  public final AfterSalesDetailsActivity activity;

  public InfoWindowTask(AfterSalesDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
		// 设置 InfoWindow 适配器
		activity.aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
		  @Override
		  public View getInfoWindow(Marker marker) {
			return AfterSalesDetailsActivity.getInfoWindowView(activity, marker);
		  }

		  @Override
		  public View getInfoContents(Marker marker) {
			return AfterSalesDetailsActivity.getInfoWindowView(activity, marker);
		  }
		});
		activity.endMarker.showInfoWindow();

  }

}
