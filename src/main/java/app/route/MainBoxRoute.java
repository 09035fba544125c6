/*
 * Registers five routes across three hosts. Three are under service (/calldetailpage,
 * /dwebviewpage, /pdfPreview), one is under shop (/deviceSelect) and one is under home
 * (/homepage). Only the home route gets an extra argument, a new MainBoxRouteInterceptor created
 * on each call. The shop host is also used by ExclusiveShopRoute, but with the /shoppage path. The
 * cast throws ClassCastException unless register receives a RouteRegistry.
 */
package app.route;

import app.router.MainBoxRouteInterceptor;
import app.chain.Interceptor;
import app.navigation.core.router.registry.RouteInitializer;
import app.navigation.core.router.registry.RouteRegistry;

public class MainBoxRoute implements RouteInitializer {

    @Override
    public void register(Interceptor interceptor) {
        ((RouteRegistry)interceptor).addRoute(
                "cpshopping",
                "service",
                "/calldetailpage",
                "com.selbelia.comp.module.mainbox.ui.AfterSalesDetailsActivity",
                true
        );
        ((RouteRegistry)interceptor).addRoute(
                "cpshopping",
                "shop",
                "/deviceSelect",
                "com.selbelia.comp.module.mainbox.ui.CheckDeviceActivity",
                true
        );
        ((RouteRegistry)interceptor).addRoute(
                "cpshopping",
                "service",
                "/dwebviewpage",
                "com.selbelia.comp.module.mainbox.ui.DwWebViewActivity",
                true
        );
        ((RouteRegistry)interceptor).addRoute(
                "cpshopping",
                "home",
                "/homepage",
                "com.selbelia.comp.module.mainbox.ui.MainBoxActivity",
                true,
                new MainBoxRouteInterceptor()
        );
        ((RouteRegistry)interceptor).addRoute(
                "cpshopping",
                "service",
                "/pdfPreview",
                "com.selbelia.comp.module.mainbox.ui.RemotePDFActivity",
                true
        );
    }
}
