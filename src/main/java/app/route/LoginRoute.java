/*
 * Registers the LoginActivity class name under cpshopping, login and /loginpage. The cast throws
 * ClassCastException unless register receives a RouteRegistry.
 */
package app.route;

import app.chain.Interceptor;
import app.navigation.core.router.registry.RouteInitializer;
import app.navigation.core.router.registry.RouteRegistry;

public class LoginRoute implements RouteInitializer {

    @Override
    public void register(Interceptor interceptor) {

        ((RouteRegistry)interceptor).addRoute(
                "cpshopping",
                "login",
                "/loginpage",
                "com.selbelia.comp.module.login.LoginActivity",
                true
        );
    }
}
