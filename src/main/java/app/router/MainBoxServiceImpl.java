package app.router;

import com.sankuai.waimai.router.annotation.RouterService;

import app.shop.api.ApiMarkerF;

/**
 * Registered as a singleton under this key, so every lookup by the key gets the same instance.
 */
@RouterService(interfaces = ApiMarkerF.class, key = "/compshopping/framework/service/main_box", singleton = true)
public class MainBoxServiceImpl implements ApiMarkerF {
}
