/*
 * Writes the login token and refresh token as cookies for a page's host in the WebView
 * CookieManager, and clears cookies on logout. syncCookie is setCookie followed by flush, which
 * persists the cookies. clearCookies removes every cookie, not just these two.
 */
package com.module.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;

/**
 * H5页面登录态cookie：saas-token 与 refToken，写在页面地址的域名下
 */
public class CookieUtils {

    /**
     * 写入登录cookie
     */
    public static void setCookie(String url, String token, String refreshToken) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String host = Uri.parse(url).getHost();
        // When the url has no host, for example one without a scheme, the raw url is used as the
        // cookie target.
        String domain = TextUtils.isEmpty(host) ? url : host;
        // A null token is written as an empty value rather than skipped.
        cookieManager.setCookie(domain, "saas-token=" + (token == null ? "" : token) + "; path=/");
        cookieManager.setCookie(domain, "refToken=" + (refreshToken == null ? "" : refreshToken) + "; path=/");
    }

    /**
     * 刷新token后同步cookie
     */
    public static void syncCookie(String url, String token, String refreshToken) {
        setCookie(url, token, refreshToken);
        CookieManager.getInstance().flush();
    }

    /**
     * 退出登录时清除cookie
     */
    public static void clearCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }
}
