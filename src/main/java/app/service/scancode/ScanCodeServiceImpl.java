/*
 * Router singleton for QR scanning that forwards the caller's activity and result callback to the
 * shared QrScanner.
 */
package app.service.scancode;

import com.sankuai.waimai.router.annotation.RouterService;

import app.api.base.NavigationContext;
import app.api.callback.HybridCallback;
import app.api.service.ScanCodeService;
import app.scan.QrScanner;

@RouterService(interfaces = ScanCodeService.class, key = "/compshopping/framework/service/scancode", singleton = true)
public class ScanCodeServiceImpl implements ScanCodeService {
    public void scan(NavigationContext context, HybridCallback callback) {
        // With a null context or callback, the call returns without scanning and nothing is
        // reported back.
        if(context != null && callback != null){
            QrScanner.getInstance().startScan(context.activity, callback);
        }

    }
}
