/*
 * Mirrors the cashier WebView's load progress onto the pay desk activity's progress bar. The bar
 * is hidden once progress reaches 100 and shown again for any lower value.
 */
package pay.desk.web.client;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import jalvavan.ccb.llbt.ccbpaylibrary.LoadCheckDeskActivity;

/**
 * Shows the cashier page's load progress in the pay desk's progress bar, hidden when loaded.
 */
public class WebChromeClientHelper extends WebChromeClient {

    public LoadCheckDeskActivity activity;

    public WebChromeClientHelper(LoadCheckDeskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // When the activity's progressBar is null, the update is skipped.
        if (activity.progressBar != null) {
            activity.progressBar.setProgress(newProgress);
            activity.progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }
    }
}
