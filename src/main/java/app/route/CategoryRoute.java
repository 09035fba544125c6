/*
 * Registers the ProductActivity class name under cpshopping, category and /categorypage. The cast
 * throws ClassCastException unless register receives a RouteRegistry.
 */
package app.route;

import app.chain.Interceptor;
import app.navigation.core.router.registry.RouteInitializer;
import app.navigation.core.router.registry.RouteRegistry;

public class CategoryRoute implements RouteInitializer {

    @Override
    public void register(Interceptor interceptor) {
        ((RouteRegistry)interceptor).addRoute(
                "cpshopping",
                "category",
                "/categorypage",
                "com.selbelia.comp.module.product.ProductActivity",
                true
        );
    }
}
