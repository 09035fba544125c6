/*
 * Publishes the cart page as a main tab through the router, as a singleton under the
 * TabPageService interface. Both methods build new objects on each call, and each wraps a new
 * CartPageFactory around this service. Both use the same route string, so the registry entry and
 * the tab config point at one page.
 */
package com.selbelia.comp.module.shoppingcar.router;

import com.sankuai.waimai.router.annotation.RouterService;
import com.selbelia.comp.module.shoppingcar.R;
import com.selbelia.comp.shopping.module.domainservice.IMainTabInterface;
import com.selbelia.comp.shopping.module.domainservice.tabpage.PageTab;
import com.selbelia.comp.shopping.module.domainservice.tabpage.TabConfig;
import com.selbelia.comp.shopping.module.domainservice.tabpage.TabPageService;
import com.selbelia.comp.shopping.module.domainservice.tabpage.TabRegistry;

import shared.common.app.module.cart.router.CartPageFactory;

/**
 * <p>
 * 描述：CartPageService
 */
@RouterService(interfaces = TabPageService.class, key = "/compshopping/framework/service/tab/cart", singleton = true)
public class CartPageService implements TabPageService<IMainTabInterface> {
    @Override
    public TabRegistry getRegistry() {
        TabRegistry tabRegistry = new TabRegistry();
        // This key must match the route given to TabConfig in getConfig, or the registry and the
        // tab would name different pages.
        tabRegistry.register("compshopping/main/tab/cartpage", new CartPageFactory(this));
        return tabRegistry;
    }

    @Override
    public TabConfig<IMainTabInterface> getConfig() {
        // getConfig builds its own CartPageFactory, so the config and the registry never share one
        // factory instance.
        TabConfig<IMainTabInterface> tabConfig = new TabConfig<>(
                new PageTab("compshopping/main/tab/cartpage", "购物车", R.mipmap.shoppingcarticon, R.mipmap.shoppingcarticonselected),
                "compshopping/main/tab/cartpage",
                new CartPageFactory(this));

        return tabConfig;
    }
}
