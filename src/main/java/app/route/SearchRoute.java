/*
 * Registers the SearchActivity class name under cpshopping, search and /searchpage. The cast
 * throws ClassCastException unless register receives a RouteRegistry.
 */
package app.route;

import app.chain.Interceptor;
import app.navigation.core.router.registry.RouteInitializer;
import app.navigation.core.router.registry.RouteRegistry;

public class SearchRoute implements RouteInitializer {

    @Override
    public void register(Interceptor interceptor) {
        ((RouteRegistry)interceptor).addRoute(
                "cpshopping",
                "search",
                "/searchpage",
                "com.selbelia.comp.module.search.activity.SearchActivity",
                true
        );
    }
}
