/*
 * Supplies the classification tab to the shopping framework's tab system, which finds it through
 * the router as a singleton TabPageService under the given key. getRegistry maps the route
 * compshopping/main/tab/classifypage to a ClassifyPageCreator, and getConfig describes the same
 * route with the label 分类 and its normal and selected icons. Each call to either method builds a
 * new creator, and the route string is repeated in three places, naming the same page in each.
 */
package com.selbelia.comp.module.product.router;

import com.sankuai.waimai.router.annotation.RouterService;
import com.selbelia.comp.module.product.R;
import com.selbelia.comp.module.product.creator.ClassifyPageCreator;
import com.selbelia.comp.shopping.module.domainservice.IMainTabInterface;
import com.selbelia.comp.shopping.module.domainservice.tabpage.PageTab;
import com.selbelia.comp.shopping.module.domainservice.tabpage.TabConfig;
import com.selbelia.comp.shopping.module.domainservice.tabpage.TabPageService;
import com.selbelia.comp.shopping.module.domainservice.tabpage.TabRegistry;

@RouterService(interfaces = TabPageService.class, key = "/compshopping/framework/service/tab/classification", singleton = true)
public class ClassifyTabPageService implements TabPageService<IMainTabInterface> {
    @Override
    public TabRegistry getRegistry() {
        TabRegistry tabRegistry = new TabRegistry();
        tabRegistry.register("compshopping/main/tab/classifypage", new ClassifyPageCreator(this));
        return tabRegistry;
    }

    @Override
    public TabConfig<IMainTabInterface> getConfig() {
        return new TabConfig<>(
                new PageTab(
                        "compshopping/main/tab/classifypage",
                        "分类",
                        R.mipmap.sorticon,
                        R.mipmap.sorticonselected
                ),
                "compshopping/main/tab/classifypage",
                new ClassifyPageCreator(this)
        );
    }
}
