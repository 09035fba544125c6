/*
 * Wraps a caller's listener so network failures are re-posted as runnables to HandlerTask's
 * main-thread handler, logging the plain failure message under the HomeModel tag first.
 */
package com.selbelia.comp.shopping.home.model;

import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.ui.utils.HandlerTask;

public class LoggingMainThreadListener implements INetworRequestListener {
    /**
     * May be null; ProgressRunnable and FailureRunnable check it before calling.
     */
    public final INetworRequestListener listener;
    public LoggingMainThreadListener(HomeModel outer, INetworRequestListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onFailureWithCode(String message, int code) {
        // Coded failures are posted without logging, unlike onFailure.
        HandlerTask.InstanceHolder.instance.mainHandler.post(new ProgressRunnable(this, message, code));
    }

    @Override
    public void onFailure(String message) {
        PayService.log("com.selbelia.comp.shopping.home.model.HomeModel", message);
        HandlerTask.InstanceHolder.instance.mainHandler.post(new FailureRunnable(this, message));
    }
}
