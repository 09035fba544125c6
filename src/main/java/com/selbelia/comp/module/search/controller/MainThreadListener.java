/*
 * Wraps a network request listener so that failure callbacks are reposted to HandlerTask's main
 * handler and not delivered on the calling thread. Each failure becomes a MessageRunnable or
 * IndexedMessageRunnable that reads the wrapped listener when it runs.
 */
package com.selbelia.comp.module.search.controller;

import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.ui.utils.HandlerTask;

public class MainThreadListener implements INetworRequestListener {
    public final INetworRequestListener listener;

    public MainThreadListener(SearchController searchController, INetworRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailureWithCode(String errMsg, int errorCode) {
        // Posting returns at once. The wrapped listener is called later, when the main handler
        // runs the task, and its null check happens only then.
        HandlerTask.InstanceHolder.instance.mainHandler.post(new IndexedMessageRunnable(this,errMsg,errorCode));

    }

    @Override
    public void onFailure(String errMsg) {
        HandlerTask.InstanceHolder.instance.mainHandler.post(new MessageRunnable(this,errMsg));
    }
}
