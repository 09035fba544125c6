/*
 * Registers a singleton upgrade service under the default router key and forwards each upgrade
 * check to appInfoCheckService on the single instance of the mpass upgrade service.
 */
package com.selbelia.comp.module.framework.upgrade;

import com.sankuai.waimai.router.annotation.RouterService;
import com.selbelia.comp.module.hal.core.ServiceContext;
import com.selbelia.comp.module.hal.listener.ISanyUpgradeListener;
import com.selbelia.comp.module.hal.service.SanyUpgradeService;

/**
 * 升级服务
 */
@RouterService(
        interfaces = {SanyUpgradeService.class},
        key = "/default",
        singleton = true)
public class UpgradeProxyService implements SanyUpgradeService {

    public Boolean checkUpgrade(ServiceContext serviceContext, ISanyUpgradeListener iSanyUpgradeListener) {
        // Maps the delegate's result to a Boolean. Null gives false, and any non-null result,
        // whatever its value, gives true.
        return com.selbelia.comp.moule.mpass.upgrade.UpgradeProxyService.InstanceHolder.INSTANCE.appInfoCheckService.checkUpgrade(serviceContext,iSanyUpgradeListener) == null? false:true;
    }
}
