/*
 * Maps page URLs to page factories taken from four tab page services and creates pages by URL. The
 * static block fills the map once, the first time the class is used, and later registerService
 * calls can add more factories.
 */
package com.selbelia.comp.module.mainbox.tab;

import android.text.TextUtils;

import app.util.AppUtils2;
import com.selbelia.comp.shopping.module.domainservice.IMainTabInterface;
import com.selbelia.comp.shopping.module.domainservice.tabpage.TabPageService;
import com.selbelia.comp.shopping.module.domainservice.tabpage.TabRegistry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PageRegister {

    //对应提供底部导航TAB的Service
    private static final String TAB_1 = "/cpshopping/service/tab/web/device";
    private static final String TAB_2 = "/cpshopping/service/tab/web/discover";
    private static final String TAB_3 = "/compshopping/framework/service/tab/home";
    private static final String TAB_4 = "/compshopping/framework/service/tab/user";

    /**
     * Keyed by each registration's name, but createPage looks entries up by URL, so names must
     * match the page URLs that configs return; a repeated name replaces the earlier factory.
     */
    public static final Map<String, TabPageService.PageFactory> factories = new HashMap<>();

    static {
        registerService(AppUtils2.getService(TabPageService.class, TAB_1));
        registerService(AppUtils2.getService(TabPageService.class, TAB_2));
        registerService(AppUtils2.getService(TabPageService.class, TAB_3));
        registerService(AppUtils2.getService(TabPageService.class, TAB_4));
    }

    public static void registerService(TabPageService service) {
        // A null service is skipped without any message.
        if (null != service) {
            // Any exception, such as a null registry or list, is printed and stops the loop for
            // that service, while entries already stored are kept.
            try {
                TabRegistry registry = service.getRegistry();
                List<TabRegistry.RegistInfor> infors = registry.registrations;
                for (int i = 0; i < infors.size(); i++) {
                    TabRegistry.RegistInfor infor = infors.get(i);
                    factories.put(infor.name, infor.factory);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static <T extends IMainTabInterface> T createPage(String url) {
        if (TextUtils.isEmpty(url)) {
            throw new RuntimeException("page url is null!");
        }
        TabPageService.PageFactory factory = factories.get(url);
        if (null == factory) {
            throw new RuntimeException("page url not registered");
        }
        // The cast is unchecked, so a factory that returns another subtype fails with
        // ClassCastException where the caller assigns the result.
        return (T) factory.createPage(url);
    }
}
