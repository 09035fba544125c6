// Stand-in for mPaaS Nebula com.alipay.mobile.h5container.api.H5BridgeContext: answers one bridge
// call. Each answer is handed to the page (see H5PageImpl.onBridgeResult), which records it.
package com.alipay.mobile.h5container.api;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.nebulacore.core.H5PageImpl;

public class H5BridgeContext {
    private final H5Event event;
    private final H5PageImpl page;

    public H5BridgeContext(H5Event event, H5PageImpl page) {
        this.event = event;
        this.page = page;
    }

    public boolean sendBridgeResult(JSONObject result) {
        page.onBridgeResult(event.getAction(), result == null ? new JSONObject() : result);
        return true;
    }

    public boolean sendBridgeResult(String key, Object value) {
        JSONObject result = new JSONObject();
        result.put(key, value);
        return sendBridgeResult(result);
    }

    public boolean sendError(int error, String errorMessage) {
        JSONObject result = new JSONObject();
        result.put("error", error);
        result.put("errorMessage", errorMessage);
        return sendBridgeResult(result);
    }

    public Activity getActivity() {
        return page.getActivity();
    }
}
