/*
 * Adds the discover tab to the shopping main tab bar in the same way as the device tab. It is a
 * single router-registered TabPageService: getConfig gives the tab, its label and its normal and
 * selected icons, and getRegistry maps the tab's path to a WebTabFragment factory.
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
        key = "/cpshopping/service/tab/web/discover",
        singleton = true)
public class WebDiscoverTabService implements TabPageService<IMainTabInterface> {
    @Override
    public TabConfig<IMainTabInterface> getConfig() {
        String fragmentUri = "compshopping/main/tab/web_discover";
        PageTab tab = new PageTab(
                fragmentUri,
                "资讯",
                R.mipmap.tab_info,
                R.mipmap.tab_info_selected);
        String url = "compshopping/main/tab/web_discover";
        return new TabConfig<>(tab, url, tabName -> new WebTabFragment(url));
    }


    @Override
    public TabRegistry getRegistry() {
        TabRegistry registry = new TabRegistry();
        String fragmentUri = "compshopping/main/tab/web_discover";
        // The key and the fragment path are one string, matching the path used in getConfig. Every
        // lookup through this registry builds a fresh WebTabFragment for it.
        registry.register(fragmentUri, tabName -> new WebTabFragment(fragmentUri));
        return registry;
    }

}
