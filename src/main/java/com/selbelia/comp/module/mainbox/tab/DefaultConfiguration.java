/*
 * Builds the main box's bottom navigation from four tab page services looked up by router key, in
 * the order device, discover, home, user. buildPages turns each service's configured page URL into
 * a page through PageRegister, and buildTabs turns each service's tab config into a TabInfor.
 * Because both methods use the same order, page i and tab i come from the same service.
 */
package com.selbelia.comp.module.mainbox.tab;

import app.util.AppUtils2;
import com.selbelia.comp.shopping.module.domainservice.IMainTabInterface;
import com.selbelia.comp.shopping.module.domainservice.tabpage.PageTab;
import com.selbelia.comp.shopping.module.domainservice.tabpage.TabPageService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DefaultConfiguration implements FrameConfiguration {

    public IMainTabInterface[] buildPages() {
        // Each lookup must return a service, because getConfig is called on every result without a
        // null check.
        TabPageService device = AppUtils2.getService(TabPageService.class, "/cpshopping/service/tab/web/device");
        TabPageService dis = AppUtils2.getService(TabPageService.class, "/cpshopping/service/tab/web/discover");
        TabPageService home = AppUtils2.getService(TabPageService.class, "/compshopping/framework/service/tab/home");
        TabPageService user = AppUtils2.getService(TabPageService.class, "/compshopping/framework/service/tab/user");

        List<TabPageService> tabPageService = new ArrayList<>();
        tabPageService.add(device);
        tabPageService.add(dis);
        tabPageService.add(home);
        tabPageService.add(user);

        // The array takes its length from the list, which is four, and the list order fixes the
        // positions, with device at 0 and user at 3.
        IMainTabInterface pages[] = new IMainTabInterface[tabPageService.size()];
        for (int i = 0; i < pages.length; i++) {
            // createPage throws RuntimeException when a URL is empty or has no registered factory;
            // the first call also triggers PageRegister's static registration.
            pages[i] = PageRegister.createPage(tabPageService.get(i).getConfig().getPageUrl());
        }
        return pages;
    }


    public List<TabInfor> buildTabs() {
        PageTab deviceTab = AppUtils2.getService(TabPageService.class,
                "/cpshopping/service/tab/web/device").getConfig().getTab();
        PageTab disTab = AppUtils2.getService(TabPageService.class,
                "/cpshopping/service/tab/web/discover").getConfig().getTab();
        PageTab homeTab = AppUtils2.getService(TabPageService.class,
                "/compshopping/framework/service/tab/home").getConfig().getTab();
        PageTab userTab = AppUtils2.getService(TabPageService.class,
                "/compshopping/framework/service/tab/user").getConfig().getTab();
        // Arrays.asList returns a fixed-size list, so tabs cannot be added to or removed from the
        // result.
        return Arrays.asList(
                new TabInfor(deviceTab.getTabId(), deviceTab.getText(), deviceTab.getNormal(), deviceTab.getSelected()),
                new TabInfor(disTab.getTabId(), disTab.getText(), disTab.getNormal(), disTab.getSelected()),
                new TabInfor(homeTab.getTabId(), homeTab.getText(), homeTab.getNormal(), homeTab.getSelected()),
                new TabInfor(userTab.getTabId(), userTab.getText(), userTab.getNormal(), userTab.getSelected())
        );
    }

}
