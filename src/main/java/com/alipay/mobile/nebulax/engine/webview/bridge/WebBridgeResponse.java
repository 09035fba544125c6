/*
 * Delivers a JS API result back to the view. sendBack wraps the result in a ViewCallContext of
 * type callback, keyed by the method name and event id given at construction, passes it to the
 * bridge's kernelSendToView, and returns true every time.
 */
package com.alipay.mobile.nebulax.engine.webview.bridge;

import android.os.SystemClock;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.nebulax.common.utils.NXLogger;
import com.alipay.mobile.nebulax.engine.api.bridge.NXBridge;
import com.alipay.mobile.nebulax.engine.api.bridge.model.InnerBridgeResponse;
import com.alipay.mobile.nebulax.engine.api.bridge.model.ViewCallContext;

public class WebBridgeResponse implements InnerBridgeResponse {
    private static final String TAG = "NebulaXEngine.WebBridgeResponse";

    public NXBridge bridge;
    public String methodName;
    public String eventId;
    /**
     * Read from the monotonic clock at construction; sendBack logs the milliseconds elapsed since
     * then as the call's cost.
     */
    public long createdTime = SystemClock.elapsedRealtime();

    public WebBridgeResponse(NXBridge bridge, String methodName, String eventId) {
        this.bridge = bridge;
        this.methodName = methodName;
        this.eventId = eventId;
    }

    @Override
    public boolean sendBack(JSONObject result, boolean keepCallback) {
        NXLogger.d(TAG, "web jsapi send back , methodName=" + methodName + ", cost=" + (SystemClock.elapsedRealtime() - createdTime) + ", clientId=" + eventId + ", param=" + result + ", keepCallback=" + keepCallback);
        // The caller's keepCallback flag is copied into the context unchanged, next to the fixed
        // callback type.
        ViewCallContext viewCallContext = new ViewCallContext.Builder()
                .action(methodName)
                .eventId(eventId)
                .keep(keepCallback)
                .type("callback")
                .param(result)
                .build();
        bridge.kernelSendToView(viewCallContext);
        return true;
    }
}
