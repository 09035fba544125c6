/*
 * Generic tab page service exposing a registry, a config, and a nested factory that builds a page
 * of type T from a URL.
 */
package com.selbelia.comp.shopping.module.domainservice.tabpage;

public interface TabPageService<T> {
    TabRegistry getRegistry();

    TabConfig<T> getConfig();
    interface PageFactory<T> {
        T createPage(String url);
    }
}
