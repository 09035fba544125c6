// Stand-in for CCB pay's com.ccb.ccbnetpay.platform.CcbPayUnionPlatform: pays a CCB pay string through UnionPay.
// Builder fields: a = pay string, b = activity, c = result listener. Answers unpaid (Platform).
package com.ccb.ccbnetpay.platform;

import android.app.Activity;

import com.ccb.ccbnetpay.message.CcbPayResultListener;

public class CcbPayUnionPlatform extends Platform {

    public CcbPayUnionPlatform(Builder builder) {
        super(builder.a, builder.c);
    }

    public static class Builder {
        public String a;
        public Activity b;
        public CcbPayResultListener c;
    }
}
