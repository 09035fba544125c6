/*
 * Adapts the older HuaweiApiClient push API to the push SDK's IExternalPushProxy interface. init
 * first resets two HMS components to their manifest default enabled state. It then builds a client
 * with the push API, registers this object as both connection and failure listener, and connects.
 * When the connection succeeds, onConnected requests a token with this object as the result
 * callback. onResult only logs whether the token response's return code was 0. Incoming push
 * intents are turned into NotifierInfo from their com_huawei_push extra.
 */
package com.mpaas.push.external.hms;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.alipay.pushsdk.RegisterInfo;
import com.alipay.pushsdk.data.NotifierInfo;
import com.alipay.pushsdk.data.PushOsType;
import com.alipay.pushsdk.util.log.LogUtil;
import com.alipay.pushsdk.v2.IExternalPushProxy;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.huawei.hms.support.api.push.TokenResult;

/**
 * Hms push implementation.
 */
public final class HmsPushProxy implements IExternalPushProxy, HuaweiApiClient.ConnectionCallbacks,
        HuaweiApiClient.OnConnectionFailedListener, ResultCallback {
    /**
     * Set once by the constructor and used by init both to reset components and to build the
     * client.
     */
    public Context context;
    /**
     * Assigned only by init. onConnected uses it to request the token, so that callback relies on
     * init having run first.
     */
    public HuaweiApiClient apiClient;

    /**
     * Components that are reset to their default enabled state
     */
    public String[] components = new String[]{"com.huawei.hms.update.provider.UpdateProvider",
            "com.huawei.hms.support.api.push.PushEventReceiver"};

    /**
     * Create a new HMS push proxy object.
     *
     * @param context Context.
     */
    public HmsPushProxy(Context context) {
        this.context = context;
    }

    @Override
    public final void init() {
        // Runs before the client is built, so both components are back at their default state
        // before HMS connects.
        for (String str : components) {
            resetComponentState(this.context, str);
        }
        // Each init call builds a new client and replaces the earlier one in apiClient.
        this.apiClient = new
                HuaweiApiClient.Builder(this.context)
                .addApi(HuaweiPush.PUSH_API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        // Connecting is asynchronous. Its outcome arrives later through onConnected or
        // onConnectionFailed.
        if (!this.apiClient.isConnected()) {
            this.apiClient.connect();
        }
    }

    @Override
    public final void init(RegisterInfo registerInfo) {
        // The register info is ignored, so both init variants behave the same.
        this.init();
    }


    /**
     * Restores the manifest default enabled state of the named component class in the app's own
     * package, passing DONT_KILL_APP so the app is not killed. Any failure is caught and only
     * logged.
     */
    public static void resetComponentState(Context context, String str) {
        try {
            ComponentName componentName = new ComponentName(context, str);
            PackageManager packageManager = context.getPackageManager();
            packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
            LogUtil.e("use default for component, class: " + str);
        } catch (Throwable e) {
            LogUtil.e(e);
        }
    }


    @Override
    public final NotifierInfo processMessage(Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return null;
        }
        // A missing extra becomes an empty string, not null, before it reaches
        // NotifierInfo.create.
        String jsonData = intent.getExtras().getString("com_huawei_push", "");
        LogUtil.d("mHMS.HmsPushProxy", "processed message " + jsonData);

        return NotifierInfo.create(jsonData);
    }


    @Override
    public final PushOsType getType() {
        return PushOsType.HUAWEI;
    }


    @Override
    public final void onConnected() {
        LogUtil.d("mHMS.HmsPushProxy", "huawei client onConnected.");
        // The token request's result comes back to this object through onResult.
        HuaweiPush.HuaweiPushApi.getToken(this.apiClient).setResultCallback(this);
    }


    @Override
    public final void onConnectionSuspended(int type) {
        LogUtil.d("mHMS.HmsPushProxy", "client connection is suspended, cause = " + type);
    }


    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        // Failures are only logged, and no reconnect is attempted here.
        if (connectionResult != null) {
            LogUtil.d("mHMS.HmsPushProxy", "huawei client onConnectionFailed " + connectionResult.getErrorCode());
        } else {
            LogUtil.d("mHMS.HmsPushProxy", "huawei client onConnectionFailed with unknown reason.");
        }
    }


    /**
     * A null result or a null token response counts as failure; only a return code of 0 counts as
     * success. The token itself is neither logged nor passed on.
     */
    public static void logTokenResult(TokenResult tokenResult) {
        boolean ok = false;
        if (tokenResult != null && tokenResult.getTokenRes() != null) {
            ok = (tokenResult.getTokenRes().getRetCode() == 0);
        }
        LogUtil.d("mHMS.HmsPushProxy", "token response " + (ok ? "success" : "failure"));
    }

    @Override
    public final void onResult(Object result) {
        // The cast holds because this object is set as the result callback only on the getToken
        // request.
        TokenResult tokenResult = (TokenResult) result;
        logTokenResult(tokenResult);
    }
}
