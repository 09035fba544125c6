/*
 * Binds a PageTab to a page URL and the TabProvider.TabParser for that page. pageUrl and
 * pageFactory are final and fixed by the constructor. tab and dotCode stay writable, and dotCode
 * starts null until setDotCode or a direct write gives it a value.
 */
package com.selbelia.comp.shopping.module.domainservice.tabpage;

import app.shop.tab.TabProvider;

import java.io.Serializable;

public class TabConfig<T> implements Serializable {
    public static final long serialVersionUID = -6863177445702689871L;
    public String dotCode;
    public PageTab tab;
    public final String pageUrl;
    public final TabProvider.TabParser<T> pageFactory;

    public TabConfig(PageTab tab, String pageUrl, TabProvider.TabParser<T> pageFactory) {
        this.tab = tab;
        this.pageUrl = pageUrl;
        this.pageFactory = pageFactory;
    }

    public String getDotCode() {
        return dotCode;
    }

    public void setDotCode(String dotCode) {
        this.dotCode = dotCode;
    }

    public TabProvider.TabParser<T> getPageFactory() {
        return pageFactory;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public PageTab getTab() {
        return tab;
    }
}
