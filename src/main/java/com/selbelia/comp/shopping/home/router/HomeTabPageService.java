/*
 * Plugs the home tab into the tab framework. The RouterService annotation exposes one shared
 * instance under TabPageService with its key, getRegistry maps the tab id to HomeFragmentFactory,
 * and getConfig describes the tab's label and icons. The id string must stay identical in both
 * methods and in the KEY_FRAGMENT_ID that HomePageInterceptor passes to SchemeRouter.
 */
package com.selbelia.comp.shopping.home.router;

import com.sankuai.waimai.router.annotation.RouterService;
import com.selbelia.comp.shopping.home.R;
import com.selbelia.comp.shopping.home.listener.IDeviceChangedListener;
import com.selbelia.comp.shopping.module.domainservice.IHomeTabPageService;
import com.selbelia.comp.shopping.module.domainservice.IMainTabInterface;
import com.selbelia.comp.shopping.module.domainservice.tabpage.PageTab;
import com.selbelia.comp.shopping.module.domainservice.tabpage.TabConfig;
import com.selbelia.comp.shopping.module.domainservice.tabpage.TabPageService;
import com.selbelia.comp.shopping.module.domainservice.tabpage.TabRegistry;

import app.home.router.HomeFragmentFactory;

@RouterService(interfaces = TabPageService.class,
        key = "/compshopping/framework/service/tab/home", singleton = true)
public class HomeTabPageService implements TabPageService<IMainTabInterface>, IHomeTabPageService {

    public IDeviceChangedListener deviceChangedListener;

    @Override
    public TabRegistry getRegistry() {
        // A new registry is built on every call, with this single entry.
        TabRegistry registry = new TabRegistry();
        registry.register("compshopping/main/tab/homepage", HomeFragmentFactory.INSTANCE);
        return registry;
    }

    @Override
    public TabConfig<IMainTabInterface> getConfig() {
        // TabConfig repeats the same id and factory instance as getRegistry, so the two stay in
        // step only if they are edited together.
        PageTab pageTab = new PageTab("compshopping/main/tab/homepage", "商城", R.mipmap.tab_shop, R.mipmap.tab_shop_selected);
        return new TabConfig<>(pageTab, "compshopping/main/tab/homepage", HomeFragmentFactory.INSTANCE);
    }

}
