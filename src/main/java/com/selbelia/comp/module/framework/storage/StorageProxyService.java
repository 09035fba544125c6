/*
 * Registers a singleton storage service with the router under the default key, with no methods of
 * its own.
 */
package com.selbelia.comp.module.framework.storage;

import com.sankuai.waimai.router.annotation.RouterService;
import com.selbelia.comp.module.hal.service.SanyStoragekService;

@RouterService(
        interfaces = {SanyStoragekService.class},
        key = "/default",
        singleton = true)
public class StorageProxyService implements SanyStoragekService {
}
