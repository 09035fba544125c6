/*
 * Singleton router service for IWebViewService that only holds a mutable WebViewCallback field,
 * which stays null until assigned.
 */
package app.web.service;

import com.sankuai.waimai.router.annotation.RouterService;

import app.shop.api.IWebViewService;

/**
 * webview service
 * <p>
 */
@RouterService(
        interfaces = IWebViewService.class,
        key = "/compshopping/framework/service/web/web_view",
        singleton = true)
public class WebViewService implements IWebViewService {
    public IWebViewService.WebViewCallback callback;
}
