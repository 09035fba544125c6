/*
 * Handles the locate button when the page has a listener, which must be a FenceController for the
 * cast. It turns on my-location if a map controller exists, then toasts that locating has started.
 */
package app.alsavan.edit;

import android.view.View;
import android.widget.Toast;

public class LocateClickListener implements View.OnClickListener {
    public final FencePage page;
    public final View view;

	public LocateClickListener(FencePage p, View v) {
        page = p;
        view = v;
	}

	@Override
	public void onClick(View v) {
        if (page.listener != null) {
            FenceMapController mapController = ((FenceController) page.listener).presenter.mapController;
            if (mapController != null) {
                mapController.enableMyLocation(page.activity);
            }
            Toast.makeText(page.activity,"开始定位",Toast.LENGTH_SHORT).show();
        }
	}
}
