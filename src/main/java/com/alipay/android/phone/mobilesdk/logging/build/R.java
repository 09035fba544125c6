package com.alipay.android.phone.mobilesdk.logging.build;

public final class R {
}
