// Stand-in for mPaaS com.alipay.mobile.framework.quinoxless.QuinoxlessApplicationLike: an
// Application whose onCreate starts the (stand-in) mPaaS framework and is told when it is ready.
package com.alipay.mobile.framework.quinoxless;

import android.app.Application;

import com.mpaas.core.MPInitParam;

public abstract class QuinoxlessApplicationLike extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        QuinoxlessFramework.setup(this, new IInitCallback() {
            @Override
            public void onPostInit() {
                onMPaaSFrameworkInitFinished();
            }
        }, MPInitParam.obtain());
        QuinoxlessFramework.init();
    }

    public Application getApplication() {
        return this;
    }

    public abstract void onMPaaSFrameworkInitFinished();
}
