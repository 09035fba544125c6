/*
 * Application delegate run by the mPaaS quinoxless framework that connects process lifecycle
 * events to the shared ShoppingInitializer. attachBaseContext installs MultiDex and the helper
 * utilities, onCreate runs the initializer's init, and the framework's init-finished callback runs
 * afterFrameworkInit. The other overridden hooks first call the superclass and then, only in the
 * main process, forward to an initializer method. Low memory goes to onStart, and terminate and
 * every trim-memory level go to onStop. Registering activity callbacks goes to onResume and
 * unregistering them goes to onDestroy.
 */
package com.selbelia.comp.module.shoppoing.launcher;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;

import androidx.annotation.Keep;

import com.alipay.mobile.framework.quinoxless.QuinoxlessApplicationLike;
import com.secneo.sdk.Helper;

import androidx.multidex.MultiDex;

import app.util.AppUtils2;
import app.shopping.init.ShoppingInitializer;
import app.util.CollectionUtils;

@Keep
public class CDLauncherAppliction extends QuinoxlessApplicationLike {
    /**
     * Read from the same static holder that NoHotfixAppLication uses.
     */
    public ShoppingInitializer initializer = ShoppingInitializer.InstanceHolder.instance;
    public static final String TAG = CDLauncherAppliction.class.getSimpleName();

    @Override
    public void onMPaaSFrameworkInitFinished() {
        this.initializer.afterFrameworkInit(getApplication());
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // MultiDex is installed before AppUtils2 and Helper run, so their classes can load from
        // secondary dex files.
        MultiDex.install(getApplicationContext());
        AppUtils2.init(getApplication());
        Helper.install(getApplication());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Android creates the application in every process of the app, so this gate keeps
        // secondary processes from running the shopping init.
        if (CollectionUtils.isMainProcess()) {
            this.initializer.init(getApplication());
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (CollectionUtils.isMainProcess()) {
            this.initializer.onStart();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (CollectionUtils.isMainProcess()) {
            this.initializer.onStop();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (CollectionUtils.isMainProcess()) {
            this.initializer.onStop();
        }
    }

    @Override
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        super.registerActivityLifecycleCallbacks(callback);
        if (CollectionUtils.isMainProcess()) {
            this.initializer.onResume();
        }
    }

    // Component callbacks are not forwarded to the superclass.
    @Override
    public void registerComponentCallbacks(ComponentCallbacks callback) {
    }

    @Override
    public void unregisterActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        super.unregisterActivityLifecycleCallbacks(callback);
        if (CollectionUtils.isMainProcess()) {
            this.initializer.onDestroy();
        }
    }

    @Override
    public void unregisterComponentCallbacks(ComponentCallbacks callback) {
        super.unregisterComponentCallbacks(callback);
    }
}
