// Stand-in for mPaaS com.alipay.mobile.framework.LauncherApplicationAgent: the framework's entry
// point, giving the application and the micro application context that looks up services.
package com.alipay.mobile.framework;

import android.app.Application;

import com.alipay.mobile.framework.quinoxless.QuinoxlessFramework;

public class LauncherApplicationAgent {
    private static final LauncherApplicationAgent INSTANCE = new LauncherApplicationAgent();
    private final MicroApplicationContext microApplicationContext = new MicroApplicationContext();

    public static LauncherApplicationAgent getInstance() {
        return INSTANCE;
    }

    public Application getApplicationContext() {
        return QuinoxlessFramework.getApplication();
    }

    public MicroApplicationContext getMicroApplicationContext() {
        return microApplicationContext;
    }
}
