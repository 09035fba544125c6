package app.mine.router;

import com.selbelia.comp.shopping.module.mine.MineFragment;

import app.shop.tab.TabProvider;

/**
 * Supplies the page for the user tab. It ignores the path argument, and every parse call creates a
 * new MineFragment.
 */
public class MineFragmentProvider implements TabProvider.TabParser {

    public MineFragmentProvider(MineTabConfigService service) {
    }

    @Override
    public Object parse(String path) {
        return new MineFragment();
    }

}
