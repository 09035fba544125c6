package e.o.a.c.o.service;

import com.sankuai.waimai.router.annotation.RouterService;

import app.shop.api.ApiMarkerB;

/**
 * Registered as a singleton under this key; it adds no members of its own.
 */
@RouterService(interfaces = ApiMarkerB.class, key = "/compshopping/framework/service/ui", singleton = true)
public class ShoppingUiServiceImpl implements ApiMarkerB {
    
}
