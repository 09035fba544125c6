package com.selbelia.comp.module.product.creator;

import com.selbelia.comp.module.product.ProductFragment;
import com.selbelia.comp.module.product.router.ClassifyTabPageService;
import com.selbelia.comp.shopping.module.domainservice.tabpage.TabPageService;

import app.shop.tab.TabProvider;

/**
 * Makes the category page for the classification tab; every call makes a new ProductFragment.
 */
public class ClassifyPageCreator implements TabPageService.PageFactory, TabProvider.TabParser {

    public ClassifyPageCreator(ClassifyTabPageService service) {
    }

    @Override
    public Object createPage(String url) {
        return new ProductFragment();
    }

    @Override
    public Object parse(String url) {
        return new ProductFragment();
    }
}
