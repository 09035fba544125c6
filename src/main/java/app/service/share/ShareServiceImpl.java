/*
 * Router singleton implementing ShareService2, registered under the
 * /compshopping/framework/service/share key.
 */
package app.service.share;

import com.sankuai.waimai.router.annotation.RouterService;

import app.api.service.ShareService2;

@RouterService(interfaces = ShareService2.class, key = "/compshopping/framework/service/share", singleton = true)
public class ShareServiceImpl implements ShareService2 {
}
