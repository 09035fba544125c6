/*
 * Hosts a cube-rendered page inside the NebulaX engine as an H5Page-backed view. The constructor
 * wires a CubeBridgeAdapter and a CubeNXBridge to each other, builds the back and exit handlers on
 * that bridge, and wraps a page created by the CKApp in a FrameLayout that getView returns. load
 * then supplies the content in one of two ways. A CKSingleView gets script fetched for the task id
 * in its tag on a background executor, with failures reported through PageLoadErrorPoint on the
 * main thread; any other CKView is bound to the url fragment. Lifecycle, scroll and capture calls
 * go to the CKView while it is non-null, and showErrorView puts an error view in its place.
 */
package com.alipay.mobile.nebulax.engine.cube.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.nebulacore.Nebula;
import com.alipay.mobile.nebulax.common.NXProxy;
import com.alipay.mobile.nebulax.common.utils.ExecutorUtils;
import com.alipay.mobile.nebulax.common.utils.NXLogger;
import com.alipay.mobile.nebulax.engine.api.adapter.NXH5PageAdapter;
import com.alipay.mobile.nebulax.engine.api.bridge.NXBridge;
import com.alipay.mobile.nebulax.engine.api.bridge.model.InternalProcessor;
import com.alipay.mobile.nebulax.engine.api.extensions.cube.CubeSPALoadFinishPoint;
import com.alipay.mobile.nebulax.engine.api.extensions.cube.CubeSPALoadResult;
import com.alipay.mobile.nebulax.engine.api.extensions.cube.CubeSpaParseErrorPoint;
import com.alipay.mobile.nebulax.engine.api.extensions.page.PageLoadErrorPoint;
import com.alipay.mobile.nebulax.engine.api.model.ExitCallback;
import com.alipay.mobile.nebulax.engine.api.model.GoBackCallback;
import com.alipay.mobile.nebulax.engine.api.model.InitParams;
import com.alipay.mobile.nebulax.engine.api.model.LoadParams;
import com.alipay.mobile.nebulax.engine.api.model.ScrollChangedCallback;
import com.alipay.mobile.nebulax.engine.api.worker.WorkerProxy;
import com.alipay.mobile.nebulax.engine.cube.CubeEngine;
import com.alipay.mobile.nebulax.engine.cube.bridge.CubeNXBridge;
import com.alipay.mobile.nebulax.engine.cube.adapter.CubeBridgeAdapter;
import com.alipay.mobile.nebulax.engine.cube.adapter.CubeDefaultHandler;
import com.alipay.mobile.nebulax.engine.common.base.EngineState;
import com.alipay.mobile.nebulax.engine.common.base.NXEngineView;
import com.alipay.mobile.nebulax.kernel.extension.ExtensionPoint;
import com.alipay.mobile.nebulax.kernel.node.Node;
import com.alipay.mobile.nebulax.kernel.track.EventTracker;
import com.alipay.mobile.nebulax.kernel.track.TrackId;
import com.antfin.cube.cubecore.api.CKApp;
import com.antfin.cube.cubecore.api.CKSingleView;
import com.antfin.cube.cubecore.api.CKTools;
import com.antfin.cube.cubecore.api.CKView;

public class NXCubeView extends NXEngineView implements NXH5PageAdapter, InternalProcessor {

    public static String          LOG_TAG = "NebulaXEngine.NXCubeView";

    /**
     * Cube page path taken from the url fragment in load; it stays null until load runs.
     */
    public String                 url;

    public CubeBackHandler        backHandler;

    /**
     * runExit delegates here, and this handler's onExit does nothing with the callback.
     */
    public NoopCubeEngine         exitHandler;

    public CubeBridgeAdapter      webViewAdapter;

    /**
     * Error view currently attached to container, kept so the next showErrorView can detach it.
     */
    public View                          errorView;

    public NXBridge               nxBridge;

    /**
     * Cleared by destroy, which is why the lifecycle, scroll and capture methods check it for
     * null.
     */
    public CKView                 cubeView;

    public ViewGroup              container;

    public H5Page                 h5Page;

    /**
     * Kept so load can attach the scroll listener when the callback was set before the page was
     * loaded.
     */
    public ScrollChangedCallback  scrollChangedCallback;

    public NXCubeView(CubeEngine engine, Activity activity, Node node, CKApp cubeApp,
                      InitParams initParams, int width, int height) {
        super(engine, activity, node, initParams);
        // The node must be an H5Page because the adapter, the bridge and the page-data calls all
        // use it as one.
        if (!(node instanceof H5Page)) {
            throw new IllegalArgumentException("node shoud must H5Page");
        }

        this.h5Page = (H5Page) node;

        // Adapter and bridge refer to each other, so the adapter is built first, passed to the
        // bridge, and then given the bridge through setBridge.
        webViewAdapter = new CubeBridgeAdapter(this, h5Page);
        nxBridge = new CubeNXBridge(node, this, cubeApp, h5Page, webViewAdapter);
        webViewAdapter.setBridge(nxBridge);
        webViewAdapter.setActivity(activity);
        backHandler = new CubeBackHandler(nxBridge, this);
        exitHandler = new NoopCubeEngine(nxBridge);

        // Container returned by getView; it holds the cube page and, after showErrorView, the
        // error view as well.
        container = new FrameLayout(activity.getBaseContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        NXLogger.d(LOG_TAG, "NXCubeView createPage width: " + width + ", height: " + height);
        // The url field has not been assigned yet here; the page content is supplied later by
        // load, through bind or loadCubeJs.
        cubeView = cubeApp.createPage(activity, url, width, height, null);
        cubeView.onCreate();
        container.addView(cubeView, params);
        NXLogger.d(LOG_TAG, "nx cube view constructed ");
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void destroy() {
        NXLogger.d(LOG_TAG, "destroy nx view ");
        // Unregisters from the inherited registry; nulling the field makes a second destroy skip
        // this step.
        if (viewRegistry != null) {
            viewRegistry.unregister(this);
            viewRegistry = null;
        }
        // Unlike internalDestroy, this also drops the reference, so later scroll, capture and
        // lifecycle calls fall back to their null defaults.
        if (cubeView != null) {
            cubeView.onDestroy();
            cubeView = null;
        }
        this.h5Page = null;
    }

    @Override
    public void forceLoad(String s) {
        NXLogger.d(LOG_TAG, "cube not support force load! ");
    }

    @Override
    public Bitmap getCapture(int captureRange) {
        if (this.cubeView == null) {
            return null;
        }
        if (this.cubeView.getVisibility() == View.VISIBLE) {
            // 1 requests the whole document, anything else the visible viewport
            if (captureRange == 1) {
                NXLogger.d(LOG_TAG, "getCapture CAPTURE_RANGE_DOCUMENT");
                try {
                    return CKTools.capture(this.cubeView, "capture_type_document", null).getBitmap();
                } catch (Throwable e) {
                    NXLogger.e(LOG_TAG, "getCapture CAPTURE_RANGE_DOCUMENT exception!", e);
                }
            }

            // Reached for any range other than 1, and also when the document capture above threw.
            NXLogger.d(LOG_TAG, "getCapture CAPTURE_RANGE_VIEWPORT");
            try {
                return CKTools.capture(this.cubeView, "capture_type_viewport", null).getBitmap();
            } catch (Throwable e) {
                NXLogger.e(LOG_TAG, "getCapture CAPTURE_RANGE_VIEWPORT exception!", e);
            }
            return null;

        } else {
            // When the page is hidden, for example after showErrorView set it to GONE, the
            // container's drawing cache is captured instead.
            container.setDrawingCacheEnabled(true);
            Bitmap cache = container.getDrawingCache();
            // The bitmap is copied because disabling the drawing cache on the next line releases
            // the cached one.
            Bitmap bitmap = cache != null ? cache.copy(cache.getConfig(), false) : null;
            container.setDrawingCacheEnabled(false);
            return bitmap;
        }
    }

    @Override
    public Object getH5WebViewAdapter() {
        return webViewAdapter;
    }

    @Override
    public InternalProcessor getInternalProcessor() {
        return this;
    }

    @Override
    public Object getLegacyH5WebView() {
        return null;
    }

    @Override
    public NXBridge getNebulaXBridge() {
        return nxBridge;
    }

    @Override
    public int getPageId() {
        return h5Page.getPageId();
    }

    @Override
    public int getScrollY() {
        // Returns 0 once destroy has cleared the page.
        return this.cubeView != null ? this.cubeView.getScrollDistance() : 0;
    }

    @Override
    public View getView() {
        return container;
    }

    @Override
    public String getViewId() {
        return this.cubeView != null ? this.cubeView.getPageInstanceId() : null;
    }

    @Override
    public void goBack(GoBackCallback cb) {
        backHandler.goBack(cb);
    }

    @Override
    public void init() {
        webViewAdapter.setHandler(new CubeDefaultHandler());
    }

    @Override
    public void insertJS(String s) {

    }

    @Override
    public void internalDestroy() {
        NXLogger.d(LOG_TAG, "internalDestroy nx view ");
        // Releases the cube page but keeps both the reference and the registry entry, unlike
        // destroy.
        if (cubeView != null) {
            cubeView.onDestroy();
        }
    }

    @Override
    public boolean isH5View() {
        return false;
    }

    @Override
    public boolean isShouldResumeWebView() {
        return false;
    }

    @Override
    public void load(LoadParams loadParams) {
        NXLogger.d(LOG_TAG, "nx cube view load url=" + loadParams.url);
        String url = loadParams.url;
        try {
            // the cube page path is carried in the url fragment
            Uri uri = Uri.parse(url);
            url = uri.getFragment();
        } catch (Exception e) {
            NXLogger.e("url prase Exception", e);
        }
        this.url = url;
        Bundle bundle = new Bundle();
        // A CKSingleView carries a task id in its tag and is loaded asynchronously by loadCubeJs;
        // any other CKView is bound to the fragment path and loaded here.
        if (cubeView instanceof CKSingleView) {
            loadCubeJs((String) cubeView.getTag());
            if (h5Page.getPageData() != null) {
                // Page start is reported with the url from the start parameters rather than with
                // the fragment.
                String url2 = H5Utils.getString(initParams.startParams, "url");
                h5Page.getPageData().onPageStarted(url2);
            }
        } else {
            if (h5Page.getPageData() != null) {
                h5Page.getPageData().onPageStarted(url);
            }
            // The bundle passed to bind is always empty.
            cubeView.bind(url, bundle);
            cubeView.load();
        }

        // Installs the listener again on each load when a callback is already stored; only the
        // first two scroll values are forwarded.
        if (scrollChangedCallback != null) {
            cubeView.setScrollListener(new CKView.CKScrollListener() {
                @Override
                public void onScroll(int i, int i1, int i2, int i3) {
                    scrollChangedCallback.onScroll(i, i1);
                }
            });
        }

        NXLogger.d(LOG_TAG, "ckview create result=" + cubeView);
        // Marks the back handler as loading once the load has been dispatched; for a CKSingleView
        // the script may still be fetching at this point.
        backHandler.updateState(EngineState.LOADING);
    }

    /**
     * Fetches the single-page cube script for the given task off the main thread
     * and loads it, reporting a page load error when it cannot be obtained.
     */
    private void loadCubeJs(String taskId) {
        // An empty or null tag leaves nothing to fetch: the attempt is still tracked, and the
        // error page is shown on the main thread with the internal-error message.
        if (TextUtils.isEmpty(taskId)) {
            NXLogger.w("CubeSpa, taskId is null");
            Node node = this.node;
            NXProxy.get(EventTracker.class).stub(node, TrackId.ck_spa_load_appjs);
            ExecutorUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    Node node = NXCubeView.this.node;
                    ((PageLoadErrorPoint) ExtensionPoint.as(PageLoadErrorPoint.class).node(node)
                            .create()).onPageLoadError(NXCubeView.this.url, -1, "系统内部错误", "请退出重试");
                }
            });
            return;
        }
        // Fetching and loading run on the URGENT_DISPLAY executor, and everything inside is
        // wrapped so that an exception is only logged and no error page appears.
        ExecutorUtils.execute("URGENT_DISPLAY", new Runnable() {
            @Override
            public void run() {
                try {
                    // Skipped when destroy has already cleared the page before the task ran.
                    if (cubeView != null) {
                        Node trackNode = node;
                        NXProxy.get(EventTracker.class).stub(trackNode, TrackId.ck_spa_load_appjs);

                        Node loadNode = node;
                        CubeSPALoadFinishPoint requestExtension = ExtensionPoint
                                .as(CubeSPALoadFinishPoint.class).node(loadNode).create();
                        CubeSPALoadResult cubeJs = requestExtension.getCubeJs(taskId);

                        String errString = null;
                        // Only a non-null SUCCESS result is loaded; a failure inside that load is
                        // logged and no error page is shown.
                        if ((cubeJs != null)
                                && (cubeJs.resultType == CubeSPALoadResult.CubeSPALoadResultType.SUCCESS)) {
                            try {
                                ((CKSingleView) cubeView).load(cubeJs.body);
                            } catch (Exception e) {
                                NXLogger.e(LOG_TAG, "ck load view Exception", e);
                            }
                        } else {
                            // A null result or UNKONW_ERROR gives the internal-error message.
                            // DOWNLAOD_ERROR gives the network message, and PARSE_ERROR gives the
                            // parse message after notifying CubeSpaParseErrorPoint. Any other
                            // failing type leaves errString null.
                            if (cubeJs != null
                                    && cubeJs.resultType != CubeSPALoadResult.CubeSPALoadResultType.UNKONW_ERROR) {
                                if (cubeJs.resultType == CubeSPALoadResult.CubeSPALoadResultType.DOWNLAOD_ERROR) {
                                    NXProxy.get(EventTracker.class).error(NXCubeView.this.node,
                                            TrackId.CubeSPADownloadFailed, cubeJs.body);
                                    errString = "网络错误";
                                } else if (cubeJs.resultType == CubeSPALoadResult.CubeSPALoadResultType.PARSE_ERROR) {
                                    NXProxy.get(EventTracker.class).error(NXCubeView.this.node,
                                            TrackId.CubeSPAParseFailed, cubeJs.body);
                                    Node parseErrorNode = node;
                                    CubeSpaParseErrorPoint errorExtension = ExtensionPoint
                                            .as(CubeSpaParseErrorPoint.class).node(parseErrorNode).create();
                                    errorExtension.onParseError();
                                    errString = "页面解析错误";
                                }
                            } else {
                                errString = "系统内部错误";
                            }
                            // The error page is raised on the main thread with the chosen message,
                            // which is null for an unmapped result type.
                            final String finalMessage = errString;
                            ExecutorUtils.runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    Node errorNode = node;
                                    ((PageLoadErrorPoint) ExtensionPoint.as(PageLoadErrorPoint.class)
                                            .node(errorNode).create()).onPageLoadError(url,
                                            -1, finalMessage, "请退出重试");
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    NXLogger.e(LOG_TAG, "ck load view Exception", e);
                }
            }
        });
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType,
                                    String encoding, String historyUrl) {
    }

    @Override
    public void onPause() {
        if (cubeView != null) {
            cubeView.onPause();
        }
    }

    @Override
    public void onResume() {
        if (cubeView != null) {
            cubeView.onResume();
        }
    }

    @Override
    public void reload() {
        NXLogger.d(LOG_TAG, "cube not support reload");
    }

    @Override
    public void runExit(ExitCallback cb) {
        // Delegates to the exit method that NoopCubeEngine inherits from NXEngineStub.
        exitHandler.exit(cb);
    }

    @Override
    public boolean scriptbizLoadedAndBridgeLoaded() {
        return false;
    }

    @Override
    public void sendEvent(String event, JSONObject param) {
        // interceptEvent comes from NXEngineView; when it returns true, the event is not
        // dispatched to Nebula.
        if (interceptEvent(event, param)) {
            return;
        }

        Nebula.getDispatcher().sendEvent(event, param, h5Page);
    }

    @Override
    public void setBackBehavior(String jsCode) {
    }

    @Override
    public void setScrollChangedCallback(final ScrollChangedCallback scrollChangedCallback) {
        // Stored so that a later load can install the listener again; it is also installed now if
        // the page exists, so callers may set it before or after load.
        this.scrollChangedCallback = scrollChangedCallback;

        if (cubeView != null) {
            cubeView.setScrollListener(new CKView.CKScrollListener() {
                @Override
                public void onScroll(int i, int i1, int i2, int i3) {
                    scrollChangedCallback.onScroll(i, i1);
                }
            });
        }
    }

    @Override
    public void setShouldResumeWebView(boolean b) {
    }

    @Override
    public void setTextSize(int i) {

    }

    @Override
    public void setViewParams(String s, String s1) {

    }

    @Override
    public void setWorkerProxy(WorkerProxy workerProxy) {
    }

    @Override
    public void showErrorView(View view) {
        // Detaches the previous error view, if attached, so repeated calls leave only one error
        // view in the container.
        if (this.errorView != null && this.errorView.getParent() != null) {
            ((ViewGroup) this.errorView.getParent()).removeView(this.errorView);
        }

        this.errorView = view;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(this.errorView, layoutParams);
        errorView.setVisibility(View.VISIBLE);
        if (cubeView != null) {
            // Hiding the page also makes getCapture take the drawing-cache path.
            cubeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void stopLoading() {
        NXLogger.d(LOG_TAG, "cube  stopLoading  do nothing ");
    }


}
