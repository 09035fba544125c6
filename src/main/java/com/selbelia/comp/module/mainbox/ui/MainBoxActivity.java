/*
 * Home container activity, routed at /homepage behind MainBoxRouteInterceptor, whose lifecycle
 * hooks feed analytics. onCreate registers a HomeTabController and an IdlePrivacyPlugin with the
 * container and creates an AnalyticsTracker. The resume, pause, stop and destroy hooks only report
 * to that tracker or to MPTracker once it exists. On destroy it also unregisters the shared
 * PushManager2 receiver from that manager's local broadcast manager.
 */
package com.selbelia.comp.module.mainbox.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mpaas.mas.adapter.api.MPTracker;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.selbelia.comp.module.mainbox.R;
import com.selbelia.comp.module.mainbox.container.ContainerActivity;

import app.push.PushManager2;
import app.main.hometab.HomeTabController;
import app.main.hometab.IdlePrivacyPlugin;
import app.router.MainBoxRouteInterceptor;
import app.shop.analytics.AnalyticsTracker;

@RouterUri(exported = true, host = "home", path = "/homepage", scheme = "cpshopping",interceptors = MainBoxRouteInterceptor.class)
public class MainBoxActivity extends ContainerActivity {

    /**
     * Null until onCreate assigns it; every tracking hook checks it first, so hooks that run
     * before that point skip tracking.
     */
    public AnalyticsTracker lifecycleHelper;

    public void onPreInit() {
    }

    public void onPostInit() {
    }

    @Override
    public void onStarting() {

    }

    @Override
    public void onResuming() {
        if (lifecycleHelper != null) {
            lifecycleHelper.trackResume(getActivity());
        }
    }

    @Override
    public void onPausing() {
        // Pause is reported through MPTracker directly, while stop goes through the tracker's
        // trackPause.
        if (lifecycleHelper != null) {
            MPTracker.onActivityPause(getActivity());
        }
    }

    @Override
    public void onStopping() {
        if (lifecycleHelper != null) {
            lifecycleHelper.trackPause(getActivity());
        }
    }

    @Override
    public void onDestroying() {
        PushManager2 pushManager = PushManager2.SingletonHolder.INSTANCE;
        LocalBroadcastManager broadcastManager = pushManager.localBroadcastManager;
        if (broadcastManager != null) {
            // The receiver is unregistered whether or not the tracker exists; this is skipped only
            // when the push manager has no broadcast manager.
            broadcastManager.unregisterReceiver(pushManager.receiver);
        }
        if (lifecycleHelper != null) {
            MPTracker.onActivityDestroy(getActivity());
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_box;
    }

    public void onInitFinish() {
    }


    /**
     * Returns true when the flag was never stored, so on a fresh install with nothing written this
     * method returns true.
     */
    public boolean isPrivacyAgreed() {
        SharedPreferences sharedPreferences = getSharedPreferences("uers_first_install_new", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("privacy_first_install_new", true);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerObservers(new HomeTabController(), new IdlePrivacyPlugin());
        // Created after super.onCreate, so any hook that runs inside super.onCreate sees a null
        // lifecycleHelper and skips tracking.
        lifecycleHelper = new AnalyticsTracker();
        lifecycleHelper.trackLaunch(this);
    }
}
