/*
 * Answers a page's request for the large-payment switch value. accept looks up the config service
 * by its route and, when the service is found, asks it for one key through a
 * PaymentConfigCallback, which passes the returned string back into sendConfig. sendConfig parses
 * that string as a JSON object and returns it to the page. It falls back to an empty object when
 * parsing yields null or throws, so each value handed to it produces exactly one reply.
 */
package app.hybrid.bridge;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;

import app.api.callback.ResultCallback2;
import app.api.service.SwitchService;
import app.util.AppUtils2;
import app.config.ConfigServiceImpl;
import app.shop.analytics.UserTracker;
import app.text.TextHelper;

public class LargePaymentConfigBridge implements ResultCallback2 {
    public final void sendConfig(String configValue, H5BridgeContext h5BridgeContext) {
        try {
            // For example, the text {"a":1} is returned as that object. Malformed text throws and
            // lands in the catch, which still replies with an empty object.
            JSONObject config = JSON.parseObject(configValue);
            if (config == null) {
                config = new JSONObject();
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            }
            h5BridgeContext.sendBridgeResult(config);
        } catch (Exception e) {
            h5BridgeContext.sendBridgeResult(new JSONObject());
            TextHelper.appendExceptionNoLog(e, new StringBuilder().append("getLargePaymentConfig error"));
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        }
    }

    @Override
    public void accept(Object event, Object bridgeContext) {
        H5Event h5Event = (H5Event) event;
        H5BridgeContext h5BridgeContext = (H5BridgeContext) bridgeContext;
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();

        SwitchService service = AppUtils2.getService(SwitchService.class, "/compshopping/framework/service/config");
        if (service == null) {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            h5BridgeContext.sendBridgeResult(new JSONObject());
        } else {
            PaymentConfigCallback listener = new PaymentConfigCallback(this, h5BridgeContext);
            ((ConfigServiceImpl) service).getConfig("openLagrtPayment", true, listener);
        }
    }
}
