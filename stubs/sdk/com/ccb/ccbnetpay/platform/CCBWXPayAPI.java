// Stand-in for CCB pay's com.ccb.ccbnetpay.platform.CCBWXPayAPI: the WeChat pay entry of the CCB
// pay SDK. init keeps the WeChat app id for later pay calls; no payment is made here.
package com.ccb.ccbnetpay.platform;

import android.content.Context;

public class CCBWXPayAPI {
    private static final CCBWXPayAPI INSTANCE = new CCBWXPayAPI();
    private String wxAppId;

    public static CCBWXPayAPI getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, String wxAppId) {
        this.wxAppId = wxAppId;
    }
}
