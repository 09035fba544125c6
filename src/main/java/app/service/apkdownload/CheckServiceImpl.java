/*
 * Router singleton for CheckService under /default that delegates to the shared UpgradeService
 * checker.
 */
package app.service.apkdownload;

import com.sankuai.waimai.router.annotation.RouterService;

import app.api.base.NavigationContext;
import app.api.callback.ExtraCallback;
import app.api.service.CheckService;
import app.upgrade.UpgradeService;

@RouterService(interfaces = CheckService.class, key = "/default", singleton = true)
public class CheckServiceImpl implements CheckService {
    /**
     * Passes context, flag and callback straight to checkVersion. It returns true for any non-null
     * result and false for null.
     */
    public Boolean checkPermission(NavigationContext context, boolean b, ExtraCallback callback) {
        return UpgradeService.SingletonHolder.instance.checker.checkVersion(context, b, callback) != null;
    }
}
