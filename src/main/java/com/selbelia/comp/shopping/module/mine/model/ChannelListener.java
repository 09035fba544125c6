/*
 * Wraps a caller's INetworRequestListener for the channel-list request and reposts each failure
 * through mainHandler, so onFailure and onFailureWithCode reach the caller from wherever that
 * handler runs tasks.
 */
package com.selbelia.comp.shopping.module.mine.model;

import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.ui.utils.HandlerTask;

/**
 * ChannelListener
 *
 */
public class ChannelListener implements INetworRequestListener {
    /**
     * The posted tasks read this when they run; it may be null, in which case they do nothing.
     */
    public final INetworRequestListener listener;

    /**
     * ChannelListener
     *
     * @param iface    MineModel
     * @param listener INetworRequestListener
     */
    public ChannelListener(MineModel iface, INetworRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailureWithCode(String msg, int code) {
        // Each failure gets its own task holding a copy of msg and code, so back-to-back failures
        // are delivered separately.
        HandlerTask.InstanceHolder.instance.mainHandler.post(new ChannelCodeFailureTask(this, msg, code));
    }

    @Override
    public void onFailure(String msg) {
        HandlerTask.InstanceHolder.instance.mainHandler.post(new ChannelFailureTask(this, msg));
    }
}
