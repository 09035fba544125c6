/*
 * Declares a fence lookup by name and coordinates, answered through a listener.
 */
package app.alsavan.api;

import android.app.Activity;

public interface FenceSearcher {

    void requestFences(Activity activity, String name, Double lat, Double lon, FenceOperations.FenceResultListener listener);
}
