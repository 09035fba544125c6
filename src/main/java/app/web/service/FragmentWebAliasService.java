package app.web.service;

import com.sankuai.waimai.router.annotation.RouterService;

import app.shop.api.ApiListeners;

/**
 * device web fragment alias service
 * <p>
 */
@RouterService(
        interfaces = ApiListeners.class,
        key = "/compshopping/framework/service/fragment/web",
        singleton = true)
public class FragmentWebAliasService implements ApiListeners {

}
