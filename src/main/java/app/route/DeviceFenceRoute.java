package app.route;

import app.chain.Interceptor;
import app.navigation.core.router.registry.RouteInitializer;
import app.navigation.core.router.registry.RouteRegistry;

/**
 * Registers two routes under different hosts, device and alsavan. The cast throws
 * ClassCastException unless register receives a RouteRegistry.
 */
public class DeviceFenceRoute implements RouteInitializer {

    @Override
    public void register(Interceptor interceptor) {
        ((RouteRegistry)interceptor).addRoute(
                "cpshopping",
                "device",
                "/mapinfo",
                "com.selbelia.comp.module.valtenix.DeviceMapInfoAcivity",
                true
        );
        ((RouteRegistry)interceptor).addRoute(
                "cpshopping",
                "alsavan",
                "/center",
                "com.selbelia.comp.module.valtenix.AlsavanCenerActivity",
                true
        );
    }
}
