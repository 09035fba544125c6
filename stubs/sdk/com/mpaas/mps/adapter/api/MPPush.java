// Stand-in for mPaaS push com.mpaas.mps.adapter.api.MPPush. The push gateway can't be had: init
// gives this install a device token (made once, kept in SharedPreferences) and sends it to the
// app's push service (action "<package>.push.action.REGISTRATION_ID"); bind/unbind keep the
// user <-> token binding locally.
package com.mpaas.mps.adapter.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.util.List;
import java.util.UUID;

import alipay.yunpushcore.rpc.ResultPbPB;

public class MPPush {
    public static final String TAG = "MPPush";
    public static final String SP_NAME = "mpaas_push";
    public static final String KEY_TOKEN = "device_token";
    public static final String KEY_BIND_PREFIX = "bind_";

    /**
     * mPaaS gets the device token from its push gateway, while this stub makes a random one on the
     * device and passes it to the first matching service.
     */
    public static void init(Context context) {
        Context app = context.getApplicationContext();
        String token = getToken(app);
        Intent intent = new Intent(app.getPackageName() + ".push.action.REGISTRATION_ID");
        intent.setPackage(app.getPackageName());
        intent.putExtra("push_adtoken", token);
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(intent, 0);
        if (services == null || services.isEmpty()) {
            LoggerFactory.getTraceLogger().warn(TAG, "no push message service declared");
            return;
        }
        intent.setComponent(new ComponentName(app.getPackageName(), services.get(0).serviceInfo.name));
        try {
            app.startService(intent);
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "deliver token failed", e);
        }
    }

    public static synchronized String getToken(Context context) {
        SharedPreferences sp = prefs(context);
        String token = sp.getString(KEY_TOKEN, null);
        if (TextUtils.isEmpty(token)) {
            token = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }

    /**
     * mPaaS sends the binding to its push server, while this stub only records it in local
     * SharedPreferences under bind_ plus the token.
     */
    public static ResultPbPB bind(Context context, String userId, String token) {
        if (context == null || TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) {
            return new ResultPbPB(false, "PARAM_INVALID", "userId and token are needed");
        }
        prefs(context).edit().putString(KEY_BIND_PREFIX + token, userId).apply();
        return new ResultPbPB(true, "SUCCESS", null);
    }

    public static ResultPbPB unbind(Context context, String userId, String token) {
        if (context == null || TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) {
            return new ResultPbPB(false, "PARAM_INVALID", "userId and token are needed");
        }
        SharedPreferences sp = prefs(context);
        if (!TextUtils.equals(userId, sp.getString(KEY_BIND_PREFIX + token, null))) {
            return new ResultPbPB(false, "NOT_BOUND", "user is not bound to this token");
        }
        sp.edit().remove(KEY_BIND_PREFIX + token).apply();
        return new ResultPbPB(true, "SUCCESS", null);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
