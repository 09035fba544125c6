/*
 * Registers a singleton implementation of SanyDevcieIdService with the router under a fixed path
 * key, and the class body adds nothing beyond that key.
 */
package com.selbelia.comp.module.framework.device;

import com.sankuai.waimai.router.annotation.RouterService;
import com.selbelia.comp.module.hal.service.SanyDevcieIdService;

/**
 * DeviceProxyService <br>
 */

@RouterService(interfaces = {SanyDevcieIdService.class}, key = DeviceProxyService.SERVICE_PATH_PREFIX, singleton = true)
public class DeviceProxyService implements SanyDevcieIdService {
    // Router key used by the annotation above, so callers look this service up by this exact path.
    static final String SERVICE_PATH_PREFIX = "/compshopping/framework/service/deviceId";
}
