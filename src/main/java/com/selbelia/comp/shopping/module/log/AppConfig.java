/*
 * Singleton, held by InstanceHolder, that persists the env field into the compshopping
 * SharedPreferences, reads it back, and forwards user login reports to MPLogger. getEnv returns an
 * empty string until saveEnv has run, because prefs stays null until then.
 */
package com.selbelia.comp.shopping.module.log;

import android.content.Context;
import android.content.SharedPreferences;

import com.mpaas.mas.adapter.api.MPLogger;

import common.util.DisplayUtil;

public class AppConfig {
    public String env = "dev";
    public SharedPreferences prefs;

    private AppConfig() {
    }

    public String getEnv() {
        if (null != prefs) {
            // Returns an empty string when no value has been saved under env yet.
            return prefs.getString("env", "");
        } else {
            return "";
        }
    }

    public void saveEnv() {
        prefs = DisplayUtil.getContext().getSharedPreferences("compshopping", Context.MODE_PRIVATE);
        if (prefs == null) {
            prefs = DisplayUtil.getContext().getSharedPreferences("compshopping", Context.MODE_PRIVATE);
        }
        // apply updates memory at once and writes to disk asynchronously.
        prefs.edit().putString("env", env).apply();
    }

    public void reportLogin(String userId) {
        MPLogger.reportUserLogin(userId);
    }

    public static class InstanceHolder {
        public static final AppConfig INSTANCE = new AppConfig();
    }
}
