/*
 * Supplies the main page's "mine" tab to the router, which finds it by the annotation key as a
 * singleton; getRegistry binds the tab route to a fragment provider, and getConfig pairs the same
 * route with the tab's label and icons.
 */
package com.selbelia.comp.shopping.module.mine.router;

import com.sankuai.waimai.router.annotation.RouterService;
import com.selbelia.comp.shopping.module.domainservice.IMainTabInterface;
import com.selbelia.comp.shopping.module.domainservice.tabpage.PageTab;
import com.selbelia.comp.shopping.module.domainservice.tabpage.TabConfig;
import com.selbelia.comp.shopping.module.domainservice.tabpage.TabPageService;
import com.selbelia.comp.shopping.module.domainservice.tabpage.TabRegistry;
import com.selbelia.comp.shopping.module.fragmentMine.R;

import app.mine.router.MineFragmentProvider;

/**
 * Registers the "mine" tab of the main page.
 */
@RouterService(interfaces = TabPageService.class, key = "/compshopping/framework/service/tab/user", singleton = true)

public class MineTabPageService implements TabPageService<IMainTabInterface> {

    /**
     * Returns a new registry on each call, holding a single route-to-provider entry.
     */
    @Override
    public TabRegistry getRegistry() {
        TabRegistry tabRegistry = new TabRegistry();
        // The route string is the same one used twice in getConfig; the provider is given this
        // service instance.
        tabRegistry.register("compshopping/main/tab/minepage", new MineFragmentProvider(this));
        return tabRegistry;
    }

    /**
     * Two icon resources are passed to PageTab after the label: the normal one first, then the
     * selected one.
     */
    @Override
    public TabConfig<IMainTabInterface> getConfig() {
        // Each call builds a new config and a new MineFragmentProvider; nothing is cached between calls.
        return new TabConfig<>(
                new PageTab("compshopping/main/tab/minepage", "我的",
                        R.mipmap.tab_mine_nor, R.mipmap.tab_mine_selected),
                "compshopping/main/tab/minepage",
                new MineFragmentProvider(this)
        );
    }
}
