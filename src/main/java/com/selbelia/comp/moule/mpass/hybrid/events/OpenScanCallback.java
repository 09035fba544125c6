/*
 * Turns a scan outcome into one JSON bridge result on the stored H5BridgeContext. A result sends
 * ret as the string "true" with the scanned text as data; an error sends "false" with the error
 * message.
 */
package com.selbelia.comp.moule.mpass.hybrid.events;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.selbelia.comp.module.hal.listener.IScanCodeListener;

/**
 * Sends the outcome of a scan that OpenScanEventListner started back to the page.
 */
public class OpenScanCallback implements IScanCodeListener {
    public final H5BridgeContext context;

    public OpenScanCallback(OpenScanEventListner listener, H5BridgeContext context) {
        this.context = context;
    }

    @Override
    public void onResult(String result) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ret", "true");
        jsonObject.put("data", result);
        context.sendBridgeResult(jsonObject);
    }

    @Override
    public void onError(int code, String message) {
        // The error code is not sent; the page gets only the message.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ret", "false");
        jsonObject.put("data", message);
        context.sendBridgeResult(jsonObject);
    }
}
