/*
 * Sends a URL to a page. In the default mode the URL opens in the hybrid page service, unless it
 * asks for login while no one is logged in, in which case the login page opens instead. In any
 * other mode the URL goes straight to the router. jumpWithParams does the same with extra
 * parameters and falls back to jump when there are none. The single instance is reached through
 * InstanceHolder.
 */
package com.selbelia.comp.module.framework.scheme;

import android.content.Context;
import android.text.TextUtils;

import com.sankuai.waimai.router.core.UriRequest;
import com.selbelia.comp.module.pay.PayService;

import app.api.service.HybridPageService;
import app.util.AppUtils2;

import java.util.HashMap;

public class SchemeJumpimp implements SchemeJump {

    /**
     * The intentType that selects the hybrid route; any other value bypasses the login check. It
     * is public and not final, so changing it changes what both jump methods treat as default.
     */
    public int defaultMode = 1;

    /**
     * 静态内部类单例模式
     */
    public static class InstanceHolder {
        /**
         * Created the first time InstanceHolder is touched, so the private constructor runs once
         * per class loader.
         */
        public static final SchemeJumpimp INSTANCE = new SchemeJumpimp();
    }

    /**
     * 构造函数
     */
    private SchemeJumpimp() {

    }

    /**
     * 跳转页面
     */
    public void jump(Context context, String url, int intentType) {
        if (intentType == defaultMode) {
            if (needsLogin(url)) {
                final UriRequest loginRequest = new UriRequest(context, "cpshopping://login/loginpage");
                AppUtils2.startUri(loginRequest);
            } else {
                HybridPageService mHybridLauncherService = AppUtils2.getService(HybridPageService.class, "/compshopping/framework/service/hybrid");
                mHybridLauncherService.openUrl(context, url, null);
            }
        } else {
            AppUtils2.startUri(new UriRequest(context, url));
        }
    }


    /**
     * 跳转页面
     */
    public void jumpWithParams(Context context, String url, HashMap<String, Object> params, int intentType) {
        // A null map and an empty map both count as no parameters and take the plain jump path.
        if (params == null || params.size() == 0) {
            jump(context, url, intentType);
        } else {
            if (intentType == defaultMode) {
                if (needsLogin(url)) {
                    PayService.startUri(context, "cpshopping://login/loginpage", params);
                } else {
                    HybridPageService mHybridLauncherService = AppUtils2.getService(HybridPageService.class, "/compshopping/framework/service/hybrid");
                    mHybridLauncherService.openUrl(context, url, params);
                }
            } else {
                // With parameters, router jumps go through PayService.startUri rather than
                // AppUtils2.
                PayService.startUri(context, url, params);
            }
        }
    }

    public final boolean needsLogin(String url) {
        // Login is needed only when the URL contains needLogin=1 and PayService reports no login.
        // A null or empty URL never needs login. Example: "page?needLogin=1" while logged out
        // gives true, and the same URL while logged in gives false.
        if (!TextUtils.isEmpty(url) && url.contains("needLogin=1") && !PayService.isLogin()) {
            return true;
        }
        return false;
    }

}
