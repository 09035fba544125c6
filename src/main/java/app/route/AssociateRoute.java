/*
 * Registers the AssociateActivity class name under cpshopping, associate and /associatepage with
 * the registry passed in. The cast makes register throw ClassCastException for any
 * non-RouteRegistry interceptor.
 */
package app.route;

import app.chain.Interceptor;
import app.navigation.core.router.registry.RouteInitializer;
import app.navigation.core.router.registry.RouteRegistry;

public class AssociateRoute implements RouteInitializer {

    @Override
    public void register(Interceptor interceptor) {
        ((RouteRegistry)interceptor).addRoute(
                "cpshopping",
                "associate",
                "/associatepage",
                "com.selbelia.comp.module.associate.activity.AssociateActivity",
                true
        );
    }
}
