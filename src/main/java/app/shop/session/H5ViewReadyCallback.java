package app.shop.session;

import android.view.View;

/**
 * Told when an H5 page's view is ready (HybridPageHelper.openPage).
 */
public interface H5ViewReadyCallback {
    void onViewReady(View h5View, int pageViewId);
}
