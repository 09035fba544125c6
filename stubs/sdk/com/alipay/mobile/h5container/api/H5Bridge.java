// Stand-in for mPaaS Nebula com.alipay.mobile.h5container.api.H5Bridge: sends events from native
// code to the page's JavaScript.
package com.alipay.mobile.h5container.api;

import com.alibaba.fastjson.JSONObject;

public interface H5Bridge {
    void sendDataWarpToWeb(String action, JSONObject data, H5CallBack callBack);
}
