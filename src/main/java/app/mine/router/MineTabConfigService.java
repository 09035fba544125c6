/*
 * Registers, through the router annotation, a singleton tab provider under the user tab key. It
 * builds that tab's config from a page tab, which holds the route, label and normal and selected
 * icons, plus the same route again and a MineFragmentProvider that creates the page.
 */
package app.mine.router;

import com.sankuai.waimai.router.annotation.RouterService;
import com.selbelia.comp.shopping.module.domainservice.tabpage.PageTab;
import com.selbelia.comp.shopping.module.domainservice.tabpage.TabConfig;
import com.selbelia.comp.shopping.module.fragmentMine.R;

import app.shop.api.ApiActionCallback;
import app.shop.tab.TabProvider;

/**
 * 个人中心bottom tab配置
 */
@RouterService(singleton = true,
        key = "/compshopping/framework/service/tab/user",
        interfaces = TabProvider.class)
public class MineTabConfigService implements TabProvider<ApiActionCallback> {
    @Override
    public TabConfig<ApiActionCallback> getTabConfig() {
        // A new config and provider are built on each call, and this service only picks the
        // provider's constructor.
        return new TabConfig<>(new PageTab(
                "compshopping/main/tab/minepage",
                "我的",
                R.mipmap.tab_mine_nor,
                R.mipmap.tab_mine_selected),
                "compshopping/main/tab/minepage",
                new MineFragmentProvider(this));
    }
}
