/*
 * Runnable posted by MainThreadListener that, when run, forwards a plain failure message to the
 * owner's wrapped listener through onFailure, and does nothing if that listener is null.
 */
package com.selbelia.comp.module.search.model;

import com.selbelia.comp.module.network.callback.INetworRequestListener;

public class MessageNotifier implements Runnable {
    public final MainThreadListener owner;
    public final String message;

    public MessageNotifier(MainThreadListener owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        INetworRequestListener listener=owner.listener;
        if(listener!=null){
            listener.onFailure(message);
        }
    }
}
