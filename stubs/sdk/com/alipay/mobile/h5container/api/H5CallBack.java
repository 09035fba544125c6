// Stand-in for mPaaS Nebula com.alipay.mobile.h5container.api.H5CallBack: the page's answer to
// an event sent to it.
package com.alipay.mobile.h5container.api;

import com.alibaba.fastjson.JSONObject;

public interface H5CallBack {
    void onCallBack(JSONObject result);
}
