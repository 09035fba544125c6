package shared.common.app.module.cart.router;

import com.selbelia.comp.module.shoppingcar.CatrPageCacheFragment;
import com.selbelia.comp.module.shoppingcar.router.CartPageService;
import com.selbelia.comp.shopping.module.domainservice.tabpage.TabPageService;

import app.shop.tab.TabProvider;

/**
 * Supplies the cart tab's page: every call creates a new CatrPageCacheFragment, whatever the url.
 */
public class CartPageFactory implements TabPageService.PageFactory, TabProvider.TabParser {

    public CartPageFactory(CartPageService service) {
    }

    @Override
    public Object createPage(String url) {
        return new CatrPageCacheFragment();
    }

    @Override
    public Object parse(String url) {
        return new CatrPageCacheFragment();
    }
}
