/*
 * Network listener for the coupon-claim request. It wraps each failure report in a runnable and
 * posts it to the shared main handler, so the caller's listener is called on that handler's
 * thread.
 */
package com.selbelia.comp.modlule.itemdetail.model.imp;

import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.ui.utils.HandlerTask;

public class ItemCouponCallback implements INetworRequestListener {

    /**
     * Caller's listener; the posted runnables check it for null before calling it.
     */
    public final INetworRequestListener listener;

    public ItemCouponCallback(ItemCouponImp itemCouponImp, INetworRequestListener iNetworRequestListener) {
        this.listener = iNetworRequestListener;
    }
    @Override
    public void onFailureWithCode(String message, int code) {
        HandlerTask.InstanceHolder.instance.mainHandler.post(new ItemCouponCodeRunnable(this, message, code));
    }
    @Override
    public void onFailure(String message) {
        HandlerTask.InstanceHolder.instance.mainHandler.post(new ItemCouponMessageRunnable(this, message));
    }
}
