/*
 * Adapts the H5 bridge context to the NX response helper. sendBack sends the result through the
 * helper, asks the helper to keep the JS callback only when keepCallback is true, and returns the
 * helper's outcome.
 */
package com.alipay.mobile.nebulax.engine.webview.bridge;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5Bridge;
import com.alipay.mobile.nebula.basebridge.H5BaseBridgeContext;
import com.alipay.mobile.nebulax.engine.api.bridge.model.BridgeResponseHelper;

public class WebBridgeContext extends H5BaseBridgeContext {
    public BridgeResponseHelper responseHelper;

    public WebBridgeContext(H5Bridge bridge, BridgeResponseHelper responseHelper) {
        this.bridge = bridge;
        this.responseHelper = responseHelper;
    }

    @Override
    public boolean sendBack(JSONObject result, boolean keepCallback) {
        if (!keepCallback) {
            return responseHelper.sendBridgeResult(result);
        } else {
            return responseHelper.sendBridgeResultWithCallbackKept(result);
        }
    }
}
