/*
 * Registers the router's singleton ApkDownloadService under the apkdownload key; the class adds no
 * methods of its own.
 */
package app.service.apkdownload;

import com.sankuai.waimai.router.annotation.RouterService;

import app.api.service.ApkDownloadService;

@RouterService(interfaces = ApkDownloadService.class, key = "/compshopping/framework/service/apkdownload", singleton = true)
public class ApkDownloadServiceImpl implements ApkDownloadService {
}
