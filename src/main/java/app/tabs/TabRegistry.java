/*
 * Builds the initial tab set from four TabProvider services looked up by route key, in the order
 * device, discover, home, user. Each provider that exists and supplies a page URL and a tab adds
 * one TabInfor and one page. The page is built by the provider's page factory from that URL and
 * keyed by it. Missing providers are skipped, so each tab's index depends on how many tabs came
 * before it.
 */
package app.tabs;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.selbelia.comp.module.mainbox.tab.TabInfor;
import com.selbelia.comp.shopping.module.domainservice.tabpage.PageTab;
import com.selbelia.comp.shopping.module.domainservice.tabpage.TabConfig;

import app.shop.api.ApiActionCallback;
import app.shop.tab.TabProvider;
import app.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;

public class TabRegistry {

    /**
     * Lookups that find no service add null entries here; the loop below skips them.
     */
    public final List<TabProvider<ApiActionCallback>> tabConfigs = new ArrayList<>();
    public final List<TabInfor> tabs = new ArrayList<>();
    public final ArrayMap<String, ApiActionCallback> fragments = new ArrayMap<>();

    public TabRegistry() {
        tabConfigs.add(AppUtils2.getService(TabProvider.class, "/cpshopping/service/tab/web/device"));
        tabConfigs.add(AppUtils2.getService(TabProvider.class, "/cpshopping/service/tab/web/discover")); // 发现
        tabConfigs.add(AppUtils2.getService(TabProvider.class, "/compshopping/framework/service/tab/home"));           // 首页
        tabConfigs.add(AppUtils2.getService(TabProvider.class, "/compshopping/framework/service/tab/user"));        // 我的
        for (TabProvider<ApiActionCallback> tc : tabConfigs) {
            if (tc == null) continue;
            TabConfig<ApiActionCallback> ch = tc.getTabConfig();
            if (ch != null && !TextUtils.isEmpty(ch.getPageUrl()) && ch.getTab() != null) {
                tabs.add(toTabInfor(ch.getTab()));
                fragments.put(ch.getPageUrl(), ch.getPageFactory().parse(ch.getPageUrl()));
            }
        }
    }

    /**
     * Copies the id, text, and normal and selected values of a PageTab into a new TabInfor.
     */
    public final TabInfor toTabInfor(PageTab tab) {
        return new TabInfor(tab.getTabId(), tab.getText(), tab.getNormal(), tab.getSelected());
    }
}
