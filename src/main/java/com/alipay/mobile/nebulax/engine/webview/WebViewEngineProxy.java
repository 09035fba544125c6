/*
 * Serves as the engine proxy for web-view pages. It builds NXWebView views for H5Page nodes and
 * holds a worker proxy whose callback points back at this instance. Kernel setup and init are
 * coupled through setupLatch: setup either reports finish at once or runs a UCSetup
 * asynchronously, and a wrapper callback releases the latch whether setup finishes or fails. init
 * stores its parameters and reports true, either immediately when the latch is already released or
 * after waiting for it on a background task. destroy releases the worker proxy, drops any running
 * setup and releases the views.
 */
package com.alipay.mobile.nebulax.engine.webview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.nebula.provider.ServiceWorkerControllerProviderProxy;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.nebulacore.env.H5WebViewChoose;
import com.alipay.mobile.nebulax.common.utils.ExecutorUtils;
import com.alipay.mobile.nebulax.common.utils.NXLogger;
import com.alipay.mobile.nebulax.engine.common.BaseEngineProxy;
import com.alipay.mobile.nebulax.engine.webview.worker.callback.WebWorkerCallback;
import com.alipay.mobile.nebulax.engine.webview.worker.impl.WebWorkerProxy;
import com.alipay.mobile.nebulax.engine.worker.ServiceWorkerController;
import com.alipay.mobile.nebulax.engine.webview2.NXWebView;
import com.alipay.mobile.nebulax.engine.api.NXView;
import com.alipay.mobile.nebulax.engine.api.model.CreateParams;
import com.alipay.mobile.nebulax.engine.api.model.EngineInitCallback;
import com.alipay.mobile.nebulax.engine.api.model.EngineSetupCallback;
import com.alipay.mobile.nebulax.engine.api.model.InitParams;
import com.alipay.mobile.nebulax.engine.api.worker.WorkerProxy;
import com.alipay.mobile.nebulax.engine.legacy.uc.UCSetup;
import com.alipay.mobile.nebulax.kernel.node.Node;

import java.util.concurrent.CountDownLatch;

public class WebViewEngineProxy extends BaseEngineProxy {
    private static final String TAG = "NebulaXEngine.WebViewEngineProxy";

    /**
     * Stored by init. create hands it to each NXWebView and getStartParams reads startParams from
     * it, so init must run before either of them.
     */
    public InitParams initParams;
    public String appId;
    public WorkerProxy workerProxy;
    // Released once the kernel setup has finished or failed
    public CountDownLatch setupLatch = new CountDownLatch(1);
    /**
     * Holds the kernel setup only while it runs; it is cleared when setup reports a result and on
     * destroy.
     */
    public UCSetup ucSetup;

    /**
     * Each construction also registers the ServiceWorkerController singleton as the provider on
     * the shared ServiceWorkerControllerProviderProxy instance.
     */
    public WebViewEngineProxy(Context context, Node node, String appId) {
        super(context, node);
        this.appId = appId;
        workerProxy = new WebWorkerProxy();
        workerProxy.init(new WebWorkerCallback(this));
        ServiceWorkerControllerProviderProxy.getInstance().setNxProvider(ServiceWorkerController.getInstance());
        NXLogger.d(TAG, "webview engineProxy constructed,appId=" + appId);
    }

    /**
     * Rejects null, and any node that is not an H5Page, with IllegalArgumentException before any
     * view is built.
     */
    private void checkNode(Node node) {
        if (node == null) {
            NXLogger.d(TAG, "node is null");
            throw new IllegalArgumentException("node is null");
        }

        if (!(node instanceof H5Page)) {
            NXLogger.d(TAG, "node is not instanceof H5Page");
            throw new IllegalArgumentException("node is not instanceof H5Page");
        }
    }

    /**
     * The new proxy is initialised with a fresh WebWorkerCallback bound to this engine, so a null
     * argument fails on that init call.
     */
    public void setWorkerProxy(WorkerProxy workerProxy) {
        this.workerProxy = workerProxy;
        workerProxy.init(new WebWorkerCallback(this));
    }

    @Override
    public NXView create(Activity activity, Node node, CreateParams initParams) {
        NXLogger.d(TAG, "start create web nxView");
        checkNode(node);
        // Both are passed to the view: the engine-level InitParams field, and the per-view
        // CreateParams argument that shares its name.
        NXWebView nxView = new NXWebView(this, activity, node, this.initParams, initParams);
        addView(nxView);
        NXLogger.d(TAG, "finish create web nxView , webviewType=" + nxView.getH5WebView().getType());
        return nxView;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public void init(final InitParams initParams, final EngineInitCallback initCallback) {
        this.initParams = initParams;

        // A count of zero means setup already finished or failed, so the callback runs
        // synchronously on the caller's thread and reports true in either case.
        if (setupLatch.getCount() == 0) {
            initCallback.initResult(true);
        } else {
            // Otherwise the wait runs as an executor task labelled URGENT_DISPLAY, so the caller
            // is not blocked and initResult arrives on that task's thread.
            ExecutorUtils.execute("URGENT_DISPLAY", new Runnable() {
                @Override
                public void run() {
                    long start = SystemClock.elapsedRealtime();
                    try {
                        setupLatch.await();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    NXLogger.d(TAG, "await setupLock for " + (SystemClock.elapsedRealtime() - start));
                    initCallback.initResult(true);
                }
            });
        }
    }

    @Override
    public void setup(final Bundle startParams, final Bundle h5Params, final EngineSetupCallback engineSetupCallback) {

        // Both outcomes count the latch down, so pending init waiters are released even on
        // failure. A further countDown on a released latch does nothing, which keeps repeated
        // setups harmless. The caller's callback may be null.
        final EngineSetupCallback wrapperCallback = new EngineSetupCallback() {
            @Override
            public void onSetupFail(String reason) {
                setupLatch.countDown();
                if (engineSetupCallback != null) {
                    engineSetupCallback.onSetupFail(reason);
                }
            }

            @Override
            public void onSetupFinish() {
                setupLatch.countDown();
                if (engineSetupCallback != null) {
                    engineSetupCallback.onSetupFinish();
                }
            }

            @Override
            public void showLoading() {
                if (engineSetupCallback != null) {
                    engineSetupCallback.showLoading();
                }
            }
        };

        // The flag defaults to false when absent; when true, setup is reported finished without
        // starting any kernel setup.
        if (H5Utils.getBoolean(startParams, "firstInitAndroidWebview", false)) {
            NXLogger.d(TAG, "allow  first setup use system webview,callback");
            wrapperCallback.onSetupFinish();
            return;
        }

        // When H5WebViewChoose decides from startParams that no kernel init is needed, finish is
        // also reported at once.
        if (H5WebViewChoose.notNeedInitUc(startParams)) {
            NXLogger.d(TAG, "not need setup kernel,callback ");
            wrapperCallback.onSetupFinish();
            return;
        }

        NXLogger.d(TAG, "async setup kernel ");
        // Loading is shown only on this asynchronous path.
        wrapperCallback.showLoading();
        ucSetup = new UCSetup(context, startParams, new UCSetup.SetupCallback() {
            @Override
            public void onSetupResult(boolean success) {
                // The reference is dropped before the outcome is forwarded, so success and failure
                // both leave ucSetup null.
                ucSetup = null;
                if (success) {
                    wrapperCallback.onSetupFinish();
                } else {
                    wrapperCallback.onSetupFail("uc setup fail");
                }
            }
        });
        // ucSetup is assigned before start, so a result delivered during start still clears the
        // field.
        ucSetup.start();
    }

    @Override
    public Bundle getStartParams() {
        return initParams.startParams;
    }

    @Override
    public void destroy() {
        // Base teardown runs first; the worker proxy is then released and nulled, so a second
        // destroy skips it.
        super.destroy();
        NXLogger.d(TAG, "destory webview proxy ,appId=" + appId);
        if (workerProxy != null) {
            workerProxy.release();
            workerProxy = null;
        }
        ucSetup = null;
        releaseViews();
    }

    @Override
    public String getInstanceId() {
        // Null once destroy has released the worker proxy; getWorkerProxy also returns null then.
        return workerProxy == null ? null : workerProxy.getWorkerId();
    }

    @Override
    public WorkerProxy getWorkerProxy() {
        return workerProxy;
    }
}
