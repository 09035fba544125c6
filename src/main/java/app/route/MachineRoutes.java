/*
 * Registers four routes that all share the cpshopping and machine values and differ only by path:
 * comparison, detail, the machine home page and search. Only the /machinepage route gets an extra
 * argument, a new TabNavigationHandler created on each call. The /detail path is also used by
 * DetailRoute, but under the goods host. Every addRoute call casts the interceptor, so register
 * throws ClassCastException unless it receives a RouteRegistry.
 */
package app.route;

import app.tab.TabNavigationHandler;
import app.chain.Interceptor;
import app.navigation.core.router.registry.RouteInitializer;
import app.navigation.core.router.registry.RouteRegistry;

public class MachineRoutes implements RouteInitializer {

    @Override
    public void register(Interceptor interceptor) {
        ((RouteRegistry)interceptor).addRoute(
                "cpshopping",
                "machine",
                "/comparisonpage",
                "com.selbelia.comp.shopping.norlaro.comparison.ComparisonActivity",
                true
        );
        ((RouteRegistry)interceptor).addRoute(
                "cpshopping",
                "machine",
                "/detail",
                "com.selbelia.comp.shopping.norlaro.detail.MainEngineDetailActivity",
                true
        );
        ((RouteRegistry)interceptor).addRoute(
                "cpshopping",
                "machine",
                "/machinepage",
                "com.selbelia.comp.shopping.norlaro.router.MainEngineHomeTabRouteActivity",
                true,
                new TabNavigationHandler()
        );
        ((RouteRegistry)interceptor).addRoute(
                "cpshopping",
                "machine",
                "/search/searchpage",
                "com.selbelia.comp.shopping.norlaro.search.MachineSearchActivity",
                true
        );
    }
}
