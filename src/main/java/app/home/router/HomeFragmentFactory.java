package app.home.router;

import com.selbelia.comp.shopping.home.fragment.HomeFragment;

import app.shop.tab.TabProvider;

public final class HomeFragmentFactory implements TabProvider.TabParser {
    public static final HomeFragmentFactory INSTANCE = new HomeFragmentFactory();

    /**
     * The key is ignored, and every call returns a new HomeFragment.
     */
    @Override
    public final Object parse(String key) {
        return new HomeFragment();
    }

    private HomeFragmentFactory() {
    }
}
