/*
 * Launch screen that either shows a privacy dialog or moves straight on to MainBoxActivity. On
 * first install, as reported by PrivacyState, it shows a PrivacyDialog with a
 * SplashPresenterCallback that holds this activity. Otherwise it starts MainBoxActivity by its
 * action string and finishes itself. sendPrivacyAgreed broadcasts and stores the user's consent
 * through QuinoxlessPrivacyUtil, and registerMPassInit places a SplashRegistryListener under the
 * MainBox key in the shared ListenerRegistry.
 */
package com.selbelia.comp.module.mainbox.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alipay.mobile.framework.quinoxless.QuinoxlessPrivacyUtil;
import com.selbelia.comp.module.mainbox.R;

import app.registry.ListenerRegistry;
import app.registry.RegistryListener;
import privacy.PrivacyState;
import app.privacy.dialog.PrivacyDialog;
import app.aftersales.SplashPresenterCallback;

import java.util.HashMap;

public class SplashActivity extends AppCompatActivity {


    public Activity currentActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        setTheme(R.style.MainActivityTheme);
        currentActivity = this;
        // Any exception from the first-install check, the dialog or the start is swallowed,
        // leaving the splash on screen.
        try {
            if (PrivacyState.isFirstInstall(this)) {
                PrivacyDialog privacyDialog = new PrivacyDialog(this, new SplashPresenterCallback(this));
                privacyDialog.show();
            } else {
                startMainBoxActivity(currentActivity);
            }
        } catch (Exception ignored) {

        }
    }

    public final void sendPrivacyAgreed(Activity activity) {
        if (activity != null) {
            // The consent is broadcast first and then stored; a null activity skips both.
            QuinoxlessPrivacyUtil.sendPrivacyAgreedBroadcast(activity);
            QuinoxlessPrivacyUtil.setUserAgreedState(activity, true);
        }
    }

    public final void registerMPassInit() {
        ListenerRegistry registry = ListenerRegistry.SingletonHolder.INSTANCE;
        RegistryListener listener = new SplashRegistryListener(this);
        // The registry map is created lazily on the first registration.
        if (registry.listeners == null) {
            registry.listeners = new HashMap<>();
        }
        // A second registration under MainBox throws instead of replacing the earlier listener, so
        // this may run only once while that entry remains.
        if (registry.listeners.containsKey("MainBox")) {
            throw new RuntimeException("MPassInitFinishUnitication has duplicated key");
        }
        registry.listeners.put("MainBox", listener);
    }

    /**
     * Kept in ListenerRegistry until the mPaaS init callback moves this splash on to MainBox.
     */
    public static class SplashRegistryListener implements RegistryListener {
        public final SplashActivity owner;

        public SplashRegistryListener(SplashActivity owner) {
            this.owner = owner;
        }
    }

    public final void startMainBoxActivity(Activity activity) {
        Intent intent = new Intent();
        // Started by action string rather than by class, so the target is resolved through a
        // manifest intent filter for that action.
        intent.setAction("com.selbelia.comp.module.mainbox.ui.MainBoxActivity");
        activity.startActivity(intent);
        // The splash finishes so that it is not left on the back stack behind the main screen.
        activity.finish();
    }
}
