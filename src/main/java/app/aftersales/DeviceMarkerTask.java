/*
 * Builds the device marker for the after-sales map. It runs off the main thread and blocks on
 * Glide to fetch the device image as a 128x128 bitmap. If that load fails, it falls back to a
 * downsampled bundled icon. It then posts to the main thread to swap the activity's startMarker
 * for a new marker at the given position.
 */
package app.aftersales;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.selbelia.comp.module.mainbox.R;
import com.selbelia.comp.module.mainbox.ui.AfterSalesDetailsActivity;

import app.text.TextHelper;
import app.thread.MainThreadHandler;
import app.util.AppUtils2;

import java.util.concurrent.ExecutionException;

public class DeviceMarkerTask implements Runnable {
  public final AfterSalesDetailsActivity activity;
  public final LatLng position;

  public DeviceMarkerTask(AfterSalesDetailsActivity activity, LatLng position) {
    this.activity = activity;
    this.position = position;
  }

  @Override
  public void run() {
		Bitmap deviceIcon = null;
		try {
		  // submit(...).get() blocks until the image is ready, so this task must not run on the
		  // main thread.
		  deviceIcon = Glide.with(activity.context)
			.asBitmap()
			.diskCacheStrategy(DiskCacheStrategy.ALL)
			.load(activity.afterSalesData.getDeviceImage())
			.submit(128, 128)
			.get();
		} catch (InterruptedException | ExecutionException e) {
		  // For the fallback, the first decode reads only the bounds. A power-of-two sample size
		  // is then chosen so the real decode fits within 128 pixels.
		  int deviceMarkerIcon = R.mipmap.icon_default_device;
		  BitmapFactory.Options options = new BitmapFactory.Options();
		  Resources resources = AppUtils2.getContext().getResources();
		  options.inJustDecodeBounds = true;
		  BitmapFactory.decodeResource(resources, deviceMarkerIcon, options);
		  int h = options.outHeight;
		  int w = options.outWidth;
		  int sampleSize = 1;
		  // Halves both sides until each is at most 128. For example, a 500x300 icon goes to
		  // 250x150, then 125x75, giving sampleSize 4.
		  while (h > 128 || w > 128) {
			h >>= 1;
			w >>= 1;
			sampleSize <<= 1;
		  }
		  options.inSampleSize = sampleSize;
		  options.inJustDecodeBounds = false;
		  deviceIcon = BitmapFactory.decodeResource(resources, deviceMarkerIcon, options);
		  TextHelper.appendExceptionNoLog(e, TextHelper.newStringBuilderFrom("showDeviceMarker Exception: "));
		}
		// With no bitmap from either path, the current marker is kept as it is.
		if (deviceIcon == null) return;
		final Bitmap icon = deviceIcon;
		// The icon was loaded on a background thread; the marker changes on the main thread.
		MainThreadHandler.post(() -> {
		// 移除原有的设备Marker
		if (activity.startMarker != null) {
		  // The old marker is destroyed before the new one is assigned, so repeated runs replace
		  // the device marker rather than stacking copies.
		  activity.startMarker.destroy();
		}

		// 重新添加设备Marker
		activity.startMarker = activity.aMap.addMarker(new MarkerOptions()
			.position(position)
			.icon(BitmapDescriptorFactory.fromBitmap(icon)));
		});
  }
}
