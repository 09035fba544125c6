package app.web.service;

import com.sankuai.waimai.router.annotation.RouterService;

import app.shop.api.ApiCallbacks;

/**
 * webview service
 * <p>
 */
@RouterService(
        interfaces = ApiCallbacks.class,
        key = "/compshopping/framework/service/web/web_view",
        singleton = true)
public class WebViewService implements ApiCallbacks {
    /**
     * Not assigned in this class; it stays null until set from outside.
     */
    public ApiCallbacks.ApiCallbacksInner callback;
}
