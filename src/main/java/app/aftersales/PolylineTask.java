/*
 * Draws a route on the activity's map as one polyline with custom textures, gradient blending and
 * a width of 8 dp converted to pixels. textureIndexes picks an entry of textureList for each
 * segment between points, so the three lists are expected to line up.
 */
package app.aftersales;

import com.amap.api.maps.model.PolylineOptions;
import com.selbelia.comp.module.mainbox.ui.AfterSalesDetailsActivity;

import app.util.AppUtils2;

import java.util.List;

public class PolylineTask implements Runnable {
  public final AfterSalesDetailsActivity activity;
  public final List textureList;
  public final List textureIndexes;
  public final List points;

  public PolylineTask(AfterSalesDetailsActivity activity, List textureList, List textureIndexes, List points) {
    this.activity = activity;
    this.textureList = textureList;
    this.textureIndexes = textureIndexes;
    this.points = points;
  }

  @Override
  public void run() {
	activity.aMap.addPolyline(new PolylineOptions()
		.setCustomTextureList(textureList) 
		.setCustomTextureIndex(textureIndexes)
		.addAll(points)
		.useGradient(true)
		.width(AppUtils2.dpToPx(8.0F))
	);

  }
}
