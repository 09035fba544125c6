/*
 * Helpers shared by the worker controllers: loading a worker resource through the node's
 * resource-load extension, deriving an origin to tell bridge urls from others, and building an
 * empty JSON response for calls that need an answer but have no content.
 */
package com.alipay.mobile.nebulax.engine.worker;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import com.alipay.mobile.nebulax.common.utils.NXLogger;
import com.alipay.mobile.nebulax.engine.api.EngineProxy;
import com.alipay.mobile.nebulax.engine.api.extensions.resources.ResourcesLoadPoint;
import com.alipay.mobile.nebulax.engine.api.extensions.resources.model.ResourcesLoadContext;
import com.alipay.mobile.nebulax.engine.api.extensions.resources.model.ResourcesLoadResponse;
import com.alipay.mobile.nebulax.kernel.extension.ExtensionPoint;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;

public class WorkerUtils  {

    public static final String KYLIN_BRIDGE_DOMAIN = "https://alipay.kylinBridge";

    public static WebResourceResponse loadWorkerResource(EngineProxy engineProxy, String url) {

        // This check comes before the proxy check, so these urls return null even when a proxy is
        // given.
        if (TextUtils.isEmpty(url) || url.startsWith("blob")) {
            // 空 url 或 blob url 不处理
            NXLogger.d("WorkerUtils","work load url is empty or start with blob");
            return null;
        }
        NXLogger.d("WorkerUtils","work load url begin:"+url);
        if (engineProxy == null) {
            NXLogger.d("WorkerUtils","engine proxy is null ,exit ");
            return null;
        }
        // The load is marked third-party and allows async fallback; the engine proxy's node is
        // both the source node and the node the extension is resolved for.
        ResourcesLoadContext.Builder contextBuilder = ResourcesLoadContext.newBuilder()
                .uri(Uri.parse(url))
                .sourceNode(engineProxy.getNode())
                .originUrl(url)
                .canAsyncFallback(true)
                .webType(ResourcesLoadContext.WEBTYPE_THIRD_PARTY);
        ResourcesLoadResponse response = ExtensionPoint
                .as(ResourcesLoadPoint.class)
                .node(engineProxy.getNode())
                .create()
                .load(contextBuilder.build());

        // A non-null web response is logged as coming from the package, anything else as online;
        // in that second case the method returns null.
        NXLogger.d("WorkerUtils",
                (response != null && response.webResourceResponse != null ) ? "work load url form pkg:"+url:"work load url form online:"+url);

        if (response != null) {
            return response.webResourceResponse;
        }
        return null;
    }

    public static String getOrigin(Uri uri) {
        if (uri == null) {
            return null;
        }
        return uri.getScheme() + "://" + uri.getHost();
    }

    public static boolean isBridgeUrl(Uri uri) {
        return KYLIN_BRIDGE_DOMAIN.equalsIgnoreCase(getOrigin(uri));
    }

    /**
     * Builds a JSON response with an empty UTF-8 body; null only if UTF-8 were unsupported, which
     * Java always supports.
     */
    public static WebResourceResponse createEmptyResponse() {
        WebResourceResponse webResourceResponse = null;
        try {
            webResourceResponse = new WebResourceResponse("application/json", "UTF-8",
                    new ByteArrayInputStream("".getBytes("utf-8")));
        } catch (UnsupportedEncodingException e) {
            NXLogger.e("build empty webResourceResponse exception", e);
        }
        return webResourceResponse;
    }
}
