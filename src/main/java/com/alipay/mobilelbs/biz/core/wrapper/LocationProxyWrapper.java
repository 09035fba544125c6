/*
 * Picks the HTTP client handler according to whether the loaded AMap library has the IHttpClient
 * type.
 */
package com.alipay.mobilelbs.biz.core.wrapper;

/**
 * 对各版本高德的兼容
 *
 */
public class LocationProxyWrapper {

    public static IHttpClientHandler create() {
        boolean isCanHttpProxy = isCanHttpProxy();
        if (isCanHttpProxy) {
            return new CanHttpProxy();
        } else {
            return new NoHttpProxy();
        }
    }

    public static boolean isCanHttpProxy() {
        try {
            // Any loading failure, including linkage errors, is caught and read as no support, so
            // NoHttpProxy is chosen.
            if (Class.forName("com.amap.api.location.IHttpClient") != null) {
                return true;
            }
        } catch (Throwable e) {
            // nothing
        }
        return false;
    }
}
