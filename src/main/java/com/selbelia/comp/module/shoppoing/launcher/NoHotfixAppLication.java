/*
 * Plain Application entry point that starts the mPaaS core itself through MP.init instead of
 * through a framework delegate. attachBaseContext prepares MultiDex, AppUtils2 and Helper.
 * onCreate then starts MP with a callback that calls afterFrameworkInit, and runs the
 * initializer's init in the main process.
 */
package com.selbelia.comp.module.shoppoing.launcher;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.mpaas.core.MP;
import com.mpaas.core.MPInitParam;
import com.secneo.sdk.Helper;

import app.util.AppUtils2;
import app.shopping.init.ShoppingInitializer;
import app.util.CollectionUtils;

public class NoHotfixAppLication extends Application {
    public ShoppingInitializer initializer = ShoppingInitializer.InstanceHolder.instance;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // afterFrameworkInit runs from the init callback and reads the app stored by
            // AppUtils2.init in attachBaseContext. Any exception from MP.init is logged, so the
            // init step below still runs.
            MP.init(this, MPInitParam.obtain().setCallback(new MPInitParam.MPCallback() {
                @Override
                public void onInit() {
                    NoHotfixAppLication.this.initializer.afterFrameworkInit(AppUtils2.getApp());
                }
            }));
        } catch (Exception e) {
            Log.e("NoHotfixAppLication", "MP.init failed", e);
        }
        // Only the main process runs init; other processes of the app get only the MP start.
        if (CollectionUtils.isMainProcess()) {
            this.initializer.init(this);
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed first so the calls after it can load classes from secondary dex files.
        MultiDex.install(getApplicationContext());
        AppUtils2.init(this);
        Helper.install(this);
    }
}
