/*
 * Registers the ItemDetailActivity class name under cpshopping, goods and /detail. The same path
 * is registered elsewhere under the machine host, so the two are told apart by host.
 */
package app.route;

import app.chain.Interceptor;
import app.navigation.core.router.registry.RouteInitializer;
import app.navigation.core.router.registry.RouteRegistry;

public class DetailRoute implements RouteInitializer {

    @Override
    public void register(Interceptor interceptor) {
        ((RouteRegistry)interceptor).addRoute(
                "cpshopping",
                "goods",
                "/detail",
                "com.selbelia.comp.modlule.itemdetail.activity.ItemDetailActivity",
                true
        );
    }
}
