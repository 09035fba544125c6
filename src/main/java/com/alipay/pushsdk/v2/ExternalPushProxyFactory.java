/*
 * Finds the external push channel by reflection: each name in EXTERNAL_NAMES is tried in array
 * order, and the first class whose static create(Context) returns a non-null proxy wins. The
 * result, or an EmptyExternalPushProxy when none succeeds, is cached in savedProxy, so the scan
 * runs at most once per process and every later call returns the same object.
 */
package com.alipay.pushsdk.v2;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import com.alipay.pushsdk.util.log.LogUtil;

import java.lang.reflect.Method;

/**
 * proxy类的工厂，不是真正的工厂。我们现在以第一个可用的proxy作为合法实现。
 */
public class ExternalPushProxyFactory {
    public static final String TAG = "mPush.PushProxyFactory";

    /**
     * 已知的合法proxy的名字，也就是反射需要加载的类名。
     */
    public static final String[] EXTERNAL_NAMES = {
            "com.mpaas.push.external.fcm.Creator",
            "com.mpaas.push.external.hms.Creator",
            "com.mpaas.push.external.hms5.Creator",
            "com.mpaas.push.external.honor.Creator",
            "com.mpaas.push.external.mi.Creator",
            "com.mpaas.push.external.vivo.Creator",
            "com.mpaas.push.external.oppo.Creator",
    };

    /**
     * 对应的proxy实现必须有的方法名
     */
    private static final String EXTERNAL_METHOD = "create";

    public static IExternalPushProxy savedProxy;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static IExternalPushProxy createInternal(Context context, String name) {
        IExternalPushProxy target = null;
        try {
            // 通过反射调用对应类的静态create(Context)方法
            Class<?> clazz = Class.forName(name);
            Method method = clazz.getMethod(EXTERNAL_METHOD, Context.class);
            target = (IExternalPushProxy) method.invoke(null, context);
        } catch (Throwable e) {
            LogUtil.w(TAG, "problem using " + name + " to create external push proxy: " + e.getMessage());
        }
        return target;
    }

    /**
     * 从工厂实现中获取或创建新的proxy对象，判定的逻辑是有哪个集成了就用哪个。
     * @param context 当前应用上下文对象
     * @return proxy对象
     */
    public static synchronized IExternalPushProxy getOrCreate(Context context) {
        if (savedProxy != null) {
            return savedProxy;
        }

        IExternalPushProxy target = null;
        for (String name : EXTERNAL_NAMES) {
            target = createInternal(context.getApplicationContext(), name);
            if (target != null) {
                LogUtil.d(TAG, "found proxy " + name);
                savedProxy = target;
                break;
            }
        }

        if (savedProxy == null) {
            // 没有任何可用的proxy，就使用空的实现替代
            savedProxy = new EmptyExternalPushProxy();
            LogUtil.d(TAG, "no proxy, use EmptyExternalPushProxy");
        }
        return savedProxy;
    }

}
