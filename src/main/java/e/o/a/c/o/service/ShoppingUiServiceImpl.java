/*
 * Registers this ShoppingUiService implementation with the router under a fixed service key, as a
 * singleton instance.
 */
package e.o.a.c.o.service;

import com.sankuai.waimai.router.annotation.RouterService;

import app.shop.api.ShoppingUiService;

@RouterService(interfaces = ShoppingUiService.class, key = "/compshopping/framework/service/ui", singleton = true)
public class ShoppingUiServiceImpl implements ShoppingUiService {
    
}
