/*
 * Implements OppoPushApi on the singleton from com.heytap.mcssdk.PushManager. The constructor
 * captures the context and the singleton. register passes the callback and then asks for
 * notification permission. onRegister treats 0 as success: on success it requests notification and
 * push status, which the callback only logs, and forwards the registerID through
 * UtilForProxy.notifyTokenSuccess with the OppoPushProxy type. Any other code schedules a retry on
 * OppoPushManager. isSupportPush returns false when the SDK check throws.
 */
package com.mpaas.push.external.oppo.adapter;

import android.content.Context;

import com.alipay.pushsdk.util.log.LogUtil;
import com.alipay.pushsdk.v2.UtilForProxy;
import com.heytap.mcssdk.PushManager;
import com.heytap.mcssdk.callback.PushAdapter;
import com.heytap.mcssdk.callback.PushCallback;
import com.mpaas.push.external.oppo.OppoPushApi;
import com.mpaas.push.external.oppo.OppoPushManager;
import com.mpaas.push.external.oppo.OppoPushProxy;

/**
 * 基于 com.heytap.mcssdk.PushManager 的 oppo push 适配
 * @class PushManagerAdapter.java
 */
public final class PushManagerAdapter implements OppoPushApi{
    public Context context;
    /**
     * The singleton is captured once in the constructor and reused for every register, getRegister
     * and status call.
     */
    public PushManager pushManager;

    /**
     * Constructor.
     * @param context
     */
    public PushManagerAdapter(Context context) {
        this.context = context;
        pushManager = PushManager.getInstance();
    }

    /**
     *  OPPO的callback，用于获取Register ID.
     */
    public PushCallback callback = new PushAdapter() {
        @Override
        public void onRegister(int responseCode, String registerID) {
            LogUtil.w("mOPPO:PushManagerAdapter", "OPPO onRegister registerID = " + registerID);

            // A responseCode of 0 is success; any other value, such as 1, is logged, a retry is
            // scheduled and the registerID is discarded.
            if (responseCode != 0) {
                LogUtil.w("mOPPO:PushManagerAdapter", "OPPO onRegister error = " + responseCode);
                OppoPushManager.getInstance(getContext(PushManagerAdapter.this)).scheduleRetry();
                return;
            }

            // The status answers arrive in onGetNotificationStatus and onGetPushStatus below,
            // which only log them.
            getPushManager(PushManagerAdapter.this).getNotificationStatus();
            getPushManager(PushManagerAdapter.this).getPushStatus();

            // Forwards the token together with the proxy type, so the push SDK can tell which
            // vendor issued it.
            UtilForProxy.notifyTokenSuccess(getContext(PushManagerAdapter.this), registerID, OppoPushProxy.getInstance(getContext(PushManagerAdapter.this)).getType());
        }

        @Override
        public void onGetPushStatus(int code, int status) {
            LogUtil.d("mOPPO:PushManagerAdapter","response " +  code + " status " + status);
        }

        @Override
        public void onGetNotificationStatus(int code, int status) {
            // Only 0 (enabled) and 1 (disabled) are logged; other values are ignored.
            if (status == 0) {
                LogUtil.d("mOPPO:PushManagerAdapter","Notification is enabled.");
            } else if (status == 1) {
                LogUtil.d("mOPPO:PushManagerAdapter","Notification is disabled");
            }
        }

        @Override
        public void onSetPushTime(int i, String s) {

        }

        @Override
        public void onUnRegister(int i) {

        }
    };

    /**
     * {@inheritDoc}
     */
    @Override
    public final void register(String appId, String appKey) {
        pushManager.register(context,  appId,  appKey, callback);
        // The permission request is made right after register, before any onRegister result.
        pushManager.requestNotificationPermission();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void getRegister() {
        pushManager.getRegister();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean isSupportPush() {
        try {
            // Any Throwable, including a missing SDK class or method, is caught and reported as
            // unsupported.
            return PushManager.isSupportPush(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Static accessors used by the anonymous callback to reach this adapter's fields.
     */
    public static Context getContext(PushManagerAdapter adapter) {
        return adapter.context;
    }

    public static PushManager getPushManager(PushManagerAdapter adapter) {
        return adapter.pushManager;
    }
}
