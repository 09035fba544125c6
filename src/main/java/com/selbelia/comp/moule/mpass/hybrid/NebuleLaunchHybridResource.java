/*
 * Gives native code one entry point into the Nebula H5 container: open a URL, build an H5 view
 * asynchronously, push data to the top page or a given page, and find the activity of the top
 * page. The three page methods look up H5Service through the micro-application context on each
 * call. The holder's single instance is created on first access.
 */
package com.selbelia.comp.moule.mpass.hybrid;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5PageReadyListener;
import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.nebulacore.core.H5PageImpl;
import com.mpaas.nebula.adapter.api.MPNebula;

/**
 *@desc  跳转到混合H5资源的类
 */
public class NebuleLaunchHybridResource {

    private NebuleLaunchHybridResource() {

    }

    public static class Holder {
        public static final NebuleLaunchHybridResource INSTANCE = new NebuleLaunchHybridResource();
    }

    public void startUrl(String url, Bundle bundle) {
        // URLs containing super-front always open with showProgress set to true; a null url skips
        // this branch.
        if (url != null && url.contains("super-front")) {
            if (bundle == null) {
                Bundle b = new Bundle();
                b.putBoolean("showProgress", true);
                MPNebula.startUrl(url, b);
            } else {
                // The caller's bundle is modified in place, so the showProgress flag stays in it
                // after the call.
                bundle.putBoolean("showProgress", true);
                MPNebula.startUrl(url, bundle);
            }
        } else {
            if (bundle == null) {
                MPNebula.startUrl(url);
            } else {
                MPNebula.startUrl(url, bundle);
            }
        }
    }

    public void loadH5ViewAsync(Activity activity, Bundle bundle, H5PageReadyListener listener) {
        // The view is delivered to listener when ready rather than returned.
        MPNebula.getH5ViewAsync(activity, bundle, listener);
    }

    /**
     * 传递参数到当前顶部页面
     *
     * @param event eventId
     * @param data  data
     */
    public void sendToTopPage(String event, JSONObject data) {
        H5Service h5Service = (H5Service) LauncherApplicationAgent.getInstance().
                getMicroApplicationContext().findServiceByInterface(
                        H5Service.class.getName());
        H5Page h5page = h5Service.getTopH5Page();
        // If there is no top page, the data is silently dropped.
        if (h5page != null) {
            h5page.getBridge().sendDataWarpToWeb(event, data, null);
        }

    }

    /**
     * 传递参数到指定的page
     *
     * @param eventId eventId
     * @param data    data
     */
    public void sendToPageById(String eventId, JSONObject data, int pageId) {
        H5Service h5Service = (H5Service) LauncherApplicationAgent.getInstance().
                getMicroApplicationContext().findServiceByInterface(
                        H5Service.class.getName());
        // pageId is matched against a page's view id; when none matches, nothing is sent.
        H5Page h5page = h5Service.getH5PageByViewId(pageId);
        if (h5page != null) {
            h5page.getBridge().sendDataWarpToWeb(eventId, data, null);
        }
    }

    /**
     * 获取当前top Activity
     * @return top Activity
     */
    public Activity getTopActivity() {
        Activity activity = null;
        H5Service h5Service = (H5Service) LauncherApplicationAgent.getInstance().
                getMicroApplicationContext().findServiceByInterface(
                        H5Service.class.getName());
        H5Page h5page = h5Service.getTopH5Page();
        // Returns null when there is no top page or it is not an H5PageImpl, since only that type
        // exposes its activity.
        if (h5page instanceof H5PageImpl) {
            activity = ((H5PageImpl) h5page).getActivity();
        }
        return activity;
    }
}
