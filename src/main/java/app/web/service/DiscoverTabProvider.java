/*
 * Singleton router service, registered under a fixed key, that describes the discover tab. Its
 * config joins a PageTab holding the label and the normal and selected icons to a parser that
 * creates a DiscoverFragment.
 */
package app.web.service;

import com.sankuai.waimai.router.annotation.RouterService;
import com.selbelia.comp.module.web.R;
import com.selbelia.comp.shopping.module.domainservice.tabpage.PageTab;
import com.selbelia.comp.shopping.module.domainservice.tabpage.TabConfig;

import app.shop.api.ApiActionCallback;
import app.shop.tab.TabProvider;

/**
 * Discover Fragment service
 * <p>
 */
@RouterService(
        interfaces = TabProvider.class,
        key = "/cpshopping/service/tab/web/discover",
        singleton = true)
public class DiscoverTabProvider implements TabProvider<ApiActionCallback> {
    @Override
    public TabConfig<ApiActionCallback> getTabConfig() {
        // Unlike the device tab, each call builds a new DiscoverFragmentFactory, though that
        // factory keeps no state.
        return new TabConfig<>(
                new PageTab(
                        "compshopping/main/tab/web_discover",
                        "发现",
                        R.mipmap.tab_info,
                        R.mipmap.tab_info_selected),
                "compshopping/main/tab/web_discover",
                new DiscoverFragmentFactory(this));
    }
}
