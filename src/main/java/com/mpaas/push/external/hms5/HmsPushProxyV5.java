/*
 * Adapts the HMS 5 token API to the push SDK's IExternalPushProxy interface through one shared
 * instance. The constructor points the AppGallery Connect config at the agconnect-services.json
 * asset. init(RegisterInfo) records whether unsafe registration is allowed and calls init. init
 * either fetches the token directly with the stored context or starts BridgeActivity to fetch it.
 * Token fetches run one at a time on a single-thread executor: each reads client/app_id from the
 * config, asks HmsInstanceId for an HCM token and reports to a TokenCallback. Push intents become
 * NotifierInfo from their com_huawei_push extra.
 */
package com.mpaas.push.external.hms5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alipay.pushsdk.RegisterInfo;
import com.alipay.pushsdk.data.NotifierInfo;
import com.alipay.pushsdk.data.PushOsType;
import com.alipay.pushsdk.util.log.LogUtil;
import com.alipay.pushsdk.v2.IExternalPushProxy;
import com.alipay.pushsdk.v2.UtilForProxy;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.agconnect.config.LazyInputStream;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Hms push implementation.
 */
public final class HmsPushProxyV5 implements IExternalPushProxy {
    /**
     * Holds the first proxy built. Later getInstance calls reuse it and ignore their context
     * argument.
     */
    @SuppressLint("StaticFieldLeak")
    public static HmsPushProxyV5 instance;
    public Context context;
    /**
     * With a single thread, token requests queue up and run in the order they were submitted.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Defaults to false, so unless init(RegisterInfo) sets it, init goes through BridgeActivity.
     */
    public boolean allowUnsafeRegister;


    public static HmsPushProxyV5 getInstance(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context cannot be null");
        }
        if (instance == null) {
            // The first caller's context is kept for the whole life of the instance.
            instance = new HmsPushProxyV5(context);
        }
        return instance;
    }

    public HmsPushProxyV5(Context context) {
        this.context = context;
        // Makes the config read agconnect-services.json from the app assets. If opening the file
        // fails, the supplier logs and returns null.
        AGConnectServicesConfig.fromContext(this.context).overlayWith(new LazyInputStream(this.context) {
            public InputStream get(Context context) {
                try {
                    return context.getAssets().open("agconnect-services.json");
                } catch (IOException e) {
                    LogUtil.w("mHMS.HmsPushProxy", "error in opening config file");
                }
                return null;
            }
        });
        LogUtil.d("mHMS.HmsPushProxy", "HmsPushProxy is created.");
    }

    private void fetchTokenOrBridge() {
        LogUtil.d("mHMS.HmsPushProxy", "startCheckingHMS registerUnSafe:" + allowUnsafeRegister);
        // When true, the token is fetched with the stored context and a non-empty result is
        // reported here. When false, BridgeActivity performs the same fetch with itself as the
        // context.
        if (allowUnsafeRegister ) {
            fetchToken(context, new TokenCallback() {
                @Override
                public void onToken(String token) {
                    LogUtil.d("mHMS.HmsPushProxy", "onToken called " + token);
                    if (!TextUtils.isEmpty(token)) {
                        UtilForProxy.notifyTokenSuccess(getContext(HmsPushProxyV5.this), token, getInstance(getContext(HmsPushProxyV5.this)).getType());
                    }
                }

                @Override
                public void onException(Exception e) {
                    LogUtil.d("mHMS.HmsPushProxy", "onException called " + e.getMessage());
                }
            });
        } else {
            Intent intent = new Intent(context, BridgeActivity.class);
            // NEW_TASK is required because the stored context may not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Static accessor that the anonymous callback uses to reach the proxy's context.
     */
    public static Context getContext(HmsPushProxyV5 proxy) {
        return proxy.context;
    }

    public final void fetchToken(Context context, TokenCallback callback) {
        // the token is fetched on the executor's thread, not on the caller's
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
                    String token = HmsInstanceId.getInstance(context).getToken(appId, "HCM");
                    LogUtil.d("mHMS.HmsPushProxy", "get token:" + token);
                    callback.onToken(token);
                } catch (ApiException e) {
                    LogUtil.w("mHMS.HmsPushProxy", "get token failed, " + e);
                    callback.onException(e);
                }
            }
        });
    }

    @Override
    public final void init() {
        LogUtil.d("mHMS.HmsPushProxy", "start fetching token...");
        fetchTokenOrBridge();
    }

    @Override
    public final synchronized void init(RegisterInfo registerInfo) {
        if (registerInfo != null) {
            LogUtil.d("mHMS.HmsPushProxy", "register info is not null,is allow hms unsafe:" + registerInfo.isAllowHmsUnsafeRegister());
            allowUnsafeRegister = registerInfo.isAllowHmsUnsafeRegister();
        } else {
            LogUtil.d("mHMS.HmsPushProxy", "register info is null");
        }
        this.init();
    }

    @Override
    public final NotifierInfo processMessage(Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return null;
        }
        // A missing extra becomes an empty string, not null, before it reaches
        // NotifierInfo.create.
        String payload = intent.getExtras().getString("com_huawei_push", "");
        LogUtil.d("mHMS.HmsPushProxy", "nc router handle" + payload);
        return NotifierInfo.create(payload);
    }

    @Override
    public final PushOsType getType() {
        return PushOsType.HUAWEI;
    }


}
