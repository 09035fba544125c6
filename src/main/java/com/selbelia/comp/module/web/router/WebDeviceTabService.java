/*
 * Plugs a device tab into the shopping main tab bar. The router annotation registers a single
 * shared instance as a TabPageService under its key. getConfig describes the tab and how to build
 * its page, and getRegistry maps the tab's path to the same page factory. Both methods build new
 * objects on each call.
 */
package com.selbelia.comp.module.web.router;

import com.sankuai.waimai.router.annotation.RouterService;
import com.selbelia.comp.module.web.R;
import com.selbelia.comp.shopping.module.domainservice.IMainTabInterface;
import com.selbelia.comp.shopping.module.domainservice.tabpage.PageTab;
import com.selbelia.comp.shopping.module.domainservice.tabpage.TabConfig;
import com.selbelia.comp.shopping.module.domainservice.tabpage.TabPageService;
import com.selbelia.comp.shopping.module.domainservice.tabpage.TabRegistry;

@RouterService(
        interfaces = {TabPageService.class},
        key = "/cpshopping/service/tab/web/device",
        singleton = true)
public class WebDeviceTabService implements TabPageService<IMainTabInterface> {
    @Override
    public TabConfig<IMainTabInterface> getConfig() {
        PageTab tab = new PageTab(
                "compshopping/main/tab/web_device",
                "设备",
                R.mipmap.tab_device,
                R.mipmap.tab_device_selected);
        // This is the same path as the tab id, so the tab and its config url point at one page.
        // The factory ignores tabName and always builds a WebTabFragment for this path.
        String url = "compshopping/main/tab/web_device";
        return new TabConfig<>(tab, url, tabName -> new WebTabFragment(url));
    }


    @Override
    public TabRegistry getRegistry() {
        TabRegistry registry = new TabRegistry();
        String fragmentUri = "compshopping/main/tab/web_device";
        registry.register(fragmentUri, tabName -> new WebTabFragment(fragmentUri));
        return registry;
    }

}
