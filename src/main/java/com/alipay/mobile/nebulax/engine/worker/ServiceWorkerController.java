/*
 * Intercepts web requests from service workers and routes them. Requests whose User-Agent lacks
 * the expected marker are flagged unprocessed, requests to the bridge origin are parsed as JS-API
 * calls, and all others are loaded as worker resources through the top engine proxy. A JS-API call
 * carries its parameters as JSON in the data query parameter; applicationId selects the engine
 * proxy whose worker processor handles it, with postMessage sent on as a message and other actions
 * run as jsapi calls. One shared instance is kept through getInstance.
 */
package com.alipay.mobile.nebulax.engine.worker;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import com.alipay.mobile.h5container.api.H5PageData;
import com.alipay.mobile.nebula.log.H5LogData;
import com.alipay.mobile.nebula.log.H5LogUtil;
import com.alipay.mobile.nebula.provider.NXServiceWorkerControllerProvider;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.nebula.webview.APWebResourceRequest;
import com.alipay.mobile.nebulax.common.utils.NXLogger;
import com.alipay.mobile.nebulax.engine.api.EngineProxy;
import com.alipay.mobile.nebulax.engine.api.worker.WorkerProxy;
import com.alipay.mobile.nebulax.engine.common.manager.EngineManager;
import com.alipay.mobile.nebulax.engine.webview.WebViewEngineProxy;

public class ServiceWorkerController implements NXServiceWorkerControllerProvider {
    /**
     * Cleared by the first JS-API request so the first-call time is stamped only once per
     * instance.
     */
    public boolean firstCall = true;
    public static ServiceWorkerController instance;
    public static String logTag = "NebulaXEngine.UCWorker";
    /**
     * Creates the shared instance on first use and returns that same one afterwards.
     */
    public static ServiceWorkerController getInstance() {
        if (instance == null) {
            instance = new ServiceWorkerController();
        }
        return instance;
    }


    /**
     * Looks up the web-view engine proxy registered under the given id; null when none matches.
     */
    private EngineProxy getEngineProxyByWorkId(String workId){

        EngineProxy engineProxy = EngineManager.getInstance().getProxy(WebViewEngineProxy.class,workId);

        return engineProxy;

    }


    /**
     * Returns null when no engine proxy is found, which handleJsApiRequest answers with an empty
     * response and a tech log.
     */
    public WorkerProxy getWorkerProxy(String workId) {
        // 在小程序进程中或 workId 为空时，使用顶层 EngineProxy
        if (!H5Utils.isInTinyProcess() && !TextUtils.isEmpty(workId)) {
            EngineProxy engineProxy = getEngineProxyByWorkId(workId);
            if (engineProxy == null) {
                NXLogger.d(logTag,"getEngineProxyByWorkId  is null,"+workId);
                return null;
            }
            return engineProxy.getWorkerProxy();
        } else {
            EngineProxy engineProxy = this.getTopEngineProxy();
            if (engineProxy == null){
                NXLogger.d(logTag,"top engine proxy  is null");
                return null;
            }
            return engineProxy.getWorkerProxy();
        }
    }

    /**
     * Proxy lookup without an id; used for worker resource loads and as the fallback in
     * getWorkerProxy.
     */
    public EngineProxy getTopEngineProxy() {

        return EngineManager.getInstance().getProxy(WebViewEngineProxy.class);

    }


    @Override
    public com.alipay.mobile.nebula.provider.NXWebResourceResponse shouldInterceptRequest4ServiceWorker(APWebResourceRequest request) {
        // processed starts true and is cleared only for requests without the marker, so a null url
        // or a bridge call that yields no response still counts as processed, with a null
        // response.
        com.alipay.mobile.nebula.provider.NXWebResourceResponse webResourceResponse =  new com.alipay.mobile.nebula.provider.NXWebResourceResponse();
        webResourceResponse.processed = true;
        String ua = request.getRequestHeaders().get("User-Agent");
        // A null header value takes the else branch, so requests without a User-Agent are left
        // unprocessed.
        if (ua != null && ua.contains("NebulaX/1.0.0")) {
            Uri uri = request.getUrl();
            if (uri == null) {
                return webResourceResponse;
            }

            String origin = WorkerUtils.getOrigin(uri);
            if (WorkerUtils.KYLIN_BRIDGE_DOMAIN.equalsIgnoreCase(origin)) {
                webResourceResponse.webResourceResponse =  handleJsApiRequest(uri);
                return webResourceResponse;
            } else {
                // Non-bridge urls are loaded with the top engine proxy, not one picked by
                // application id.
                webResourceResponse.webResourceResponse = WorkerUtils.loadWorkerResource(getTopEngineProxy(),uri.toString());
                return webResourceResponse;
            }
        } else {
            NXLogger.d(logTag,"not nebulax  worker request. exit");
            webResourceResponse.processed = false;
            return webResourceResponse;
        }
    }

    private  WebResourceResponse handleJsApiRequest(Uri uri){
        if (firstCall) {
            firstCall = false;
            // 记录 first jsApi call
            H5PageData.swFirstJsApiCallTime = System.currentTimeMillis();
        }
        // An unparsable or empty data object ends the call with a null response.
        String jsonData = uri.getQueryParameter("data");

        com.alibaba.fastjson.JSONObject data = H5Utils.parseObject(jsonData);

        if (data == null || data.isEmpty()){
            NXLogger.w(logTag,"intercept data parse error for: "+jsonData);
            return null;
        }


        // Both element equal to canvas and actionType equal to draw are needed; a canvas call with
        // any other actionType is still logged.
        boolean isCanvas = "canvas".equals(H5Utils.getString(data, "element" )) && "draw".equals(H5Utils.getString(data, "actionType"));
        if (!isCanvas) {
            // canvas 绘图调用不输出日志
            NXLogger.d(logTag,"intercept data =" + jsonData);
        }

        String applicationId = H5Utils.getString(data, "applicationId");
        String action = H5Utils.getString(data, "action");
        int _requestId = H5Utils.getInt(data, "requestId");
        String sync = H5Utils.getString(data, "callback");

        // For mtop calls with a nested data object, a key event named after its apiName plus
        // .start is raised before dispatch.
        if ("mtop".equalsIgnoreCase(action) && data.getJSONObject("data") != null) {
            com.alibaba.fastjson.JSONObject actionData = data.getJSONObject("data");
            String apiName = actionData.getString("apiName");
            H5Utils.handleTinyAppKeyEvent("main", apiName + ".start");
        }


        WorkerProxy workerProxy = getWorkerProxy(applicationId);
        // A missing worker proxy is answered with an empty JSON response rather than null, and a
        // tech log records the action, application id and data.
        if (workerProxy == null) {
            NXLogger.w(logTag," workerProxy == null ,maybe it has destroy .return" );
            H5LogUtil.logNebulaTech(
                    H5LogData.seedId("H5_SW_PageNull")
                    .param2().add(action, null)
                    .param3().add(applicationId, null)
                    .param4().add(data + "", null)
            );
            return WorkerUtils.createEmptyResponse();
        }
        // postMessage is forwarded with the whole parsed object and answered at once with an empty
        // response; every other action returns whatever jsapiCall produces from requestId, the
        // callback field as sync, and the data.
        if (TextUtils.equals(action, "postMessage")) {
            workerProxy.getWorkerProcessor().postMessage(data);
            return WorkerUtils.createEmptyResponse();
        } else {
            return workerProxy.getWorkerProcessor().jsapiCall(applicationId, _requestId, action, sync, data);

        }
    }
}
