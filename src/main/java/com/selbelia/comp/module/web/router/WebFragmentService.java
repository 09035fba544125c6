/*
 * Registers an IWebFragmentService implementation with the router as a singleton; the class adds
 * no members of its own.
 */
package com.selbelia.comp.module.web.router;

import com.sankuai.waimai.router.annotation.RouterService;
import com.selbelia.comp.shopping.module.domainservice.IWebFragmentService;

@RouterService(interfaces = {IWebFragmentService.class},
        key = "/compshopping/framework/service/fragment/web",
        singleton = true)
public class WebFragmentService implements IWebFragmentService {
}
