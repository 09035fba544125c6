package com.alipay.android.phone.mobilesdk.monitor.build;

public final class R {
}
