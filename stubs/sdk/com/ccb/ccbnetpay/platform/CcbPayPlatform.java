// Stand-in for CCB pay's com.ccb.ccbnetpay.platform.CcbPayPlatform: pays a CCB pay string through
// the CCB app or its H5 page. Builder fields: a = pay string, b = activity, c = pay style,
// d = result listener. Answers unpaid (Platform).
package com.ccb.ccbnetpay.platform;

import android.app.Activity;

import com.ccb.ccbnetpay.message.CcbPayResultListener;

public class CcbPayPlatform extends Platform {

    public CcbPayPlatform(Builder builder) {
        super(builder.a, builder.d);
    }

    public static class Builder {
        public String a;
        public Activity b;
        public PayStyle c;
        public CcbPayResultListener d;
    }
}
