package com.alipay.android.phone.mobilecommon.cloudfix;

public final class R {

}
