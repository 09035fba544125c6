/*
 * Bridge action that starts an app upgrade check on the page's activity.
 */
package app.hybrid.bridge;

import android.app.Activity;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;

import app.api.callback.ResultCallback2;
import e.o.a.c.o.service.ShoppingUiServiceImpl;
import app.shop.api.ShoppingUiService;
import e.o.a.c.o.upgrade.ApkUpgradeManager;
import app.util.AppUtils2;

public class ShowUiAction implements ResultCallback2 {
    @Override
    public void accept(Object event, Object bridgeContext) {
        H5Event h5Event = (H5Event) event;
        H5BridgeContext h5BridgeContext = (H5BridgeContext) bridgeContext;
        Activity activity = h5Event.getActivity();
        // Nothing happens without an activity or when the UI service is not registered. The page
        // gets no reply in any case.
        if (activity != null) {
            String service = "/compshopping/framework/service/ui";
            ShoppingUiService uiApi = AppUtils2.getService(ShoppingUiService.class, service);
            if (uiApi != null) {
                ShoppingUiServiceImpl uiService = (ShoppingUiServiceImpl) uiApi;
                ApkUpgradeManager.getInstance().checkUpgrade(activity,true,false);
            }
        }
    }
}
