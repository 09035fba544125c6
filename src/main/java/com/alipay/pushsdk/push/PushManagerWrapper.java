/*
 * Adapts service lifecycle callbacks to a single PushManager that every callback shares. Creation
 * registers the client action receiver. Each start reads trigger data from the intent and runs the
 * matching trigger. Stop tears the manager down.
 */
package com.alipay.pushsdk.push;

import android.content.Context;
import android.content.Intent;

import com.alipay.pushsdk.AliPushAppInfo;
import com.alipay.pushsdk.push.policy.Trigger;
import com.alipay.pushsdk.push.policy.TriggerFactory;
import com.alipay.pushsdk.util.log.LogUtil;
import com.alipay.pushsdk.v2.IPushManagerProxy;

public class PushManagerWrapper implements IPushManagerProxy {

    public final PushManager mPushManager;

    public PushManagerWrapper(Context context) {
        mPushManager = new PushManager(context);
    }

    @Override
    public void onCreate() {
        mPushManager.registerClientActionReceiver();
    }

    @Override
    public void onStart(Intent intent) {
        // A null intent keeps the default event "10" with an empty track code, so a start without
        // an intent still runs that trigger.
        String event = "10";

        String track = "";
        if (intent != null) {
            AliPushAppInfo app = intent.getParcelableExtra("appinfo_parcelable");
            if (app != null) {
                event = app.getTrigger();
                track = app.getTriggerTrackCode();
            } else {
                LogUtil.d("onStartCommand() pushAppInfo is null.");
                // An intent without app info clears the event, so the length check below skips
                // triggering entirely.
                event = "";
            }
        }

        if (event != null && event.length() > 0) {
            LogUtil.d("onStartCommand trigerEvent=" + event
                    + " pushtrack:"
                    + track);
            // Failures while building or running the trigger are logged here and never rethrown to
            // the caller.
            try {
                Trigger trigger = TriggerFactory.getTrigger(mPushManager, event, track);
                if (trigger != null) {
                    trigger.doExecute();
                } else {
                    LogUtil.d("onStartCommand  triggr is null pushtrack:" + track + " done");
                }
            } catch (Exception exp) {
                LogUtil.e(exp);
            }
        }
    }

    @Override
    public void onStop() {
        // The alarm timer is stopped before the receiver is unregistered and the connection is
        // closed and released.
        mPushManager.getPushChecker().stopAlarmTimer();
        mPushManager.unregisterClientActionReceiver();
        mPushManager.disconnect();
        mPushManager.release();
    }
}
