// Stand-in for mPaaS com.alipay.mobile.framework.quinoxless.QuinoxlessFramework. There is no mPaaS
// runtime here: setup keeps the application and the init parameters (none given: those MPInfo
// reads from the manifest), init reports the start-up as finished to the framework callback and
// then to the init parameters' callback; before the user has agreed to the privacy policy, that
// waits for QuinoxlessPrivacyUtil's privacy-agreed broadcast.
package com.alipay.mobile.framework.quinoxless;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.mpaas.core.MPInitParam;
import com.mpaas.core.impl.MPInfo;

public class QuinoxlessFramework {
    private static Application application;
    private static IInitCallback initCallback;
    private static MPInitParam initParam;

    public static void setup(Application app, IInitCallback callback, MPInitParam param) {
        application = app;
        initCallback = callback;
        initParam = param;
        MPInfo.initParams(param, app);
    }

    public static void init() {
        if (application == null) {
            return;
        }
        if (!QuinoxlessPrivacyUtil.isUserAgreed(application)) {
            application.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    application.unregisterReceiver(this);
                    finishInit();
                }
            }, new IntentFilter(application.getPackageName() + QuinoxlessPrivacyUtil.ACTION_PRIVACY_AGREED),
                    Context.RECEIVER_NOT_EXPORTED);
            return;
        }
        finishInit();
    }

    private static void finishInit() {
        if (initCallback != null) {
            initCallback.onPostInit();
        }
        MPInitParam param = initParam != null ? initParam : MPInfo.getParameters();
        if (param != null && param.getCallback() != null) {
            param.getCallback().onInit();
        }
    }

    public static Application getApplication() {
        return application;
    }

    public static boolean isQuinoxlessMode() {
        return true;
    }
}
