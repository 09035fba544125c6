// Stand-in for mPaaS Nebula com.alipay.mobile.h5container.service.H5Service: the H5 container.
// It keeps the registered bridge plugins and the open pages, creates pages (embedded in a host's
// layout, or as an H5Activity screen), and records every bridge answer and every event sent to a
// page in bridgeLog. sendAction is the hook a test or runner uses to call a bridge action from the
// top page, as the page's JavaScript would.
package com.alipay.mobile.h5container.service;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5Bundle;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5PageReadyListener;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebulacore.core.H5PageImpl;
import com.alipay.mobile.quinox.ActivityLifecycleCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class H5Service {
    private static final H5Service INSTANCE = new H5Service();

    /** Bridge answers ("result <action> <json>") and events sent to pages ("event <name> <json>"), oldest first. */
    public final List<String> bridgeLog = Collections.synchronizedList(new ArrayList<String>());

    private final List<PluginInfo> plugins = new ArrayList<>();
    private final Map<String, H5SimplePlugin> servicePlugins = new HashMap<>();
    private final List<H5PageImpl> pages = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean tracking;
    private Activity resumedActivity;

    public static H5Service getInstance() {
        return INSTANCE;
    }

    public synchronized void registerPlugin(String className, String scope, String[] actions) {
        plugins.add(new PluginInfo(className, scope, actions));
    }

    /** Gives the page the registered plugins in registration order; "service" plugins are shared, others are made per page. */
    public synchronized void attachPlugins(H5PageImpl page) {
        for (PluginInfo info : plugins) {
            try {
                boolean shared = "service".equals(info.scope);
                H5SimplePlugin plugin = shared ? servicePlugins.get(info.className) : null;
                if (plugin == null) {
                    plugin = (H5SimplePlugin) Class.forName(info.className).newInstance();
                    if (shared) {
                        servicePlugins.put(info.className, plugin);
                    }
                }
                page.addPlugin(plugin, info.actions, shared);
            } catch (Exception e) {
                Log.e("H5Service", "plugin " + info.className + " not created", e);
            }
        }
    }

    public H5Page createPage(Activity activity, H5Bundle bundle) {
        trackActivities(activity);
        H5PageImpl page = new H5PageImpl(activity, bundle == null ? null : bundle.getParams());
        synchronized (this) {
            pages.add(page);
        }
        return page;
    }

    private synchronized void trackActivities(Activity activity) {
        if (tracking || activity == null) {
            return;
        }
        tracking = true;
        resumedActivity = activity;
        activity.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleCallback() {
            @Override
            public void onActivityResumed(Activity resumed) {
                synchronized (H5Service.this) {
                    resumedActivity = resumed;
                }
            }
        });
    }

    public void createPageAsync(final Activity activity, final H5Bundle bundle, final H5PageReadyListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                H5Page page = createPage(activity, bundle);
                if (listener != null) {
                    listener.getH5Page(page);
                }
            }
        });
    }

    public synchronized void removePage(H5PageImpl page) {
        pages.remove(page);
        page.release();
    }

    /** The newest open page of the resumed activity that is on screen, else the newest shown, else the newest open page. */
    public synchronized H5Page getTopH5Page() {
        H5PageImpl shown = null;
        H5PageImpl open = null;
        for (int i = pages.size() - 1; i >= 0; i--) {
            H5PageImpl page = pages.get(i);
            Activity activity = page.getActivity();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                continue;
            }
            boolean isShown = page.getContentView().isShown();
            if (isShown && activity == resumedActivity) {
                return page;
            }
            if (isShown && shown == null) {
                shown = page;
            }
            if (open == null) {
                open = page;
            }
        }
        return shown != null ? shown : open;
    }

    public synchronized H5Page getH5PageByViewId(int viewId) {
        for (H5PageImpl page : pages) {
            if (page.getWebViewId() == viewId) {
                return page;
            }
        }
        return null;
    }

    /** Calls a bridge action from the top page; false when no page is open or no plugin took it. */
    public boolean sendAction(String action, JSONObject params) {
        H5Page page = getTopH5Page();
        return page != null && ((H5PageImpl) page).sendAction(action, params);
    }

    public void log(String entry) {
        bridgeLog.add(entry);
        Log.i("H5Service", entry);
    }

    private static final class PluginInfo {
        final String className;
        final String scope;
        final String[] actions;

        PluginInfo(String className, String scope, String[] actions) {
            this.className = className;
            this.scope = scope;
            this.actions = actions;
        }
    }
}
