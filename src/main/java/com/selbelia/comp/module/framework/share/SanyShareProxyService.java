/*
 * Registers a singleton share service with the router under its share key; the class adds no
 * methods.
 */
package com.selbelia.comp.module.framework.share;

import com.sankuai.waimai.router.annotation.RouterService;
import com.selbelia.comp.module.hal.service.SanyShareService;

@RouterService(
        key = "/compshopping/framework/service/share",
        interfaces = {SanyShareService.class},
        singleton = true)
public class SanyShareProxyService implements SanyShareService {
}
