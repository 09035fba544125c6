/*
 * Handles traffic between a web worker and the native side. Messages from the worker are parsed as
 * bridge calls, and the worker's network requests are answered as JS-API calls or script loads.
 * Messages must start with the worker's bridge token plus a fixed prefix, optionally preceded by
 * jserror:, and their JSON body needs a data object; postMessage is passed on directly, while
 * other handlers need a callbackId so the result can be sent back as responseId and responseData.
 * Both paths go through the WorkerProcessor, so setProcessor must be called before any message or
 * request arrives.
 */
package com.alipay.mobile.nebulax.engine.worker;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5PageData;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.nebulax.engine.api.worker.JSCallListener;
import com.alipay.mobile.nebulax.engine.api.worker.WorkerProcessor;
import com.alipay.mobile.worker.H5Worker;
import com.alipay.mobile.worker.H5WorkerControllerProvider;
import com.alipay.mobile.worker.WebWorker;
import com.alipay.mobile.worker.WebWorkerUtils;

public class WebWorkerController extends H5WorkerControllerProvider {

    /**
     * Cleared by the first bridge request so the first-call time is stamped once per controller.
     */
    public boolean firstWorkerRequest = true;
    /**
     * Cleared by the first message of any kind, so only that first message can ever be reported.
     */
    public boolean firstConsoleMessage = true;

    public H5Worker worker;
    public String bridgeToken;
    public WorkerProcessor processor;

    public WebWorkerController(H5Worker worker) {
        super(worker);
        this.worker = worker;
        // Only a WebWorker supplies a token; any other worker gets an empty token, so the expected
        // prefix is then just the fixed text.
        this.bridgeToken = worker instanceof WebWorker ? ((WebWorker) worker).getBridgeToken() : "";
    }

    /**
     * Reports the first message as an error-log entry unless it is the bridge-ready message; later
     * messages are never reported.
     */
    private void reportConsoleMessage(String message){
        if (firstConsoleMessage) {
            firstConsoleMessage= false;
            if (!"AlipayJSBridgeReady".equals(message)) {
                WebWorkerUtils.workerErrorLogMonitor("consoleMsg: "+message);
            }
        }
    }

    public void setProcessor(WorkerProcessor processor) {
        this.processor = processor;
    }

    @Override
    public boolean handleMsgFromWorker(String message) {
        if (TextUtils.isEmpty(message)) {
            return false;
        }
        // Runs before the ready check, so the first message is seen here even when it is the ready
        // signal.
        reportConsoleMessage(message);
        if ("AlipayJSBridgeReady".equals(message)) {
            worker.onAlipayJSBridgeReady();
            return true;
        }
        H5Log.d("WebWorkerController", "handleMsgFromWorker msg = " + message);
        // Example: with token T a valid message is T, then the fixed prefix, then JSON; the error
        // form puts jserror: before T.
        String magicInfo = bridgeToken + "h5container.message: ";
        if (!message.startsWith(magicInfo)) {
            if (message.startsWith("jserror:" + magicInfo)) {
                magicInfo = "jserror:" + magicInfo;
            } else {
                magicInfo = null;
            }
        }
        if (TextUtils.isEmpty(magicInfo)) {
            return false;
        }
        // The prefix is stripped and the rest parsed; a body that is not a JSON object, or is
        // empty, falls through to false.
        JSONObject jsonObject = H5Utils.parseObject(message.replaceFirst(magicInfo, ""));
        if (jsonObject != null && !jsonObject.isEmpty()) {
            JSONObject dataObject = H5Utils.getJSONObject(jsonObject, "data", null);
            if (dataObject != null) {
                // postMessage gets the whole parsed object, not only its data field, and needs no
                // callback id.
                if ("postMessage".equals(jsonObject.getString("handlerName"))) {
                    processor.postMessage(jsonObject);
                    return true;
                } else {
                    final String realCallbackId = jsonObject.getString("callbackId");
                    if (!TextUtils.isEmpty(realCallbackId)) {
                        // The listener wraps each result with the original callbackId so the
                        // worker can match it to its request, and sends the reply as a JSON
                        // string.
                        processor.handleMsgFromJs(jsonObject.getString("handlerName"), jsonObject, new JSCallListener() {
                            @Override
                            public void onReceiveJsapiResult(JSONObject bridgeData) {
                                JSONObject response = new JSONObject();
                                response.put("responseId", realCallbackId);
                                response.put("responseData", bridgeData);

                                worker.sendMessageToWorker(null, null, response.toJSONString());
                            }
                        });
                        return true;
                    } else {
                        H5Log.e("WebWorkerController", "invalid callbackId");
                    }
                }
            } else {
                H5Log.e("WebWorkerController", "invalid param, handleMsgFromWorker data = null");
            }
        }
        // False means the message was not consumed: empty body, missing data object, or missing
        // callbackId.
        return false;
    }

    /**
     * Bridge-origin urls become JS-API calls built from the data query parameter; any other url is
     * loaded as worker script through the processor. Any exception is logged and yields null.
     */
    public WebResourceResponse shouldInterceptRequest4Worker(String url) {
        url.contains("index.worker.js");
        try {
            Uri uri = Uri.parse(url);
            if (WorkerUtils.isBridgeUrl(uri)) {
                if (firstWorkerRequest) {
                    firstWorkerRequest = false;
                    // 记录 first jsApi call
                    H5PageData.swFirstJsApiCallTime = System.currentTimeMillis();
                }
                String jsonData = uri.getQueryParameter("data");
                H5Log.d("WebWorkerController", "shouldInterceptRequest4ServiceWorker data " + jsonData);
                JSONObject data = H5Utils.parseObject(jsonData);
                if (data == null || data.isEmpty()) {
                    return null;
                }

                String action = H5Utils.getString(data, "action");
                int _requestId = H5Utils.getInt(data, "requestId");
                String applicationId = H5Utils.getString(data, "applicationId");
                String sync = H5Utils.getString(data, "callback");

                return processor.jsapiCall(applicationId, _requestId, action, sync, data);
            } else {
                return processor.workerjsLoad(uri);
            }
        } catch (Throwable e) {
            H5Log.e("WebWorkerController", "catch exception ", e);
        }
        return null;
    }

}
