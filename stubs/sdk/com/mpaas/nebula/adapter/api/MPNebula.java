// Stand-in for mPaaS com.mpaas.nebula.adapter.api.MPNebula: the app's entry to the Nebula H5
// container (com.alipay.mobile.h5container.service.H5Service). There is no mPaaS server, so the
// offline apps are the preset ones and an update check finds no update.
package com.mpaas.nebula.adapter.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.mobile.h5container.api.H5Bundle;
import com.alipay.mobile.h5container.api.H5PageReadyListener;
import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.nebula.provider.H5UaProvider;
import com.alipay.mobile.nebula.provider.H5ViewProvider;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.nebulacore.core.H5PageImpl;
import com.alipay.mobile.nebulacore.ui.H5Activity;

public class MPNebula {
    public static void registerH5Plugin(String className, String bundleName, String scope, String[] actions) {
        H5Service.getInstance().registerPlugin(className, scope, actions);
    }

    public static void setUa(H5UaProvider provider) {
        H5Utils.setProvider(H5UaProvider.class.getName(), provider);
    }

    public static void setCustomViewProvider(H5ViewProvider provider) {
        H5Utils.setProvider(H5ViewProvider.class.getName(), provider);
    }

    public static void loadOfflineNebula(String jsonName, MPNebulaOfflineInfo... infos) {
        for (MPNebulaOfflineInfo info : infos) {
            H5Log.d("MPNebula", "preset " + info.appId + " " + info.version + " from " + info.offlineFileName + " (" + jsonName + ")");
        }
    }

    public static void updateAllApp(MpaasNebulaUpdateCallback callback) {
        if (callback != null) {
            callback.onResult(false, true);
        }
    }

    /** Opens the url as an H5Activity screen; params are the page's start parameters. */
    public static void startUrl(String url, Bundle params) {
        Context context = H5Utils.getContext();
        H5PageImpl top = (H5PageImpl) H5Service.getInstance().getTopH5Page();
        if (context == null && top != null) {
            context = top.getActivity();
        }
        Intent intent = new Intent(context, H5Activity.class);
        if (params != null) {
            intent.putExtras(params);
        }
        intent.putExtra("url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Makes a page to embed in the activity's layout; the listener gets it on the main thread. */
    public static void getH5ViewAsync(Activity activity, Bundle params, H5PageReadyListener listener) {
        H5Bundle h5Bundle = new H5Bundle();
        h5Bundle.setParams(params);
        H5Service.getInstance().createPageAsync(activity, h5Bundle, listener);
    }

    public static void startUrl(String url) {
        startUrl(url, null);
    }
}
