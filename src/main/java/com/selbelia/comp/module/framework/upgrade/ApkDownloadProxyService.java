/*
 * Registers a singleton APK download service with the router under its apkdownload key; the class
 * body declares no methods.
 */
package com.selbelia.comp.module.framework.upgrade;

import com.sankuai.waimai.router.annotation.RouterService;
import com.selbelia.comp.module.hal.service.SanyApkDownloadService;

@RouterService(
        key = "/compshopping/framework/service/apkdownload",
        interfaces = {SanyApkDownloadService.class},
        singleton = true)
public class ApkDownloadProxyService implements SanyApkDownloadService {
}
