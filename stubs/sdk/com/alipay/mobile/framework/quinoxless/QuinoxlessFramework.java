// Stand-in for mPaaS com.alipay.mobile.framework.quinoxless.QuinoxlessFramework. There is no mPaaS
// runtime here: setup keeps the application and the init parameters (none given: those MPInfo
// reads from the manifest), init reports the start-up as finished to the framework callback and
// then to the init parameters' callback.
package com.alipay.mobile.framework.quinoxless;

import android.app.Application;

import com.mpaas.core.MPInitParam;
import com.mpaas.core.impl.MPInfo;

public class QuinoxlessFramework {
    private static Application application;
    private static IInitCallback initCallback;
    private static MPInitParam initParam;
    private static boolean inited;

    public static void setup(Application app, IInitCallback callback, MPInitParam param) {
        application = app;
        initCallback = callback;
        initParam = param;
        MPInfo.initParams(param, app);
    }

    public static void init() {
        if (application == null || inited) {
            return;
        }
        inited = true;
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
