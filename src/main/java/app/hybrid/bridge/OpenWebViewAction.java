/*
 * Bridge action that opens a native WebViewActivity for the url in the event params, with or
 * without the native navigation bar.
 */
package app.hybrid.bridge;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.selbelia.comp.module.web.ui.WebViewActivity;

import app.api.callback.ResultCallback2;
import app.shop.api.IWebViewService;
import app.util.AppUtils2;
import app.web.service.WebViewService;

public class OpenWebViewAction implements ResultCallback2 {
    @Override
    public void accept(Object event, Object bridgeContext) {
        H5Event h5Event = (H5Event) event;
        H5BridgeContext h5BridgeContext = (H5BridgeContext) bridgeContext;
        JSONObject params = h5Event.getParam();
        // Missing params mean no page is opened and no result is sent.
        if (params != null) {
            String url = params.getString("url");
            // getBooleanValue yields false when the key is absent, so the native bar is off by
            // default.
            boolean withNativeNavbar = params.getBooleanValue("withNativeNavbar");
            String service = "/compshopping/framework/service/web/web_view";
            IWebViewService webViewApi = AppUtils2.getService(IWebViewService.class, service);
            if (webViewApi != null) {
                Activity activity = h5Event.getActivity();
                WebViewCallbackImpl callback = new WebViewCallbackImpl(this, h5BridgeContext);
                WebViewService intServce = (WebViewService) webViewApi;
                // The callback is set on the service before the activity launches. Setting it
                // replaces any callback set earlier.
                intServce.callback = callback;
                WebViewActivity.launch(activity, url, withNativeNavbar);
            }
        }
    }
}
