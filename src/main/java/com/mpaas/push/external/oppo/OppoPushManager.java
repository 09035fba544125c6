/*
 * Owns OPPO push registration for the process. The singleton chooses one adapter when it is built,
 * preferring the Heytap adapter and falling back to the older PushManager adapter. It then routes
 * register, unregister and support checks to that adapter. An atomic flag lets registration run
 * only once, and scheduleRetry queues PushRetryTask runs on a shared Timer with a doubling delay.
 */
package com.mpaas.push.external.oppo;

import android.content.Context;

import com.alipay.pushsdk.util.log.LogUtil;
import com.mpaas.push.external.oppo.adapter.HeytapPushManagerAdapter;
import com.mpaas.push.external.oppo.adapter.PushManagerAdapter;

import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

public class OppoPushManager {

    private static final String TAG = "mOPPO:PushManager";
    public static OppoPushManager sInstance;
    public OppoPushApi adapter;
    public Context context;
    /**
     * Delay in milliseconds before the next retry; it is doubled each time a retry is scheduled.
     */
    public int retryDelay = 10000;

    /**
     * Indicate whether the push registration is already executed.
     */
    public AtomicBoolean registering = new AtomicBoolean(false);
    public Timer timer;

    public OppoPushManager(Context context) {
        // The application context is kept, so the singleton does not hold on to an Activity.
        this.context = context.getApplicationContext();
        initAdapters();
    }

    public static OppoPushManager getInstance(Context context) {
        if (sInstance == null) {
            // Double-checked locking, so that racing threads still create only one manager and
            // make only one adapter choice.
            synchronized (OppoPushManager.class) {
                if (sInstance == null) {
                    sInstance = new OppoPushManager(context);
                }
            }
        }
        return sInstance;
    }

    private void initAdapters() {
        boolean isSupportHeyTapPush = false;
        boolean isSupportPush = false;
        try {
            HeytapPushManagerAdapter heytapPushManagerAdapter = new HeytapPushManagerAdapter(context);
            isSupportHeyTapPush = heytapPushManagerAdapter.isSupportPush();
            // adapter is assigned only after isSupportPush returns, so an error in either step
            // leaves it null and the fallback below runs. Catching Throwable lets errors as well
            // as exceptions fall through.
            this.adapter = heytapPushManagerAdapter;
        } catch (Throwable e) {
            LogUtil.d(TAG, "failed to support HeytapPushManager: " + e.getMessage());
        }
        LogUtil.d(TAG, "isSupportHeytapPush: " + isSupportHeyTapPush);
        // A Heytap adapter that was built but reports no support is still kept; the fallback runs
        // only when no adapter was built.
        if(adapter == null) {
            try {
                PushManagerAdapter pushManagerAdapter = new PushManagerAdapter(context);
                isSupportPush = pushManagerAdapter.isSupportPush();
                this.adapter = pushManagerAdapter;
            } catch (Throwable e) {
                LogUtil.d(TAG, "failed to support PushManager: " + e.getMessage());
            }

            LogUtil.d(TAG, "isSupportPush: " + isSupportPush);
        }
    }

    public final void register(final String appKey, final String appSecret) {
        String message;
        // Only the first call gets past this check. The flag is set before the support and adapter
        // checks, so even a call that returns early still causes every later call to be ignored.
        if (registering.compareAndSet(false, true)) {
            if (!isSupported()) {
                LogUtil.d(TAG, "OPPO Push is not enabled on this device. Ignore registration.");
                return;
            }
            if (adapter == null) {
                return;
            }

            adapter.register(appKey, appSecret);

            message = "OPPO Push start to register, appKey: " + appKey;
        } else {
            message = "registration is already executed. Ignore new registration.";
        }
        LogUtil.d(TAG, message);
    }

    public final boolean isSupported() {
        if (adapter != null) {
            return adapter.isSupportPush();
        }

        LogUtil.d(TAG, "mIPushManagerAdapter is null, not support oppo.");
        return false;
    }

    public final void unregister() {
        if (adapter != null) {
            adapter.unregister();
        }
    }

    /**
     * 延迟执行注册重试，每次延迟时间翻倍
     */
    public final void scheduleRetry() {
        PushRetryTask pushRetryTask = new PushRetryTask(context);
        if (timer == null) {
            timer = new Timer();
        }
        // Starting from the initial value, retries run after 10000, then 20000, then 40000 ms, all
        // on the same Timer thread.
        timer.schedule(pushRetryTask, retryDelay);
        retryDelay *= 2;
    }
}
