// Stand-in for mPaaS Nebula com.alipay.mobile.nebulacore.core.H5PageImpl: one page of the H5
// container. There is no web engine: the page shows its URL inside the web content frame of the
// registered H5ViewProvider, and takes bridge calls through sendAction, which hands them to the
// plugins that name the action (interceptEvent first, then handleEvent) as a page's JS call would.
package com.alipay.mobile.nebulacore.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5Bridge;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5CallBack;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.nebula.activity.OnH5ActivityResult;
import com.alipay.mobile.nebula.provider.H5ViewProvider;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.nebula.view.H5WebContentView;

import java.util.ArrayList;
import java.util.List;

public class H5PageImpl implements H5Page {
    private static int nextViewId = 1;

    private final Activity activity;
    private final Bundle params;
    private final int viewId;
    private final TextView urlView;
    private final View contentView;
    private final H5WebContentView webContentView;
    private final List<H5SimplePlugin> plugins = new ArrayList<>();
    private final List<H5EventFilter> filters = new ArrayList<>();
    private final List<H5SimplePlugin> pagePlugins = new ArrayList<>();
    private String url;

    private final H5Bridge bridge = new H5Bridge() {
        @Override
        public void sendDataWarpToWeb(String action, JSONObject data, H5CallBack callBack) {
            // The callBack argument is never called here, because no page script runs to answer;
            // in the real bridge it receives the page's reply to the event.
            H5Service.getInstance().log("event " + action + " " + (data == null ? "{}" : data.toJSONString()));
        }
    };

    public H5PageImpl(Activity activity, Bundle params) {
        this.activity = activity;
        this.params = params == null ? new Bundle() : params;
        synchronized (H5PageImpl.class) {
            this.viewId = nextViewId++;
        }
        String startUrl = this.params.getString("url");
        String appId = this.params.getString("appId");
        if (TextUtils.isEmpty(startUrl) && !TextUtils.isEmpty(appId)) {
            // an offline app is served under its virtual domain
            startUrl = "https://" + appId + ".h5app.comp.com/";
        }
        urlView = new TextView(activity);
        H5ViewProvider viewProvider = H5Utils.getProvider(H5ViewProvider.class.getName());
        webContentView = viewProvider == null ? null : viewProvider.createWebContentView(activity);
        if (webContentView != null && webContentView.getPullContainer() != null) {
            webContentView.getPullContainer().addView(urlView);
            contentView = webContentView.getContentView();
        } else {
            contentView = urlView;
        }
        H5Service.getInstance().attachPlugins(this);
        loadUrl(startUrl);
    }

    public void addPlugin(H5SimplePlugin plugin, String[] actions, boolean shared) {
        H5EventFilter filter = new H5EventFilter();
        if (actions != null) {
            for (String action : actions) {
                filter.addAction(action);
            }
        }
        plugin.onPrepare(filter);
        plugin.onInitialize(this);
        plugins.add(plugin);
        filters.add(filter);
        if (!shared) {
            pagePlugins.add(plugin);
        }
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public int getWebViewId() {
        return viewId;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void loadUrl(String url) {
        // Unlike the real page, which loads the URL in its web view with progress following the
        // load, this one only stores and shows the URL text and sets the loading bar straight to
        // 100.
        this.url = url;
        urlView.setText(url);
        if (webContentView != null && webContentView.getProgress() != null) {
            webContentView.getProgress().updateProgress(100);
        }
    }

    @Override
    public Bundle getParams() {
        return params;
    }

    @Override
    public H5Bridge getBridge() {
        return bridge;
    }

    /** Hands a bridge call to the plugins that name the action; false when none took it. */
    public boolean sendAction(String action, JSONObject param) {
        H5Event event = new H5Event(action, param, this);
        H5BridgeContext context = new H5BridgeContext(event, this);
        for (int i = 0; i < plugins.size(); i++) {
            if (filters.get(i).hasAction(action) && plugins.get(i).interceptEvent(event, context)) {
                return true;
            }
        }
        for (int i = 0; i < plugins.size(); i++) {
            if (filters.get(i).hasAction(action) && plugins.get(i).handleEvent(event, context)) {
                return true;
            }
        }
        context.sendError(1, "no plugin takes " + action);
        return false;
    }

    public void onBridgeResult(String action, JSONObject result) {
        H5Service.getInstance().log("result " + action + " " + result.toJSONString());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (H5SimplePlugin plugin : plugins) {
            if (plugin instanceof OnH5ActivityResult) {
                ((OnH5ActivityResult) plugin).onGetResult(requestCode, resultCode, data);
            }
        }
    }

    public void release() {
        for (H5SimplePlugin plugin : pagePlugins) {
            plugin.onRelease();
        }
    }
}
