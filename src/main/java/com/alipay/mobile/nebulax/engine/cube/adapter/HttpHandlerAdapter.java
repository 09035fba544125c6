/*
 * Serves the engine's network requests, first from the app's resource package and then online.
 * sendRequest only passes the work to the URGENT_DISPLAY executor. On that thread, loadResource
 * resolves the URL, finds the engine proxy from the request's app instance id, asks the proxy
 * node's ResourcesLoadPoint for packaged data and falls back to NXTransportService. Every normal
 * return hands the listener one HttpResponseImpl, holding either the body bytes or an error code
 * and message.
 */
package com.alipay.mobile.nebulax.engine.cube.adapter;

import android.net.Uri;
import android.text.TextUtils;

import com.alipay.mobile.nebulax.common.NXProxy;
import com.alipay.mobile.nebulax.common.network.NXTransportService;
import com.alipay.mobile.nebulax.common.network.http.NXHttpRequest;
import com.alipay.mobile.nebulax.common.network.http.NXHttpResponse;
import com.alipay.mobile.nebulax.common.utils.ExecutorUtils;
import com.alipay.mobile.nebulax.common.utils.IOUtils;
import com.alipay.mobile.nebulax.common.utils.NXLogger;
import com.alipay.mobile.nebulax.engine.api.EngineProxy;
import com.alipay.mobile.nebulax.engine.api.extensions.resources.ResourcesLoadPoint;
import com.alipay.mobile.nebulax.engine.api.extensions.resources.model.ResourcesLoadContext;
import com.alipay.mobile.nebulax.engine.api.extensions.resources.model.ResourcesLoadResponse;
import com.alipay.mobile.nebulax.engine.common.manager.EngineProxyManager;
import com.alipay.mobile.nebulax.engine.cube.CubeEngineProxy;
import com.alipay.mobile.nebulax.engine.cube.utils.CubeUtils;
import com.alipay.mobile.nebulax.kernel.extension.ExtensionPoint;
import com.antfin.cube.platform.handler.ICKRequestHandler;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

/**
 * HTTP Request
 */
public class HttpHandlerAdapter implements ICKRequestHandler {
    public static String logTag = "NebulaXEngine.HttpHandlerAdapter";

    @Override
    public void sendRequest(final ICKHttpRequest request, final ICKOnHttpListener listener) {
        NXLogger.d(logTag, "sendRequest " + request.getUrl());
        ExecutorUtils.execute("URGENT_DISPLAY", new Runnable() {
            @Override
            public void run() {
                loadResource(request, listener);
            }
        });
    }

    private void loadResource(final ICKHttpRequest request, final ICKOnHttpListener listener) {
        // The resolved URL is used for both the package lookup and the online request.
        String url = CubeUtils.resolveUrl(request.getUrl());

        HttpResponseImpl.ResponseBuilder responseBuilder = HttpResponseImpl.newBuilder();
        String appInstanceId = (String)request.getParameters().get("PARAM_KEY_APP_INSTANCE");
        // Code "2" marks a request without the context needed to find its engine: here no app
        // instance id, below no engine proxy.
        if (TextUtils.isEmpty(appInstanceId)){
            NXLogger.d(logTag, "load fail appInstanceId is null " + url);
            listener.onHttpFinish(responseBuilder.setErrorCode("2").setErrorMessage("appInstanceId proxy is empty").build());
            return;
        }

        // XEngine Proxy
        EngineProxy engineProxy = EngineProxyManager.getInstance().getEngineProxy(CubeEngineProxy.class, appInstanceId);
        if(engineProxy == null){
            NXLogger.d(logTag, "load fail engine proxy is null " + url);
            listener.onHttpFinish(responseBuilder.setErrorCode("2").setErrorMessage("engine proxy is null").build());
            return;
        }

        //先到资源包再加载
        ResourcesLoadResponse resourcesResponse = ExtensionPoint.as(ResourcesLoadPoint.class)
        .node(engineProxy.getNode())
        .create().load(ResourcesLoadContext.newBuilder().uri(Uri.parse(url))
                    .sourceNode(engineProxy.getNode())
                    .originUrl(url)
                    .build());
        // Package data counts only when every level down to the data stream is non-null. Anything
        // else falls through to the network.
        if(resourcesResponse != null && resourcesResponse.webResourceResponse != null &&
                resourcesResponse.webResourceResponse.getData() != null){
            // The whole stream is read into memory because the response carries a byte array.
            byte[] bytes = IOUtils.readToByte(resourcesResponse.webResourceResponse.getData());
            NXLogger.d(logTag, "load success from pkg " + url);
            listener.onHttpFinish(responseBuilder.setData(bytes).build());
            return;
        }

        // Load online
        NXTransportService transportService = NXProxy.get(NXTransportService.class);
        // Method, body and timeouts come from the engine's request, the URL is the resolved one,
        // and SPDY is turned off.
        NXHttpRequest httpRequest = NXHttpRequest.newBuilder()
                .method(request.getMethod())
                .requestData(request.getBody())
                .timeout(request.getTimeouts())
                .url(url)
                .useSpdy(false)
                .build();

        try {
            NXHttpResponse response = transportService.httpRequest(httpRequest);
            // A null response, or one without a stream, ends in the same generic failure as an
            // exception.
            if(response != null && response.getResStream() != null){
                byte[] bytes = IOUtils.readToByte(response.getResStream());
                NXLogger.d(logTag, "load success from online " + url);
                listener.onHttpFinish(responseBuilder.setData(bytes).build());
                return;
            }
        } catch (InterruptedException | ExecutionException | IOException e) {
            // Interrupted, execution and I/O failures are logged and not rethrown, so the listener
            // still gets code "3".
            NXLogger.e(logTag, "httpRequest exception", e);
        }

        //unknow error
        NXLogger.d(logTag, "load fail " + url);
        // Reached when neither the package nor the online load produced data.
        listener.onHttpFinish(responseBuilder.setErrorCode("3").setErrorMessage("unknow error").build());
    }
}
