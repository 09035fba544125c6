/*
 * Holds one process-wide manager that creates the external push proxy through
 * ExternalPushProxyFactory on the first init call and then initializes it with the given
 * registration info. Later init calls return early once a proxy is set, so registration info
 * passed after the first successful call is ignored.
 */
package com.alipay.pushsdk.v2;

import android.content.Context;

import com.alipay.pushsdk.RegisterInfo;

/**
 * 新推送外置通道的总控制器。包括创建和初始化外置通道的代理实现类对象。
 */
public class ExternalPushManager {

    public static ExternalPushManager sInstance;

    public final Context mContext;
    public volatile IExternalPushProxy mExternalPushProxy;

    public ExternalPushManager(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * 获取ExternalPushManager的单例对象
     * @param context 上下文对象
     */
    public static synchronized ExternalPushManager getInstance(Context context) {
        // Only the context from the first call is used; contexts passed on later calls are
        // ignored.
        if (sInstance == null) {
            sInstance = new ExternalPushManager(context);
        }
        return sInstance;
    }

    /**
     * 初始化外置通道的推送实现类，不传入注册信息
     */
    public void init() {
        this.init(null);
    }

    /**
     * 初始化外置通道的推送实现类。
     * @param registerInfo 手动传入的注册信息对象
     */
    public synchronized void init(RegisterInfo registerInfo) {
        if (mExternalPushProxy != null) {
            // 如果proxy已经被初始化，则不需要重复初始化
            return;
        }

        mExternalPushProxy = ExternalPushProxyFactory.getOrCreate(mContext);
        // 初始化proxy
        mExternalPushProxy.init(registerInfo);
    }
}
