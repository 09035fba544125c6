/*
 * Adapter for the collect-list request: it keeps the caller's INetworRequestListener and turns
 * each failure callback into a task posted on mainHandler, which later invokes the same method on
 * the caller.
 */
package com.selbelia.comp.shopping.module.mine.model;

import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.ui.utils.HandlerTask;

/**
 * CollectListener
 *
 */
public class CollectListener implements INetworRequestListener {
    /**
     * The posted tasks read this at run time; it may be null, and they skip delivery if it is.
     */
    public final INetworRequestListener listener;

    /**
     * CollectListener
     *
     * @param iface    MineModel
     * @param listener INetworRequestListener
     */
    public CollectListener(MineModel iface, INetworRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailureWithCode(String msg, int code) {
        // A new task is built per failure so message and code are captured at the moment of the
        // report.
        HandlerTask.InstanceHolder.instance.mainHandler.post(new CollectCodeFailureTask(this, msg, code));
    }

    @Override
    public void onFailure(String msg) {
        HandlerTask.InstanceHolder.instance.mainHandler.post(new CollectFailureTask(this, msg));
    }
}
