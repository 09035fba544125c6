package com.alipay.android.phone.mobilesdk.storage;

public final class R {
}
