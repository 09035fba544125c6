package com.alipay.android.phone.mobilesdk.rpc;

public final class R {
}
