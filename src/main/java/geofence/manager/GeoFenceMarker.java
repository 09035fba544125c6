package geofence.manager;

import android.app.Activity;

import com.amap.api.maps.TextureMapView;

/**
 * Gives the map view that fences and markers are drawn on.
 */
public interface GeoFenceMarker {

    TextureMapView getMapView(Activity activity);
}
