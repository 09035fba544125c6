/*
 * Registered through the router annotation as a singleton TabProvider under the home tab key. It
 * describes the shop home tab, with its label and its normal and selected icons, and pairs it with
 * HomeFragmentFactory to build the page.
 */
package app.home.router;

import com.sankuai.waimai.router.annotation.RouterService;
import com.selbelia.comp.shopping.home.R;
import com.selbelia.comp.shopping.module.domainservice.tabpage.PageTab;
import com.selbelia.comp.shopping.module.domainservice.tabpage.TabConfig;

import app.shop.api.ApiActionCallback;
import app.shop.tab.TabProvider;

@RouterService(key = "/compshopping/framework/service/tab/home", interfaces = {TabProvider.class}, singleton = true)
public class HomeTabProvider implements TabProvider<ApiActionCallback> {
    @Override
    public TabConfig<ApiActionCallback> getTabConfig() {

        PageTab tab = new PageTab(
                "compshopping/main/tab/homepage",
                "商城",
                R.mipmap.tab_shop,
                R.mipmap.tab_shop_selected
        );

        // The page id given to PageTab is passed again here, which links the tab to the fragment
        // that HomeFragmentFactory.INSTANCE creates.
        return new TabConfig(tab,
                "compshopping/main/tab/homepage",
                HomeFragmentFactory.INSTANCE);
    }
}
