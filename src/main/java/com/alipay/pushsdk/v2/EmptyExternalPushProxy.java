/*
 * Null-object proxy for when no external push channel is available: type and processed message are
 * null and both init overloads do nothing, so callers must handle null results.
 */
package com.alipay.pushsdk.v2;

import android.content.Intent;

import com.alipay.pushsdk.RegisterInfo;
import com.alipay.pushsdk.data.NotifierInfo;
import com.alipay.pushsdk.data.PushOsType;

/**
 * IExternalPushProxy的空实现类，其中的回调接口是空函数，表示没有外置的推送通道实现。
 */
public class EmptyExternalPushProxy implements IExternalPushProxy {
    @Override
    public PushOsType getType() {
        return null;
    }

    @Override
    public void init() {
    }

    @Override
    public void init(RegisterInfo info) {
    }

    @Override
    public NotifierInfo processMessage(Intent intent) {
        return null;
    }
}
