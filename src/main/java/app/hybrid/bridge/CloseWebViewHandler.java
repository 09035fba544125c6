/*
 * Handles a bridge call that closes the current web page and passes a value back to the page that
 * opened it. It reads the "data" parameter and finishes the top activity when it is a
 * WebViewActivity. It then replies through the bridge context held by the web view service's
 * current callback, so the reply reaches that caller rather than the closing page.
 */
package app.hybrid.bridge;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.selbelia.comp.module.web.ui.WebViewActivity;

import app.api.callback.ResultCallback2;
import app.shop.analytics.UserTracker;
import app.shop.api.IWebViewService;
import app.text.TextHelper;
import app.util.AppUtils2;
import app.util.CollectionUtils;
import app.web.service.WebViewService;

public class CloseWebViewHandler implements ResultCallback2 {

    @Override
    public void accept(Object event, Object h5BridgeContext) {
        H5Event h5Event = (H5Event) event;
        H5BridgeContext context = (H5BridgeContext) h5BridgeContext;
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        JSONObject jsonObject = h5Event.getParam();
        if (null == jsonObject) {
            return;
        }
        String data = jsonObject.getString("data");
        IWebViewService webViewApi = AppUtils2.getService(IWebViewService.class, "/compshopping/framework/service/web/web_view");
        if (webViewApi != null) {
            WebViewService webViewService = (WebViewService) webViewApi;
            Activity activity = CollectionUtils.getTopActivity();
            if (activity instanceof WebViewActivity) {
                activity.finish();
            }
            // The cast below expects the stored callback to be a WebViewCallbackImpl; any other
            // implementation throws ClassCastException. The reply is wrapped as {"data": value}.
            IWebViewService.WebViewCallback callback = webViewService.callback;
            if (callback != null) {
                WebViewCallbackImpl webViewCallback = (WebViewCallbackImpl) callback;
                if (webViewCallback.context != null) {
                    JSONObject result = TextHelper.jsonOf("data", data);
                    webViewCallback.context.sendBridgeResult(result);
                }
            }
        }
    }
}
