// Stand-in for CCB pay's com.ccb.ccbnetpay.platform.CcbPayWechatPlatform: pays a CCB pay string through WeChat.
// Builder fields: a = pay string, b = activity, c = result listener. Answers unpaid (Platform).
package com.ccb.ccbnetpay.platform;

import android.app.Activity;

import com.ccb.ccbnetpay.message.CcbPayResultListener;

public class CcbPayWechatPlatform extends Platform {

    public CcbPayWechatPlatform(Builder builder) {
        super(builder.a, builder.c);
    }

    public static class Builder {
        public String a;
        public Activity b;
        public CcbPayResultListener c;
    }
}
