/*
 * Listener handed to the network service for the add-collection request. Each failure report, with
 * or without a code, is wrapped in a runnable and posted to the shared main handler, so the
 * caller's listener runs on that handler's thread.
 */
package com.selbelia.comp.modlule.itemdetail.model.imp;

import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.ui.utils.HandlerTask;

public class AddCollectionCallback implements INetworRequestListener {

    /**
     * Caller's listener; the posted runnables skip the call when it is null.
     */
    public final INetworRequestListener listener;

    public AddCollectionCallback(CollectionImp collectionImp, INetworRequestListener iNetworRequestListener) {
        this.listener = iNetworRequestListener;
    }
    @Override
    public void onFailureWithCode(String message, int code) {
        HandlerTask.InstanceHolder.instance.mainHandler.post(new AddCollectionCodeRunnable(this, message, code));
    }
    @Override
    public void onFailure(String message) {
        HandlerTask.InstanceHolder.instance.mainHandler.post(new AddCollectionMessageRunnable(this, message));
    }
}
