/*
 * Stateless tab parser shared through INSTANCE that returns a new DeviceWebFragment for any tab
 * name.
 */
package app.web.service;

import com.selbelia.comp.module.web.ui.DeviceWebFragment;

import app.shop.tab.TabProvider;

/**
 * Web Fragment Factory
 * <p>
 */
public final class WebFragmentFactory implements TabProvider.TabParser {
    public static final WebFragmentFactory INSTANCE = new WebFragmentFactory();

    @Override
    public final Object parse(String tabName) {
        return new DeviceWebFragment();
    }

    /**
     * The private constructor leaves INSTANCE as the only instance.
     */
    private WebFragmentFactory() {
    }
}
