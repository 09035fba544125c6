/*
 * Tab parser that ignores the tab name and returns a new DiscoverFragment on every call.
 */
package app.web.service;

import com.selbelia.comp.module.web.ui.DiscoverFragment;

import app.shop.tab.TabProvider;

public class DiscoverFragmentFactory implements TabProvider.TabParser {
    @Override
    public Object parse(String tabName) {
        return new DiscoverFragment();
    }

    /**
     * The provider argument is not stored.
     */
    public DiscoverFragmentFactory(DiscoverTabProvider supplier) {
    }
}
