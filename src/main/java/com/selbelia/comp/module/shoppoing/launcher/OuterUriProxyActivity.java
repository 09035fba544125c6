/*
 * Entry activity for links from outside the app. It finishes at once when the launching intent
 * carries no data URI. Otherwise it opens the cpshopping home page through NavigationHelper with
 * type 2 and finishes. The incoming URI is checked only for presence; the page opened on that path
 * is always the fixed home page.
 */
package com.selbelia.comp.module.shoppoing.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.util.ArraySet;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.mpaas.mas.adapter.api.MPLogger;

import app.navigation.NavigationHelper;
import app.shop.analytics.UserTracker;

import java.util.Set;

public class OuterUriProxyActivity extends AppCompatActivity {
    public static final Set<String> allowedUris;

    static {
        allowedUris = new ArraySet<>();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts mPaaS reporting and automatic tracking before the intent is handled.
        MPLogger.report();
        MPLogger.initAutoTrack();
        allowedUris.add("cpshopping://home/homepage");
        Intent intent = getIntent();
        new StringBuilder("onCreate:").append(String.valueOf(intent.getData())).toString();
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        if (intent.getData() == null) {
            finish();
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            return;
        }
        NavigationHelper.SingletonHolder.INSTANCE.openUrlWithType(this, "cpshopping://home/homepage", 2);
        finish();
    }
}
