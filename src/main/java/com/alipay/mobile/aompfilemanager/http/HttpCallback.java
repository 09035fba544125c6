/*
 * Transport callback for an HTTP request that acts only on failure. It writes a debug line and a
 * Nebula technical log record that carries the request URL, a fixed failure label, the error code
 * and the message. Cancel, pre-execute, progress and completion are ignored.
 */
package com.alipay.mobile.aompfilemanager.http;

import com.alipay.mobile.common.transport.Request;
import com.alipay.mobile.common.transport.Response;
import com.alipay.mobile.common.transport.TransportCallback;
import com.alipay.mobile.nebula.log.H5LogData;
import com.alipay.mobile.nebula.log.H5LogUtil;
import com.alipay.mobile.nebula.util.H5Log;

public class HttpCallback implements TransportCallback {

    /**
     * Recorded as param1 of the failure log record so that the failure can be traced to its
     * request.
     */
    public String url;

    public HttpCallback(String url) {
        this.url = url;
    }
    
    @Override
    public void onCancelled(Request request) {
    }

    /**
     * The error code is converted with String.valueOf because each log parameter takes a string
     * value.
     */
    @Override
    public void onFailed(Request request, int errorCode, String msg) {
        H5Log.d("H5HttpCallback", "onFailed " + errorCode + " " + msg);
        H5LogUtil.logNebulaTech(H5LogData.seedId("h5_httpRequest_onFailed")
                .param1()
                .add(url, null)
                .param2()
                .add("httpRequest请求异常", null)
                .param3()
                .add(String.valueOf(errorCode), null)
                .param4()
                .add(msg, null));
    }

    /**
     * A successful response is not inspected, so callers that need the body must handle it
     * elsewhere.
     */
    @Override
    public void onPostExecute(Request request, Response response) {
        
    }

    @Override
    public void onPreExecute(Request request) {
    }

    @Override
    public void onProgressUpdate(Request request, double progress) {
    }

}
