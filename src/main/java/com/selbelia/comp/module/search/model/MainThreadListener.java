/*
 * Wraps a network listener and never calls it directly: it turns each failure callback into a
 * notifier task and posts that task to HandlerTask's shared mainHandler. The wrapped listener
 * hears of the failure only when that handler runs the task.
 */
package com.selbelia.comp.module.search.model;

import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.ui.utils.HandlerTask;

public class MainThreadListener implements INetworRequestListener {
    public final INetworRequestListener listener;

    public MainThreadListener(SearchModel searchModel, INetworRequestListener listener){
        this.listener=listener;
    }

    @Override
    public void onFailureWithCode(String message, int responseCode) {
        // The notifier reads listener from this object at run time and passes the message and code
        // through unchanged.
        HandlerTask.InstanceHolder.instance.mainHandler.post(new CodeMessageNotifier(this,message,responseCode));
    }

    @Override
    public void onFailure(String message) {
        HandlerTask.InstanceHolder.instance.mainHandler.post(new MessageNotifier(this,message));
    }


}
