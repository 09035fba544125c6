/*
 * Builds the tab page: every call returns a new MainEngineFragment, whatever tag is passed.
 */
package app.tab;

import com.selbelia.comp.shopping.norlaro.main.MainEngineFragment;

import app.shop.tab.TabProvider;

public class TabFragmentFactory implements TabProvider.TabParser {

    public TabFragmentFactory(MainEngineTabService serviceInstance) {}

    @Override
    public Object parse(String pageTag) {
        return new MainEngineFragment();
    }

}
