/*
 * Registers the main-engine shopping tab with the router as a singleton tab provider. Its config
 * pairs a page tab labelled "主机" with normal and selected icons, uses the same tag for the page
 * and the config, and builds the tab fragment through TabFragmentFactory.
 */
package app.tab;

import com.sankuai.waimai.router.annotation.RouterService;
import com.selbelia.comp.shopping.norlaro.R;
import com.selbelia.comp.shopping.module.domainservice.tabpage.PageTab;
import com.selbelia.comp.shopping.module.domainservice.tabpage.TabConfig;

import app.shop.api.ApiActionCallback;
import app.shop.tab.TabProvider;

@RouterService(
    interfaces = TabProvider.class,
    key = "/compshopping/framework/service/tab/norlaro",
    singleton = true
)
public class MainEngineTabService implements TabProvider<ApiActionCallback> {

    @Override
    public TabConfig<ApiActionCallback> getTabConfig() {
        PageTab pageTab = new PageTab("compshopping/main/tab/mainEngine", "主机", R.mipmap.tab_norlaro_normal, R.mipmap.tab_norlaro_selected);
        // The tag here must match the one in PageTab, so the tab and its page stay linked.
        return new TabConfig<>(pageTab, "compshopping/main/tab/mainEngine", new TabFragmentFactory(this));
    }

}
