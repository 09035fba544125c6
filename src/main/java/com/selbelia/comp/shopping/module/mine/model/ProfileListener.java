/*
 * Adapter for the profile request: it keeps the caller's INetworRequestListener and turns each
 * failure callback into a task posted on mainHandler, which later calls the same method on the
 * caller.
 */
package com.selbelia.comp.shopping.module.mine.model;

import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.ui.utils.HandlerTask;

/**
 * ProfileListener
 *
 */
public class ProfileListener implements INetworRequestListener {
    /**
     * The posted tasks read this at run time; it may be null, and they then do nothing.
     */
    public final INetworRequestListener listener;

    /**
     * ProfileListener
     *
     * @param iface    MineModel
     * @param listener INetworRequestListener
     */
    public ProfileListener(MineModel iface, INetworRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailureWithCode(String msg, int code) {
        // Each failure gets its own task, capturing msg and code as they were reported.
        HandlerTask.InstanceHolder.instance.mainHandler.post(new ProfileCodeFailureTask(this, msg, code));
    }

    @Override
    public void onFailure(String msg) {
        HandlerTask.InstanceHolder.instance.mainHandler.post(new ProfileFailureTask(this, msg));
    }
}
