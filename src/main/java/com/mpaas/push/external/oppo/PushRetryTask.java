package com.mpaas.push.external.oppo;

import android.content.Context;

import java.util.TimerTask;

/**
 * Retries OPPO push registration: asks the adapter for the register id again
 */
public final class PushRetryTask extends TimerTask {
    public Context context;

    public PushRetryTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        OppoPushManager.getInstance(context).adapter.getRegister();
    }
}
