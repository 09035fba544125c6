/*
 * Carries the result of one bridge call made from a worker back to that worker. The constructor
 * captures the call's action name, callback id, bridge, node and a start time, and sendBack later
 * forwards the result data to the worker hook. Before forwarding, sendBack drops calls with an
 * empty, missing or native_ callback id, stamps the elapsed time on the page's JS-API record when
 * the node is a page, and passes the data to the bridge's monitoring log. It returns true only
 * when the data reached the hook.
 */
package com.alipay.mobile.nebulax.engine.worker;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5JsCallData;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5ServiceWorkerHook4Bridge;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.nebulax.common.utils.NXLogger;
import com.alipay.mobile.nebulax.engine.api.bridge.NXBridge;
import com.alipay.mobile.nebulax.engine.api.bridge.model.BridgeContext;
import com.alipay.mobile.nebulax.engine.api.bridge.model.InnerBridgeResponse;
import com.alipay.mobile.nebulax.kernel.node.Node;

public class NXWorkerBridgeResponse implements InnerBridgeResponse {

    private static final String TAG = "NebulaXEngine.NXWorkerBridgeResponse";

    /**
     * Callback id meaning no id was given; sendBack treats it the same as an empty id and returns
     * false.
     */
    public static String NO_ID = "-1";

    public String actionName;
    public String callbackId;

    public NXBridge bridge;

    public H5ServiceWorkerHook4Bridge workerHook;
    public Node node;
    /**
     * Wall-clock time at construction; sendBack subtracts it from the current time to get elapsed
     * milliseconds, e.g. created at 1000 and sent back at 1250 gives 250.
     */
    public long startTime;


    /**
     * context must not be null, since its name and id are read here.
     */
    public NXWorkerBridgeResponse(Node node, NXBridge bridge, BridgeContext context, H5ServiceWorkerHook4Bridge workerHook) {
        this.actionName = context.getName();
        this.callbackId = context.getId();
        this.bridge = bridge;
        this.node = node;
        this.workerHook = workerHook;
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public boolean sendBack(JSONObject bridgeData, boolean keepCallback) {
        NXLogger.d("start send back worker jsbrdge call " + bridgeData + " keepCallback=" + keepCallback + " action=" + actionName);
        // Without a callback id no result can be matched to a caller, so nothing is sent and false
        // is returned.
        if (TextUtils.isEmpty(callbackId) || NO_ID.equals(callbackId)) {
            NXLogger.w(TAG, "client id not specified " + actionName);
            return false;
        }

        String clientId = callbackId;
        // For these ids the timing, monitoring log and hook below are all skipped, and false is
        // returned.
        if (clientId.startsWith("native_")) {
            // 忽略Native发送的事件
            H5Log.w(TAG, "ignore native fired event " + actionName);
            return false;
        }
        Node node = this.node;
        if (node != null && node instanceof H5Page) {
            H5Page h5Page = (H5Page) node;
            // Timing is recorded only when the page has page data and JS-API performance tracking
            // is enabled; the record is looked up by the callback id, and a missing record is
            // skipped.
            if (h5Page != null && h5Page.getPageData() != null && H5Utils.enableJsApiPerformance()) {
                H5JsCallData h5JsCallData = h5Page.getPageData().getJsapiInfo(callbackId);
                if (h5JsCallData != null) {
                    h5JsCallData.setElapse(System.currentTimeMillis() - startTime);
                }
            }
        }
        NXBridge nxBridge = this.bridge;
        if (nxBridge != null) {
            // Logging happens before the hook check, so a result is logged even when no hook then
            // receives it.
            nxBridge.monitorBridgeLog(actionName,bridgeData,clientId);
        }
        // keepCallback is only logged and does not change what is forwarded; with no hook the data
        // is dropped and false is returned.
        if (this.workerHook != null) {
            this.workerHook.onReceiveJsapiResult(bridgeData);
        } else {
            H5Log.e(TAG, "[FATAL ERROR] in " + "sendBack()" + " bridge is null");
            return false;
        }
        return true;
    }

}
