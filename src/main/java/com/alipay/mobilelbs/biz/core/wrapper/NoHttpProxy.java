/*
 * Handler for AMap libraries without IHttpClient: both calls only log an error and leave the
 * library unchanged.
 */
package com.alipay.mobilelbs.biz.core.wrapper;

import com.alipay.mobile.common.logging.api.LoggerFactory;

public class NoHttpProxy implements IHttpClientHandler {

    public static final String TAG = "NoHttpProxy";

    @Override
    public void removeHttpClient() {
        LoggerFactory.getTraceLogger().error(TAG, "NO support");
    }

    @Override
    public void setHttpClient() {
        LoggerFactory.getTraceLogger().error(TAG, "NO support");
    }

}
