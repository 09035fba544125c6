/*
 * Supplies the mine tab's page: the tab parser and the page factory paths both return a new
 * MineFragment, and both constructors accept a service but keep nothing from it.
 */
package app.mine.router;

import com.selbelia.comp.shopping.module.domainservice.tabpage.TabPageService;
import com.selbelia.comp.shopping.module.mine.MineFragment;
import com.selbelia.comp.shopping.module.mine.router.MineTabPageService;

import app.shop.tab.TabProvider;

public class MineFragmentProvider implements TabProvider.TabParser, TabPageService.PageFactory {

    public MineFragmentProvider(MineTabConfigService service) {
    }

    public MineFragmentProvider(MineTabPageService service) {
    }

    @Override
    public Object createPage(String url) {
        // The URL is passed on but not read, so every URL gives the same page.
        return parse(url);
    }

    @Override
    public Object parse(String path) {
        return new MineFragment();
    }

}
