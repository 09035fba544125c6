/*
 * Registers a singleton scan-code service with the router and hands each scan request to
 * ScanCodeUtils, using the activity held in the given ServiceContext.
 */
package com.selbelia.comp.module.framework.scancode;

import com.sankuai.waimai.router.annotation.RouterService;
import com.selbelia.comp.module.hal.core.ServiceContext;
import com.selbelia.comp.module.hal.listener.IScanCodeListener;
import com.selbelia.comp.module.hal.service.SanyScanCodeService;
import com.selbelia.comp.moule.mpass.scancode.ScanCodeUtils;

@RouterService(
        key = "/compshopping/framework/service/scancode",
        interfaces = {SanyScanCodeService.class},
        singleton = true)
public class SanyScanCodeProxyService implements SanyScanCodeService {

    public void startScan(ServiceContext serviceContext, IScanCodeListener listener) {

        // With no context or no listener the call returns at once and the listener is not called,
        // because the scan needs the context's activity and somewhere to report.
        if(serviceContext == null || listener == null){return;}
        ScanCodeUtils.getInstance().startScan(serviceContext.activity,listener);
    }

    @Override
    public Boolean isAvailable(ServiceContext serviceContext) {

        return null;
    }
}
