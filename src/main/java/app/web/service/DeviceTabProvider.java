/*
 * Singleton router service, registered under a fixed key, that describes the device tab. Its
 * config pairs a PageTab holding the label and the normal and selected icons with the shared
 * WebFragmentFactory, which builds a DeviceWebFragment for the tab.
 */
package app.web.service;

import com.sankuai.waimai.router.annotation.RouterService;
import com.selbelia.comp.module.web.R;
import com.selbelia.comp.shopping.module.domainservice.tabpage.PageTab;
import com.selbelia.comp.shopping.module.domainservice.tabpage.TabConfig;

import app.shop.api.ApiActionCallback;
import app.shop.tab.TabProvider;

/**
 * Device tab service
 * <p>
 */
@RouterService(
        interfaces = TabProvider.class,
        key = "/cpshopping/service/tab/web/device",
        singleton = true)
public class DeviceTabProvider implements TabProvider<ApiActionCallback> {
    @Override
    public TabConfig<ApiActionCallback> getTabConfig() {
        // The same route string is passed twice, once to PageTab and once to TabConfig.
        return new TabConfig<>(
                new PageTab(
                        "compshopping/main/tab/web_device",
                        "设备",
                        R.mipmap.tab_device,
                        R.mipmap.tab_device_selected),
                "compshopping/main/tab/web_device",
                WebFragmentFactory.INSTANCE);
    }
}
