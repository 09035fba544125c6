// Stand-in for mPaaS com.alipay.mobile.framework.quinoxless.QuinoxlessPrivacyUtil: keeps the user's
// privacy consent in SharedPreferences and announces it with an in-app broadcast.
package com.alipay.mobile.framework.quinoxless;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class QuinoxlessPrivacyUtil {
    public static final String SP_NAME = "quinoxless_privacy";
    public static final String KEY_USER_AGREED = "user_agreed";
    public static final String ACTION_PRIVACY_AGREED = ".quinoxless.action.PRIVACY_AGREED";

    public static void sendPrivacyAgreedBroadcast(Context context) {
        Intent intent = new Intent(context.getPackageName() + ACTION_PRIVACY_AGREED);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static void setUserAgreedState(Context context, boolean agreed) {
        prefs(context).edit().putBoolean(KEY_USER_AGREED, agreed).apply();
    }

    public static boolean isUserAgreed(Context context) {
        return prefs(context).getBoolean(KEY_USER_AGREED, false);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
