package app.navigation.core.router.registry;

import com.sankuai.waimai.router.common.IUriAnnotationInit;

import app.chain.Interceptor;

/**
 * A route table: register adds its routes to the RouteRegistry it is given.
 */
public interface RouteInitializer extends IUriAnnotationInit {
    void register(Interceptor interceptor);
}
