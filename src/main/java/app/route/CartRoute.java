/*
 * Registers the CartActivity class name under cpshopping, cart and /cartpage. The cast throws
 * ClassCastException unless register receives a RouteRegistry.
 */
package app.route;

import app.chain.Interceptor;
import app.navigation.core.router.registry.RouteInitializer;
import app.navigation.core.router.registry.RouteRegistry;

public class CartRoute implements RouteInitializer {

    @Override
    public void register(Interceptor interceptor) {

        ((RouteRegistry)interceptor).addRoute(
                "cpshopping",
                "cart",
                "/cartpage",
                "com.selbelia.comp.module.shoppingcar.CartActivity",
                true
        );
    }
}
