/*
 * Returns the shared vivo PushProxy when VivoPushManager reports push support on this device;
 * otherwise it logs and returns null, so callers must handle a null proxy.
 */
package com.mpaas.push.external.vivo;

import android.content.Context;

import com.alipay.pushsdk.util.log.LogUtil;
import com.alipay.pushsdk.v2.IExternalPushProxy;

public class Creator {

    /** TAG */
    public static final String TAG = "mVIVO:Creator";

    public static IExternalPushProxy create(Context context) {
        boolean isSupport = VivoPushManager.getInstance(context).isSupported();
        if (isSupport) {
            return PushProxy.get(context);
        } else {
            LogUtil.d(TAG, "vivo push is not supported on this device.");
        }
        return null;
    }

}
