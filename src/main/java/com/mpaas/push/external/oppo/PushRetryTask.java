package com.mpaas.push.external.oppo;

import android.content.Context;

import java.util.TimerTask;

/**
 * Retries OPPO push unregistration
 */
public final class PushRetryTask extends TimerTask {
    public Context context;

    public PushRetryTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        OppoPushManager.getInstance(context).unregister();
    }
}
