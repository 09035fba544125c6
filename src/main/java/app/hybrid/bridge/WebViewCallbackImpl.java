/*
 * Holds the bridge context of the page that opened a web view; CloseWebViewHandler replies through
 * it when that web view closes.
 */
package app.hybrid.bridge;

import com.alipay.mobile.h5container.api.H5BridgeContext;

import app.shop.api.IWebViewService;

public class WebViewCallbackImpl implements IWebViewService.WebViewCallback {
    public final H5BridgeContext context;

    public WebViewCallbackImpl(OpenWebViewAction action, H5BridgeContext context) {
        this.context = context;
    }
}
