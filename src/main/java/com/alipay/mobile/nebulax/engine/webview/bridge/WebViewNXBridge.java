/*
 * Connects the NX bridge model to the legacy H5 bridge by wrapping an H5BridgeImpl built from the
 * page and its web view. A native call flows like this: sendToNativeBridge turns the BridgeContext
 * into an H5Event of type call and hands it to the wrapped bridge with a WebBridgeContext. That
 * context's sendBack reaches the WebBridgeResponse made by createResponseHelper, which sends a
 * callback context back through kernelSendToView. Sends toward the page become H5Events or
 * callback-style sends on the wrapped bridge, and the H5Bridge methods forward to it directly,
 * some with debug logging.
 */
package com.alipay.mobile.nebulax.engine.webview.bridge;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5Bridge;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5CallBack;
import com.alipay.mobile.h5container.api.H5CoreNode;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.nebulacore.bridge.H5BridgeImpl;
import com.alipay.mobile.nebulacore.web.H5WebView;
import com.alipay.mobile.nebulax.common.utils.NXLogger;
import com.alipay.mobile.nebulax.engine.api.bridge.model.BridgeContext;
import com.alipay.mobile.nebulax.engine.api.bridge.model.BridgeResponseHelper;
import com.alipay.mobile.nebulax.engine.api.bridge.model.SendToViewCallback;
import com.alipay.mobile.nebulax.engine.api.bridge.model.SendToViewResult;
import com.alipay.mobile.nebulax.engine.api.bridge.model.ViewCallContext;
import com.alipay.mobile.nebulax.engine.common.bridge.impl.BaseNXBridge;
import com.alipay.mobile.nebulax.kernel.node.Node;

public class WebViewNXBridge extends BaseNXBridge implements H5Bridge {
    private static final String TAG = "WebViewNXBridge";
    public H5Bridge h5Bridge;

    public WebViewNXBridge(Node node, H5Page h5Page, H5WebView webView) {
        super(node);
        h5Bridge = new H5BridgeImpl(webView, h5Page);
    }

    @Override
    public BridgeResponseHelper createResponseHelper(BridgeContext bridgeContext) {
        // The response is keyed by the call's name and id, so the reply built later is matched to
        // this call.
        return new BridgeResponseHelper(new WebBridgeResponse(this, bridgeContext.getName(), bridgeContext.getId()));
    }

    @Override
    public void sendToNativeBridge(BridgeContext bridgeContext, BridgeResponseHelper responseHelper) {
        H5Event.Builder h5EventBuilder = new H5Event.Builder();
        // Casting the node means the context's node must be an H5CoreNode, or ClassCastException
        // is thrown. The request event never keeps its callback; whether a reply keeps it is
        // decided per reply by sendBack's keepCallback flag.
        h5EventBuilder.action(bridgeContext.getName())
                .param(bridgeContext.getParams())
                .target((H5CoreNode) bridgeContext.getNode())
                .type("call")
                .id(bridgeContext.getId())
                .eventSource(bridgeContext.getSource())
                .keepCallback(false)
                .dispatcherOnWorkerThread(bridgeContext.isDispatcherOnWorkerThread());
        H5Event h5Event = h5EventBuilder.build();

        // The context receives this bridge, not the wrapped one, together with the response helper
        // that carries the reply back.
        H5BridgeContext h5BridgeContext = new WebBridgeContext(this, responseHelper);
        h5Bridge.sendToNative(h5Event, h5BridgeContext);
    }


    @Override
    public void sendToView(ViewCallContext viewCallContext) {
        // A null context or an empty action is logged and dropped, and nothing is sent.
        if (viewCallContext == null || TextUtils.isEmpty(viewCallContext.getAction())) {
            NXLogger.e(TAG, "platformExecuteSendToView , action is empty");
            return;
        }

        NXLogger.d(TAG, "web sendToView, action=" + viewCallContext.getAction() + ",  params=" + viewCallContext.getParam());
        H5Event.Builder h5EventBuilder = new H5Event.Builder();
        // The event type comes from the context, for example callback for replies built by
        // WebBridgeResponse, while keepCallback on the event is always false.
        h5EventBuilder.id(viewCallContext.getEventId())
                .action(viewCallContext.getAction())
                .keepCallback(false)
                .param(viewCallContext.getParam())
                .type(viewCallContext.getType());
        H5Event h5Event = h5EventBuilder.build();
        h5Bridge.sendToWeb(h5Event);
    }

    @Override
    public void sendToViewWithCallback(String action, JSONObject param, SendToViewCallback sendToViewCallback) {
        // With an empty action the call returns without sending anything, and sendToViewCallback
        // is never invoked.
        if (TextUtils.isEmpty(action)) {
            NXLogger.e(TAG, "platformExecuteSendToView , action is empty, param=" + param);
            return;
        }

        NXLogger.d(TAG, "web sendToView, action=" + action + ",  params=" + param);
        h5Bridge.sendToWeb(action, param, new H5CallBack() {
            @Override
            public void onCallBack(JSONObject result) {
                // The raw JSON reply is wrapped in a SendToViewResult; if sendToViewCallback is
                // null, the reply is dropped.
                SendToViewResult sendResult = new SendToViewResult();
                sendResult.jsonObject = result;
                if (sendToViewCallback != null) {
                    sendToViewCallback.onCallBack(sendResult);
                }
            }
        });
    }

    @Override
    public void monitorBridgeLog(String s, JSONObject jsonObject, String s1) {
        h5Bridge.monitorBridgeLog(s, jsonObject, s1);
    }

    @Override
    public void onRelease() {
        h5Bridge.onRelease();
    }

    @Override
    public void sendDataWarpToWeb(String s, JSONObject jsonObject, H5CallBack h5CallBack) {
        NXLogger.d(TAG, "web legacy send to View warp data action=" + s + ",  params=" + jsonObject);
        h5Bridge.sendDataWarpToWeb(s, jsonObject, h5CallBack);
    }

    /**
     * This and the H5Bridge methods below forward unchanged to the wrapped bridge; the sendToWeb
     * variants also log the action and params.
     */
    @Override
    public void sendToNative(H5Event h5Event) {
        h5Bridge.sendToNative(h5Event);
    }

    @Override
    public void sendToNative(H5Event h5Event, H5BridgeContext h5BridgeContext) {
        h5Bridge.sendToNative(h5Event, h5BridgeContext);
    }

    @Override
    public void sendToWeb(H5Event h5Event) {
        NXLogger.d(TAG, "web  legacy send to view action=" + h5Event.getAction() + ",  params=" + h5Event.getParam());
        h5Bridge.sendToWeb(h5Event);
    }

    @Override
    public void sendToWeb(String s, JSONObject jsonObject, H5CallBack h5CallBack) {
        NXLogger.d(TAG, "web  legacy send to view action=" + s + ",  params=" + jsonObject);
        h5Bridge.sendToWeb(s, jsonObject, h5CallBack);
    }
}
