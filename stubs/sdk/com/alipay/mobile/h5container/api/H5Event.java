// Stand-in for mPaaS Nebula com.alipay.mobile.h5container.api.H5Event: one JS bridge call from a
// page (action name and JSON params).
package com.alipay.mobile.h5container.api;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.nebulacore.core.H5PageImpl;

public class H5Event {
    private final String action;
    private final JSONObject param;
    private final H5PageImpl page;

    public H5Event(String action, JSONObject param, H5PageImpl page) {
        this.action = action;
        this.param = param == null ? new JSONObject() : param;
        this.page = page;
    }

    public String getAction() {
        return action;
    }

    public JSONObject getParam() {
        return param;
    }

    public Activity getActivity() {
        return page == null ? null : page.getActivity();
    }

    public H5CoreNode getTarget() {
        return page;
    }

    public H5Page getH5page() {
        return page;
    }
}
