/*
 * Singleton used both as a tab parser and as a page factory. Every call returns a new
 * HomeFragment, whatever key or URL is passed.
 */
package app.home.router;

import com.selbelia.comp.shopping.home.fragment.HomeFragment;
import com.selbelia.comp.shopping.module.domainservice.tabpage.TabPageService;

import app.shop.tab.TabProvider;

public final class HomeFragmentFactory implements TabProvider.TabParser, TabPageService.PageFactory {
    public static final HomeFragmentFactory INSTANCE = new HomeFragmentFactory();

    @Override
    public final Object parse(String key) {
        return new HomeFragment();
    }

    @Override
    public final Object createPage(String url) {
        // Delegates to parse, so both entry points build the same fragment.
        return parse(url);
    }

    private HomeFragmentFactory() {
    }
}
