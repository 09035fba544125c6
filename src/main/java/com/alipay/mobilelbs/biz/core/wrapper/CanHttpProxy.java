/*
 * Installs or clears the HTTP client that the AMap location library uses, by calling the static
 * UmidtokenInfo.setHttpClient through reflection. setHttpClient installs AMapTransfer's client
 * when proxying is on and no client is set yet, and clears it when proxying is off.
 */
package com.alipay.mobilelbs.biz.core.wrapper;

import com.alipay.mobile.common.lbs.amapservice.AMapTransfer;
import com.alipay.mobilelbs.biz.core.util.ReflectUtils;
import com.amap.api.location.UmidtokenInfo;

public class CanHttpProxy implements IHttpClientHandler {

    private void invokeSetHttpClient(Object object) {
        try {
            // A null receiver makes this a static call. A missing IHttpClient class is only
            // printed, so nothing is set.
            ReflectUtils.invoke(null,
                    ReflectUtils.getMethod(UmidtokenInfo.class, "setHttpClient", Class.forName("com.amap.api.location.IHttpClient")), object);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void removeHttpClient() {
        invokeSetHttpClient(null);
    }

    @Override
    public void setHttpClient() {
        if (AMapTransfer.isRequestWithProxy()) {
            Object object = ReflectUtils.invoke(null, 
                ReflectUtils.getMethod(UmidtokenInfo.class, "getHttpClient"));
            if (object == null) {
                invokeSetHttpClient(AMapTransfer.getHttpClient());
            }
        } else {
            removeHttpClient();
        }
    }
}
