// Stand-in for mPaaS com.alipay.mobile.common.logging.api.BizType: business types of behaviour logs.
package com.alipay.mobile.common.logging.api;

public class BizType {
    public static final String SAFE_KEYBOARD = "SafeKeyboard";
}
