/*
 * Registers two routes, exclusive with /exclusivepage and shop with /shoppage, on the
 * RouteRegistry passed in. Only the shop route gets an extra argument, a new HomeRouteInterceptor
 * built on each register call. The cast throws ClassCastException for any other interceptor type.
 */
package app.route;

import app.home.router.HomeRouteInterceptor;
import app.chain.Interceptor;
import app.navigation.core.router.registry.RouteInitializer;
import app.navigation.core.router.registry.RouteRegistry;

public class ExclusiveShopRoute implements RouteInitializer {

    @Override
    public void register(Interceptor interceptor) {
        ((RouteRegistry)interceptor).addRoute(
                "cpshopping",
                "exclusive",
                "/exclusivepage",
                "com.selbelia.comp.shopping.home.ExclusiveActivity",
                true
        );
        ((RouteRegistry)interceptor).addRoute(
                "cpshopping",
                "shop",
                "/shoppage",
                "com.selbelia.comp.shopping.home.HomePageActivity",
                true,
                new HomeRouteInterceptor()
        );
    }
}
