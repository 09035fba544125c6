/*
 * Forwards a switch lookup result to LargePaymentConfigBridge.sendConfig, together with the bridge
 * context captured at creation; the key is ignored.
 */
package app.hybrid.bridge;

import com.alipay.mobile.h5container.api.H5BridgeContext;

import app.api.service.SwitchService;

public class PaymentConfigCallback implements SwitchService.SwitchListener {
    public final H5BridgeContext context;
    public final LargePaymentConfigBridge bridge;

    public PaymentConfigCallback(LargePaymentConfigBridge bridge, H5BridgeContext context) {
        this.bridge = bridge;
        this.context = context;
    }

    @Override
    public void onSwitchResult(String key, String value) {
        bridge.sendConfig(value, context);
    }
}
