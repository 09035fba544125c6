/*
 * Registers the MinePageActivity class name under cpshopping, mine and /minepage. The cast throws
 * ClassCastException unless register receives a RouteRegistry.
 */
package app.route;

import app.chain.Interceptor;
import app.navigation.core.router.registry.RouteInitializer;
import app.navigation.core.router.registry.RouteRegistry;

public class MineRoute implements RouteInitializer {

    @Override
    public void register(Interceptor interceptor) {
        ((RouteRegistry)interceptor).addRoute(
                "cpshopping",
                "mine",
                "/minepage",
                "com.selbelia.comp.shopping.module.mine.MinePageActivity",
                true
        );
    }
}
