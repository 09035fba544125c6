/*
 * Wraps the caller's listener for the member-info request that ItemDetailModelImp sends. Failure
 * callbacks are not handled where they arrive: each is wrapped in a runnable and posted to the
 * mainHandler of HandlerTask's shared instance, so the caller hears of it later on that handler's
 * thread.
 */
package com.selbelia.comp.modlule.itemdetail.model.imp;

import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.ui.utils.HandlerTask;

public class MemberListener implements INetworRequestListener {
    /**
     * May be null, in which case the posted runnables drop the failure.
     */
    public final INetworRequestListener listener;
    public MemberListener(INetworRequestListener listener) {
        this.listener = listener;
    }


    @Override
    public void onFailureWithCode(String errorMsg, int errorCode) {
        HandlerTask.InstanceHolder.instance.mainHandler.post(new MemberErrorRunnable(this, errorMsg, errorCode));
    }

    @Override
    public void onFailure(String errorMsg) {
        HandlerTask.InstanceHolder.instance.mainHandler.post(new MemberFailRunnable(this, errorMsg));
    }
}
