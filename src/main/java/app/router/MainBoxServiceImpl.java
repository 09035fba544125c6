/*
 * Registers a singleton MainBoxService under the main-box router key; the class adds no members of
 * its own.
 */
package app.router;

import com.sankuai.waimai.router.annotation.RouterService;

import app.shop.api.MainBoxService;

@RouterService(interfaces = MainBoxService.class, key = "/compshopping/framework/service/main_box", singleton = true)
public class MainBoxServiceImpl implements MainBoxService {
}
