/*
 * Singleton that routes page URLs either through the router or into the hybrid H5 helper. With
 * type equal to loginType, a URL marked needLogin=1 sends a logged-out user to the login page, and
 * other URLs open as H5 pages. Any other type starts the URL through the root handler as given.
 * openUrlWithParams makes the same split while carrying a parameter map, and opens type 2 through
 * ToastUtils2.openPage.
 */
package app.navigation;

import android.content.Context;
import android.text.TextUtils;

import app.api.service.HybridPageService;
import app.chain.PageRequest;
import app.hybrid.HybridPageHelper;
import app.route.ToastUtils2;
import app.util.AppUtils2;

import java.util.HashMap;

public class NavigationHelper implements NavigationCallback {

    /**
     * Type value that selects the login-aware H5 path; it is 1 unless reassigned.
     */
    public int loginType = 1;

    public static class SingletonHolder {
        public static final NavigationHelper INSTANCE = new NavigationHelper();

    }

    private NavigationHelper() {
    }


    public void openUrlWithType(Context context, String uri, int type) {
        if (type == loginType) {
            if (needsLogin(uri)) {
                // The original URL is not passed to the login page.
                PageRequest request = new PageRequest(context, "cpshopping://login/loginpage");
                AppUtils2.getRootHandler().startUri(request);
            } else {
                // The HybridPageService lookup is cast to HybridPageHelper, so the service
                // registered under this key must be that class.
                HybridPageHelper hybridPageHelper = (HybridPageHelper) AppUtils2.getService(HybridPageService.class, "/compshopping/framework/service/hybrid");
                hybridPageHelper.openUrl(context, uri, null);
            }
        } else {
            PageRequest request = new PageRequest(context, uri);
            AppUtils2.getRootHandler().startUri(request);
        }
    }

    public void openUrl(final Context context, final String uri) {
        PageRequest request = new PageRequest(context, uri);
        // Unlike openUrlWithType, this starts the URL through AppUtils2.startUri instead of the
        // root handler and does no login check.
        AppUtils2.startUri(request);
    }

    public void openUrlWithParams(final Context context, final String url, HashMap<String, Object> params, int type) {
        // With null or empty params, the call falls back to openUrlWithType.
        if (params == null || params.size() == 0) {
            openUrlWithType(context, url, type);
        } else {

            if (type == loginType) {
                if (needsLogin(url)) {
                    ToastUtils2.openPage(context, "cpshopping://login/loginpage", params);
                } else {
                    HybridPageHelper hybridPageHelper = (HybridPageHelper) AppUtils2.getService(HybridPageService.class, "/compshopping/framework/service/hybrid");
                    hybridPageHelper.openUrl(context, url, params);
                }
            } else if (type == 2) {
                ToastUtils2.openPage(context, url, params);
            }

        }
    }


    /**
     * Example: a uri containing needLogin=1 gives true only while logged out. When logged in, or
     * for a null or empty uri, it gives false.
     */
    public final boolean needsLogin(String uri) {
        return !TextUtils.isEmpty(uri) && uri.contains("needLogin=1") && !ToastUtils2.isLoggedIn();
    }
}
