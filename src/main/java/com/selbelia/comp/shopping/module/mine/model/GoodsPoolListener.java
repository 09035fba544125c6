/*
 * Adapter for the goods-pool request: it keeps the caller's INetworRequestListener and posts each
 * failure on mainHandler as a task that calls the same method on the caller.
 */
package com.selbelia.comp.shopping.module.mine.model;

import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.ui.utils.HandlerTask;

/**
 * GoodsPoolListener
 *
 */
public class GoodsPoolListener implements INetworRequestListener {
    /**
     * Read by the posted tasks at run time; it may be null, in which case they skip delivery.
     */
    public final INetworRequestListener listener;

    /**
     * GoodsPoolListener
     *
     * @param iface    MineModel
     * @param listener INetworRequestListener
     */
    public GoodsPoolListener(MineModel iface, INetworRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailureWithCode(String msg, int code) {
        // A new task per failure captures that report's msg and code, so overlapping failures are
        // not mixed.
        HandlerTask.InstanceHolder.instance.mainHandler.post(new GoodsPoolCodeFailureTask(this, msg, code));
    }

    @Override
    public void onFailure(String msg) {
        HandlerTask.InstanceHolder.instance.mainHandler.post(new GoodsPoolFailureTask(this, msg));
    }
}
