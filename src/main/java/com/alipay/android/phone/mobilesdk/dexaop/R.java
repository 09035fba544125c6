package com.alipay.android.phone.mobilesdk.dexaop;

public final class R {
}
