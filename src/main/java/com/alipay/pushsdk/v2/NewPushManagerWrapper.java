/*
 * Adapts the push service lifecycle to ConnectionManager: onCreate connects, onStop disconnects,
 * and onStart ignores its intent.
 */
package com.alipay.pushsdk.v2;

import android.content.Context;
import android.content.Intent;

import com.alipay.pushsdk.v2.conn.ConnectionManager;

/**
 * 新推送通道的实现类
 *
 * @see IPushManagerProxy
 */
public class NewPushManagerWrapper implements IPushManagerProxy {
    public final ConnectionManager mConnectionManager;

    /**
     * Builds the connection manager once; the same instance is reused by every connect and
     * disconnect.
     */
    public NewPushManagerWrapper(Context context) {
        mConnectionManager = new ConnectionManager(context);
    }

    @Override
    public void onCreate() {
        mConnectionManager.connect();
    }

    @Override
    public void onStart(Intent intent) {
    }

    @Override
    public void onStop() {
        mConnectionManager.disconnect();
    }
}
