/*
 * Hosts an H5 page inside a web view and connects it to the engine's bridge, script loader, back
 * handling and exit handling. The constructor requires the node to be an H5Page. It builds the
 * legacy web view through the factory, wraps it in H5WebView and its adapter, may switch on the
 * polyfill worker, and then creates the script loader, bridge, back handler and exit handler.
 * init() must run next: it sets file access, the user agent, the web clients and the listeners.
 * load() asks the ShouldLoadUrlPoint extensions for approval before loadUrlInternal issues a GET
 * or a one-shot POST, and destroy() releases resources and nulls most fields.
 */
package com.alipay.mobile.nebulax.engine.webview2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5Flag;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5PageData;
import com.alipay.mobile.h5container.api.H5Session;
import com.alipay.mobile.nebula.data.H5Trace;
import com.alipay.mobile.nebula.dev.H5BugmeIdGenerator;
import com.alipay.mobile.nebula.dev.H5DevConfig;
import com.alipay.mobile.nebula.log.H5MainLinkMonitor;
import com.alipay.mobile.nebula.provider.H5AllowFileAccessProvider;
import com.alipay.mobile.nebula.provider.H5UrlDownloadProvider;
import com.alipay.mobile.nebula.tinypermission.H5ApiManager;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebula.util.H5UrlHelper;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.nebula.webview.APDownloadListener;
import com.alipay.mobile.nebula.webview.APHitTestResult;
import com.alipay.mobile.nebula.webview.APWebView;
import com.alipay.mobile.nebula.webview.H5ScrollChangedCallback;
import com.alipay.mobile.nebula.webview.WebViewType;
import com.alipay.mobile.nebulacore.Nebula;
import com.alipay.mobile.nebulacore.util.NebulaUtil;
import com.alipay.mobile.nebulacore.web.H5ScriptLoader;
import com.alipay.mobile.nebulacore.web.H5WebView;
import com.alipay.mobile.nebulax.common.utils.ExecutorUtils;
import com.alipay.mobile.nebulax.common.utils.NXLogger;
import com.alipay.mobile.nebulax.engine.webview.WebViewEngineProxy;
import com.alipay.mobile.nebulax.engine.webview.bridge.WebViewNXBridge;
import com.alipay.mobile.nebulax.engine.api.adapter.NXH5PageAdapter;
import com.alipay.mobile.nebulax.engine.api.bridge.NXBridge;
import com.alipay.mobile.nebulax.engine.api.bridge.model.BridgeContext;
import com.alipay.mobile.nebulax.engine.api.bridge.model.InternalProcessor;
import com.alipay.mobile.nebulax.engine.api.extensions.url.ShouldLoadUrlPoint;
import com.alipay.mobile.nebulax.engine.api.model.CreateParams;
import com.alipay.mobile.nebulax.engine.api.model.ExitCallback;
import com.alipay.mobile.nebulax.engine.api.model.GoBackCallback;
import com.alipay.mobile.nebulax.engine.api.model.InitParams;
import com.alipay.mobile.nebulax.engine.api.model.LoadParams;
import com.alipay.mobile.nebulax.engine.api.model.ScrollChangedCallback;
import com.alipay.mobile.nebulax.engine.api.worker.WorkerProxy;
import com.alipay.mobile.nebulax.kernel.extension.ExtensionPoint;
import com.alipay.mobile.nebulax.kernel.extension.resolver.ResultResolver;
import com.alipay.mobile.nebulax.kernel.node.Node;

import java.util.HashMap;
import java.util.List;

/**
 * Acts as both the page adapter and its own InternalProcessor; getInternalProcessor() returns this
 * instance.
 */
public class NXWebView extends com.alipay.mobile.nebulax.engine.common.view.BaseNXView implements NXH5PageAdapter, InternalProcessor {

    public WebViewEngineProxy nxEngine;
    public H5WebView h5WebView;
    public H5Page h5Page;
    public NXBridge bridge;
    public com.alipay.mobile.nebulax.engine.webview.adapter.NXH5WebViewAdapter webViewAdapter;
    public ExitHandler exitHandler;
    public BackHandler backBehaviorHandler;
    public NXWebViewClient webViewClient;
    public NXWebChromeClient webChromeClient;
    public H5ScriptLoader scriptLoader;
    public NXWebViewParams webViewParams;
    public CreateParams createParams;
    /**
     * Shared by every log call in this class, including those made from the anonymous listeners.
     */
    public String logTag = "NebulaXEngine.NXWebView";
    /**
     * Copied from CreateParams in the constructor and passed on to both web clients in init().
     */
    public boolean useForEmbed = false;
    /**
     * Only stored and read back through the setter and isShouldResumeWebView(); this class never
     * acts on it.
     */
    public boolean shouldResumeWebView = false;

    public NXWebView(WebViewEngineProxy engineProxy, Activity activity, Node node, InitParams initParams,
        CreateParams createParams) {
        super(engineProxy, activity, node, initParams);
        this.createParams = createParams;

        // super() has already run by this point, so a non-H5Page node fails here before any web
        // view is created.
        if (!(node instanceof H5Page)) {
            NXLogger.e(logTag, "NXWebView construct params  node is not a H5Page");
            throw new IllegalArgumentException("node must is  H5Page Node");
        }
        this.nxEngine = engineProxy;
        this.useForEmbed = createParams.useForEmbed;

        H5Page page = (H5Page) node;
        this.h5Page = page;
        // The same Bundle is mutated later (enablePolyfillWorker here, and openUrlMethod in
        // loadUrlInternal), so those changes are visible to anyone else holding initParams.
        Bundle startParams = initParams.startParams;
        // The Bundle built below carries only bizType into H5WebView; the full start params go to
        // the factory instead.
        String bizType = getBizType(startParams);
        Bundle bundle = new Bundle();
        bundle.putString("bizType", bizType);
        APWebView legacyWebView = NXWebViewFactory.getInstance().createWebView(bizType, activity, startParams, createParams.useForEmbed);

        this.webViewParams = new NXWebViewParams(page, createParams.useForEmbed);
        this.h5WebView = new H5WebView(activity, page, bundle, legacyWebView, this.webViewParams);
        this.webViewAdapter = new com.alipay.mobile.nebulax.engine.webview.adapter.NXH5WebViewAdapter(this, h5WebView, webViewParams);

        boolean isForceV8Worker = false;
        if (com.alipay.mobile.nebulax.engine.common.env.EngineEnv.isDebug()) {
            isForceV8Worker = H5DevConfig.getBooleanConfig("h5_force_v8worker", false);
        }
        // Because && binds tighter than ||, the debug force flag alone is enough to enter the
        // block. Otherwise all three conditions must hold: a system web view, isTinyApp true, and
        // enablePolyfillWorker not already "true".
        if (isForceV8Worker ||
            h5WebView.getType() == WebViewType.SYSTEM_BUILD_IN // 当前webview是系统webview
                && startParams.getBoolean("isTinyApp") // 小程序
                && !"true".equalsIgnoreCase(startParams.getString("enablePolyfillWorker"))) { // 没有开启 polyfill switch
            H5ApiManager h5ApiManager = (H5ApiManager)H5Utils.getProvider(H5ApiManager.class.getName());
            // 判断是否支持 web worker
            if (h5ApiManager != null && h5ApiManager.isWebWorkerSupported()) {
                // This value is written into startParams before checkPolyfillWorker reads it, so a
                // supported worker keeps the failure path below from firing.
                startParams.putString("enablePolyfillWorker", "true");
                H5Log.d(logTag, "degradeToSystemWebView...switch is supported");
            }
        }

        NXLogger.d(logTag, "NXWebView constructed ");

        this.scriptLoader = new H5ScriptLoader(page, h5WebView);
        this.bridge = new WebViewNXBridge(node, page, h5WebView);
        this.backBehaviorHandler = new BackHandler(this, bridge);
        this.backBehaviorHandler.setBackBehavior(H5Utils.getString(page.getParams(), "backBehavior"));
        this.exitHandler = new ExitHandler(h5WebView, startParams, bridge, page);
        // Must run after the enablePolyfillWorker update above, because it reads the same start
        // params.
        checkPolyfillWorker(initParams, legacyWebView);
    }

    /**
     * Fires only when the global Nebula.isDSL is true, the web view is the system one, and
     * polyfill is off; a missing key counts as "false".
     */
    private void checkPolyfillWorker(InitParams initParams, APWebView webView) {
        String enablePolyfillWorker = H5Utils.getString(initParams.startParams, "enablePolyfillWorker", "false");
        boolean polyfillEnable = "true".equalsIgnoreCase(enablePolyfillWorker);
        if (Nebula.isDSL && webView.getType() == WebViewType.SYSTEM_BUILD_IN && !polyfillEnable) {
            // 使用系统 webview 且没有开启 polyfill worker 时，通知展示 UC 失败弹窗并上报异常
            Nebula.isDSL = false;
            sendEvent("showUCFailDialog", null);
            reportBlankScreen(h5Page.getPageData());
        }
    }

    /**
     * Returns silently on null page data. Otherwise it sends the event only when NebulaUtil says
     * this appId should log blank screens.
     */
    private void reportBlankScreen(H5PageData data){
        if(data == null){
            return;
        }

        if (NebulaUtil.isLogBlankScreen(data.getAppId())) { //需要上报白屏异常
            JSONObject params = new JSONObject();
            params.put("errorType", "errorRender"); //内部自定义
            params.put("errorCode", -600001); //内部自定义

            String params_log0 = "send page abnormal event : " + params;
            H5Log.d(logTag, params_log0);

            // Routed through sendEvent, so filterEvent can still drop it.
            sendEvent("h5PageAbnormal", params);
        }
    }

    /**
     * Fallback order is bizType, then publicId, then appId. Example: bizType "" and publicId ""
     * with appId "x" yields "x". The last lookup has no default, so the result is whatever H5Utils
     * returns when appId is absent.
     */
    private String getBizType(Bundle bundle) {
        String bizType = H5Utils.getString(bundle, "bizType", "");
        if (TextUtils.isEmpty(bizType)) {
            bizType = H5Utils.getString(bundle, "publicId", "");
        }
        if (TextUtils.isEmpty(bizType)) {
            bizType = H5Utils.getString(bundle, "appId");
        }
        return bizType;
    }

    /**
     * Records the time of each touch-down in the global H5Flag.lastTouchTime. Both callbacks
     * return false, so the web view still receives and handles every event.
     */
    private void bindTouchListener(Activity activity, H5WebView h5WebView) {
        final GestureDetector detector =
            new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
                @Override public boolean onDown(MotionEvent e) {
                    H5Flag.lastTouchTime = System.currentTimeMillis();
                    String log_h5 = "onDown " + H5Flag.lastTouchTime;
                    H5Log.d(logTag, log_h5);
                    return false;
                }
            });
        h5WebView.getView().setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility") @Override public boolean onTouch(View v, MotionEvent event) {
                detector.onTouchEvent(event);
                // return false to not consume touch events
                return false;
            }
        });
    }

    /**
     * Passes a download to the registered H5UrlDownloadProvider if there is one. Otherwise it
     * hands the URL to Nebula.openInBrowser for the current page.
     */
    private void bindDownloadListener() {
        this.h5WebView.setDownloadListener(new APDownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                long contentLength) {
                H5UrlDownloadProvider provider = (H5UrlDownloadProvider) H5Utils.getProvider(H5UrlDownloadProvider.class.getName());
                if (provider != null) { // 客户端自行处理
                    provider.handleDownload(url, userAgent, contentDisposition, mimetype, contentLength, h5Page);
                } else {
                    Nebula.openInBrowser(h5Page, url, null);
                }
            }
        });
    }

    /**
     * Each call appends the NebulaX token again, so it should run once, from init().
     */
    private void setUserAgent() {
        String oldUserAgent = this.h5WebView.getSettings().getUserAgentString();
        String newUserAgent = oldUserAgent + " " + "NebulaX/1.0.0" + " ";
        this.h5WebView.getSettings().setUserAgentString(newUserAgent);
    }

    private boolean allowFileAccess(Bundle bundle) {
        String url = H5Utils.getString(bundle, "url");
        Uri uri = H5UrlHelper.parseUrl(url);
        if (uri == null) {
            return false;
        }
        String scheme = uri.getScheme();
        if (!"file".equals(scheme)) {
            return false;
        }
        String path = uri.getPath();
        String log_webview = "uri path : " + path;
        H5Log.d(logTag, log_webview);
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        // 不允许相对路径和URL转码字符出现，防止绕过
        if (path.contains("..") || path.contains("\\") || path.contains("%")) {
            return false;
        }
        // 定制允许加载的目录，防止非法文件加载
        if (path.startsWith("/android_asset") || path.startsWith("/android_res")) {
            return true;
        }
        // A registered provider makes the whole decision. Without one, the path must lie under the
        // app files directory, and the remainder after that prefix is checked by
        // NebulaUtil.enableAllowFileAccess.
        H5AllowFileAccessProvider allowFileAccessProvider = (H5AllowFileAccessProvider) H5Utils.getProvider(H5AllowFileAccessProvider.class.getName());
        if (allowFileAccessProvider != null) {
            return allowFileAccessProvider.allowFileAccess(url);
        } else {
            // 在应用 files 目录下，且 enableAllowFileAccess 允许
            try {
                String fileDir = H5Utils.getContext().getFilesDir().getAbsolutePath();
                String log_fileDir = "fileDir : " + fileDir;
                H5Log.d(logTag, log_fileDir);
                if (!path.startsWith(fileDir)) {
                    return false;
                }
                // Example: with files dir /data/x/files and path /data/x/files/web/i.html,
                // checkPath is /web/i.html.
                String checkPath = path.substring(fileDir.length());
                String log_checkPath = "checkPath : " + checkPath;
                H5Log.d(logTag, log_checkPath);
                return NebulaUtil.enableAllowFileAccess(checkPath);
            } catch (Throwable e) {
                // Any exception while resolving the files directory is logged and falls through to
                // the final return false.
                H5Log.e(logTag, e);
            }
        }
        return false;
    }

    /**
     * Active only when Nebula.DEBUG is set. The JSON is also stored in the global
     * H5DevConfig.H5_LOAD_JS before the script loader injects it.
     */
    @Override
    public void insertJS(String jsonString) {
        if (!Nebula.DEBUG)
            return;
        if (!TextUtils.isEmpty(jsonString)) {
            H5DevConfig.H5_LOAD_JS = jsonString;
            this.scriptLoader.loadDynamicJs4Jsapi(h5WebView, jsonString);
        }
    }

    @Override
    public Object getH5WebViewAdapter() {
        return webViewAdapter;
    }

    @Override public InternalProcessor getInternalProcessor() {
        return this;
    }

    @Override public Object getLegacyH5WebView() {
        return h5WebView;
    }

    /**
     * The engine always receives the worker. The session's service worker ID is set only when both
     * the page and its session exist, while the success log runs whenever the page exists, even
     * without a session.
     */
    @Override
    public void setWorkerProxy(WorkerProxy workerProxy) {
       nxEngine.setWorkerProxy(workerProxy);
       if(h5Page != null){
           H5Session session = h5Page.getSession();
           if(session != null){
               session.setServiceWorkerID(workerProxy.getWorkerId());
           }
           H5Log.d(logTag, "legacy success setServiceWorkerID " + workerProxy.getWorkerId());
       }
    }

    @Override public NXBridge getNebulaXBridge() {
        return bridge;
    }

    @Override public int getPageId() {
        return h5Page.getPageId();
    }

    @Override public int getScrollY() {
        return h5WebView.getScrollY();
    }

    public H5WebView getH5WebView() {
        return h5WebView;
    }

    @Override public View getView() {
        return h5WebView.getView();
    }

    /**
     * The view ID is the page's web view ID turned into a string.
     */
    @Override public String getViewId() {
        return String.valueOf(h5Page.getWebViewId());
    }

    /**
     * Delegates to BackHandler, whose behavior comes from the page's backBehavior param or the
     * setters below.
     */
    @Override public void goBack(GoBackCallback goBackCallback) {
        backBehaviorHandler.goBack(goBackCallback);
    }

    /**
     * File access is decided from the start params before h5WebView.init, because init takes that
     * flag. The chrome and web clients need the scriptLoader from the constructor. The adapter
     * receives a wrapped copy of the same web client that is installed on the web view.
     */
    @Override public void init() {
        NXLogger.d(logTag, "start init nxh5webview ");
        boolean fileAccess = allowFileAccess(initParams.startParams);
        NXLogger.d(logTag, "allow webview access from file URL " + fileAccess);
        h5WebView.init(fileAccess);
        setUserAgent();
        bindDownloadListener();
        webChromeClient = new NXWebChromeClient(this.h5Page, this, this.scriptLoader,useForEmbed);
        h5WebView.setWebChromeClient(this.webChromeClient);
        webViewClient =
            new NXWebViewClient(this.h5Page, this, this.scriptLoader, this.createParams.urlVisitListener,useForEmbed);
        webViewAdapter.setWebViewClient(new com.alipay.mobile.nebulax.engine.webview.adapter.NXWebViewClientAdapter(webViewClient));
        h5WebView.setWebViewClient(webViewClient);
        bindTouchListener(activity, h5WebView);

        // The long-click listener is attached only when Nebula enables long click for this page.
        if (Nebula.enableLongClick(h5Page)) {
            bindLongClickListener(h5WebView);
        }
    }

    /**
     * Releases the web view but keeps every field, unlike destroy(), which also nulls them.
     */
    @Override public void internalDestroy() {
        NXLogger.d(logTag, "internalDestroy nx view ");
        if (h5WebView != null) {
            h5WebView.onRelease();
        }
    }

    @Override public boolean isH5View() {
        return true;
    }

    @Override public boolean isShouldResumeWebView() {
        return shouldResumeWebView;
    }

    /**
     * Builds a params JSON, asks every ShouldLoadUrlPoint extension whether to proceed, then loads
     * the URL and optional Referer read back from that JSON.
     */
    @Override public void load(LoadParams loadParams) {
        NXLogger.d(logTag, "nxh5webview start load url,url=" + loadParams.url);
        H5MainLinkMonitor.triggerHandleUrlLink(h5Page);
        H5Utils.handleTinyAppKeyEvent("main", "H5PageImpl.loadUrl()");

        JSONObject jsonObject = buildLoadParams(loadParams.url);
        // The default is TRUE. The resolver returns false at the first non-null false and ignores
        // nulls, so an empty or null result list allows the load; in debug builds a veto also
        // shows a toast on the main thread.
        ShouldLoadUrlPoint point = ExtensionPoint.as(ShouldLoadUrlPoint.class).node(node).defaultValue(Boolean.TRUE)
            .resolve(new ResultResolver<Boolean>() {
                @Override public Boolean resolve(List<Boolean> resultList) {
                    if (resultList != null && !resultList.isEmpty()) {
                        Boolean value;
                        for (int i = 0; i < resultList.size(); i++) {
                            value = resultList.get(i);
                            if (value != null && !value) {
                                if (com.alipay.mobile.nebulax.engine.common.env.EngineEnv.isDebug()) {
                                    ExecutorUtils.runOnMain(new Runnable() {
                                        @Override public void run() {
                                            Toast.makeText(com.alipay.mobile.nebulax.engine.common.env.EngineEnv.getContext(),
                                                "shouldLoad被拦截了!", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                                NXLogger.w(logTag, "shouldLoad false in index " + i + " !!!");
                                return false;
                            }
                        }
                    }
                    return true;
                }
            }).create();

        boolean shouldLoad = point.shouldLoad(jsonObject, loadParams.url);
        if (!shouldLoad) { //url被拦截
            return;
        }
        // The URL is read from jsonObject rather than from loadParams.url, so the load uses
        // whatever value the JSON holds after the extension call.
        String url = H5Utils.getString(jsonObject, "url");
        String referer = jsonObject.getString("Referer"); //maybe null
        loadUrlInternal(url, referer, initParams.startParams);
    }

    @Override
    public void setViewParams(String key, String value) {
        scriptLoader.setParamsToWebPage(key, value);
    }

    /**
     * True only when the script loader exists and has both its biz and bridge scripts marked as
     * loaded.
     */
    @Override public boolean scriptbizLoadedAndBridgeLoaded() {
        return scriptLoader != null && scriptLoader.bizLoaded && scriptLoader.bridgeLoaded;
    }

    @Override public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding,
        String historyUrl) {
        h5WebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    /**
     * The call is gated on SDK version 11 or later. Exceptions from the web view are logged and
     * not rethrown, so page lifecycle handling continues.
     */
    @Override public void onPause() {
        if (h5WebView != null) {
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    h5WebView.onPause();
                } catch (Exception e) {
                    NXLogger.e(logTag, "webview on pause exception",e);
                }
            }
        }
    }

    /**
     * Mirrors onPause: the same version gate, and failures are logged rather than thrown.
     */
    @Override public void onResume() {
        if (h5WebView != null) {
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    h5WebView.onResume();
                } catch (Exception e) {
                    NXLogger.e(logTag, "webview on resume exception",e);
                }
            }
        }
    }

    @Override public void reload() {
        if (h5WebView != null) {
            h5WebView.reload();
        }
    }

    @Override public void runExit(ExitCallback exitCallback) {
        this.exitHandler.runExit(exitCallback);
    }

    /**
     * filterEvent comes from the base class; a true result drops the event before it reaches the
     * global dispatcher.
     */
    @Override public void sendEvent(String event, JSONObject param) {
        boolean isFilter = filterEvent(event, param);

        // 已被过滤的事件不再分发
        if (isFilter) {
            return;
        }

        Nebula.getDispatcher().sendEvent(event, param, h5Page);
    }


    /**
     * For the two hit types that the existing comment marks as image hits, with a non-empty extra,
     * it sends h5PageLongClick with imgUrl through the bridge. Those hits consume the long click
     * even if sending throws.
     */
    private void bindLongClickListener(final H5WebView webView){
        webView.getView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                NXLogger.d(logTag, "onLongClick");
                APHitTestResult result = webView.getHitTestResult();
                if (result != null && (result.getType() == 5 ||
                        result.getType() == 8)
                        && !TextUtils.isEmpty(result.getExtra())) {
                    try { // 图片类型
                        String imgUrl = result.getExtra();
                        H5Log.d(logTag, "imgUrl:" + imgUrl);
                        // Any URL not beginning with "http" is rejected, which still admits https.
                        // Returning false here leaves the long click unconsumed.
                        if(!imgUrl.startsWith("http")){
                            return false;
                        }
                        JSONObject params = new JSONObject();
                        params.put("imgUrl", imgUrl);
                        BridgeContext context = new BridgeContext.Builder()
                                .node(node).name("h5PageLongClick")
                                .params(params).nebulaXView(NXWebView.this)
                                .generateLegacyNativeId().build();
                        bridge.sendToNative(context);
                    } catch (Exception e) {
                        H5Log.e(logTag, "getExtras Exception", e);
                    }
                    return true;
                }
                return false;
            }
        });
    }


    @Override public void setBackBehavior(String backBehavior) {
        backBehaviorHandler.setBackBehavior(backBehavior);
    }

    public void setBackBehavior(int backBehavior) {
        backBehaviorHandler.setBackBehavior(backBehavior);
    }

    /**
     * Wraps the engine callback so web view scroll offsets are forwarded unchanged as left and
     * top.
     */
    @Override public void setScrollChangedCallback(final ScrollChangedCallback callback) {
        h5WebView.setOnScrollChangedCallback(new H5ScrollChangedCallback() {
            @Override public void onScroll(int left, int top) {
                callback.onScroll(left, top);
            }
        });
    }

    @Override public void setShouldResumeWebView(boolean shouldResumeWebView) {
        this.shouldResumeWebView = shouldResumeWebView;
    }

    /**
     * A value of -1 leaves the web view text size unchanged, but it is still recorded. For
     * example, -1 stores "-1" under h5_font_size whenever the session, scenario and data all
     * exist.
     */
    @Override
    public void setTextSize(int textSize) {
        if (textSize != -1) {
            h5WebView.setTextSize(textSize);
        }
        if(h5Page != null
                && h5Page.getSession() != null
                && h5Page.getSession().getScenario() != null
                && h5Page.getSession().getScenario().getData() != null){
            h5Page.getSession().getScenario().getData().set("h5_font_size", textSize + "");
        }
    }

    public int getBackBehavior() {
        return backBehaviorHandler.getBackBehavior();
    }

    public NXWebChromeClient getWebChromeClient() {
        return webChromeClient;
    }

    /**
     * Skips the ShouldLoadUrlPoint check, the load params and any Referer, and goes straight to
     * loadUrlInternal.
     */
    @Override public void forceLoad(String url) {
        loadUrlInternal(url, null, initParams.startParams);
    }

    @Override public void stopLoading() {
        if (h5WebView != null) {
            h5WebView.stopLoading();
        }
    }

    @Override public void showErrorView(View customErrorView) {
    }

    /**
     * A range of 1 draws the whole document from capturePicture into an ARGB_8888 bitmap of the
     * picture's size. A null picture returns null, while an exception falls through to the
     * viewport capture below.
     */
    @Override public Bitmap getCapture(int range) {
        if (h5WebView == null)
            return null;
        if (range == 1) {
            NXLogger.d(logTag, "getCapture CAPTURE_RANGE_DOCUMENT");
            try {
                Picture p = h5WebView.capturePicture();
                if (p == null) {
                    return null;
                }
                Bitmap bitmap = Bitmap.createBitmap(p.getWidth(), p.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                p.draw(canvas);
                return bitmap;
            } catch (Throwable e) {
                NXLogger.e(logTag, "getCapture CAPTURE_RANGE_DOCUMENT exception!", e);
            }
        }
        NXLogger.d(logTag, "getCapture CAPTURE_RANGE_VIEWPORT");

        try {
            View view = h5WebView.getView();
            view.setDrawingCacheEnabled(true);
            // The drawing cache is copied because it is only used while enabled, and it is
            // disabled right after.
            Bitmap bmp = view.getDrawingCache().copy(view.getDrawingCache().getConfig(), false);
            view.setDrawingCacheEnabled(false);
            return bmp;
        } catch (Throwable e) {
            NXLogger.e(logTag, "getCapture CAPTURE_RANGE_VIEWPORT exception!", e);
            return null;
        }
    }

    /**
     * Detaches from the view manager first, then releases the web view and both clients, and nulls
     * most fields. The view should not be used after this call.
     */
    @Override public void destroy() {
        NXLogger.d(logTag, "destroy nx view");
        if (this.viewManager != null) {
            this.viewManager.removeView(this);
            this.viewManager = null;
        }

        if (h5WebView != null) {
            h5WebView.onRelease();
            h5WebView = null;
        }
        webViewAdapter = null;

        bridge = null;
        exitHandler = null;
        backBehaviorHandler = null;
        if (webViewClient != null) {
            webViewClient.release();
            webViewClient = null;
        }
        if (webChromeClient != null) {
            webChromeClient.release();
            webChromeClient = null;
        }

        webViewParams = null;
        scriptLoader = null;
        h5Page = null;
    }

    /**
     * An empty URL is logged and ignored. A POST start sends openUrlPostParams as the body and
     * rewrites the start params to GET with empty post params, so only the first load is a POST
     * and later loads use GET.
     */
    private void loadUrlInternal(String url, String referer, Bundle startParams) {
        if (TextUtils.isEmpty(url)) {
            NXLogger.d(logTag, "internal load url null");
            return;
        }
        NXLogger.d(logTag, "internal load url,url=" + url);
        H5Trace.event("loadUrl", H5BugmeIdGenerator.getBugmeViewId(h5Page), "url", url);

        Nebula.getH5BugMeManager().setWebViewDebugging(url, h5WebView);
        H5MainLinkMonitor.triggerLoadUrlLink(h5Page);
        String openUrlMethod = H5Utils.getString(startParams, "openUrlMethod");
        if (TextUtils.equals(openUrlMethod, "POST")) {
            String postParams = H5Utils.getString(startParams, "openUrlPostParams");
            if (startParams != null) {
                startParams.putString("openUrlMethod", "GET");
                startParams.putString("openUrlPostParams", "");
            }
            NXLogger.d(logTag, "postUrl   url=" + url);
            h5WebView.postUrl(url, postParams.getBytes());
        } else {
            //如果指定了referrer，就把referrer作为url的访问引用
            if (!TextUtils.isEmpty(referer)){
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Referer", referer);
                NXLogger.d(logTag, "getUrl   url=" + url);
                h5WebView.loadUrl(url,headers);
            } else {
                NXLogger.d(logTag, "getUrl   url=" + url);
                h5WebView.loadUrl(url);
            }
        }
    }

    /**
     * Collects the fields passed to the ShouldLoadUrlPoint extensions: url, requestPreAuth
     * (default false), Referer if the key is present, and publicId (default empty).
     */
    private JSONObject buildLoadParams(String url) {
        JSONObject params = new JSONObject();
        params.put("url", url);
        params.put("requestPreAuth", H5Utils.getBoolean(initParams.startParams, "requestPreAuth", false));
        if (initParams.startParams.containsKey("Referer")) {
            params.put("Referer", H5Utils.getString(initParams.startParams, "Referer"));
        }
        params.put("publicId", H5Utils.getString(initParams.startParams, "publicId", ""));

        // An empty current URL means this is the first load, so appId, the pre-SSO values and
        // start_up_url=true are added only then.
        if (TextUtils.isEmpty(h5WebView.getUrl())) { //startUrl加入预登信息,只有在startUrl的时候才加入
            params.put("appId", H5Utils.getString(initParams.startParams, "appId"));
            String ps = H5Utils.getString(initParams.startParams, "preSSOLogin");
            String psb = H5Utils.getString(initParams.startParams, "preSSOLoginBindingPage");
            String psu = H5Utils.getString(initParams.startParams, "preSSOLoginUrl");
            params.put("ps", ps);
            params.put("psb", psb);
            params.put("psu", psu);
            params.put("start_up_url", true);
        }
        return params;
    }
}
