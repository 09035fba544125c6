/*
 * Persists two badge settings in PushPreferences: the Activity class name passed to BadgeOperator
 * when badges are cleared, and an auto-clear switch.
 */
package com.alipay.pushsdk.badge;

import android.content.Context;

import com.alipay.pushsdk.util.PushPreferences;

public class BadgeSetting {

    public final static String KEY_BADGE_ACTIVITY = "badge_activity_class";
    public final static String KEY_BADGE_CLEAR_SWITCH = "badge_clear_disable";

    public static void setBadgeActivityClassName(Context context, String clz){
        PushPreferences.getInstance(context).putString(KEY_BADGE_ACTIVITY, clz);
    }

    public static String getBadgeActivityClass(Context context){
        return PushPreferences.getInstance(context).getString(KEY_BADGE_ACTIVITY);
    }

    public static void setAutoClearBadges(Context context, boolean enabled){
        // Stored inverted to match the key name: enabled writes 0, disabled writes 1, and
        // isAutoClearEnabled tests for 0.
        PushPreferences.getInstance(context).putInt(KEY_BADGE_CLEAR_SWITCH, enabled ? 0 : 1);
    }

    public static boolean isAutoClearEnabled(Context context){
        return PushPreferences.getInstance(context).getInt(KEY_BADGE_CLEAR_SWITCH) == 0;
    }
}
