package pay.desk.web.client;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import jalvavan.ccb.llbt.ccbpaylibrary.LoadCheckDeskActivity;

/**
 * Client of the pay desk's cashier page. When the page has loaded it is told that it runs in the
 * app; when the user picks a pay method the page opens a link carrying "payType", and the bank
 * URL for the order is queried for that method.
 */
public class WebViewClientHelper extends WebViewClient {

    public LoadCheckDeskActivity activity;

    public WebViewClientHelper(LoadCheckDeskActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String payType = url == null ? null : Uri.parse(url).getQueryParameter("payType");
        if (!TextUtils.isEmpty(payType)) {
            activity.payType = payType;
            activity.queryBankUrl();
            return true;
        }
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.injectMobileFlag("1");
    }
}
