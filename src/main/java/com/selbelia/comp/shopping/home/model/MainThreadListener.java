/*
 * Wraps a caller's listener so both failure callbacks are re-posted, without any logging, as
 * runnables on HandlerTask's main-thread handler.
 */
package com.selbelia.comp.shopping.home.model;

import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.ui.utils.HandlerTask;

public class MainThreadListener implements INetworRequestListener {
    /**
     * Read by the posted runnables when they run; if it is null, each post does nothing.
     */
    public final INetworRequestListener listener;
    public MainThreadListener(HomeModel outer, INetworRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailureWithCode(String message, int code) {
        HandlerTask.InstanceHolder.instance.mainHandler.post(new ProgressPostRunnable(this, message, code));
    }

    @Override
    public void onFailure(String message) {
        HandlerTask.InstanceHolder.instance.mainHandler.post(new FailurePostRunnable(this, message));
    }
}
