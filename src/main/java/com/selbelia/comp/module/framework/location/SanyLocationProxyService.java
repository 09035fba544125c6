/*
 * Registers a singleton location service with the router under its location key and reports it as
 * available.
 */
package com.selbelia.comp.module.framework.location;

import com.sankuai.waimai.router.annotation.RouterService;
import com.selbelia.comp.module.hal.core.ServiceContext;
import com.selbelia.comp.module.hal.service.SanyLocationService;

@RouterService(
        key = "/compshopping/framework/service/location",
        interfaces = {SanyLocationService.class},
        singleton = true)
public class SanyLocationProxyService implements SanyLocationService {

    @Override
    public Boolean isAvailable(ServiceContext serviceContext) {

        // Returns true whatever the context, including null, since the argument is not read.
        return true;
    }
}
