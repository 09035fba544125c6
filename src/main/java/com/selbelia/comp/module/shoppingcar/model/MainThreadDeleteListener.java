/*
 * Wraps a network listener so that its failure callbacks, with or without a code, run through
 * HandlerTask's mainHandler instead of on the thread that reported them. Message, data and code
 * are passed on unchanged.
 */
package com.selbelia.comp.module.shoppingcar.model;

import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.ui.utils.HandlerTask;

public class MainThreadDeleteListener implements INetworRequestListener {
    /**
     * May be null; the posted task then does nothing, though it is still queued.
     */
    private final INetworRequestListener listener;

    public MainThreadDeleteListener(INetworRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailureWithCode(String data,  int code) {

        // post returns at once, and the wrapped listener runs later, when the handler processes
        // the task.
        HandlerTask.InstanceHolder.instance.mainHandler.post(
                new Runnable() {
                    @Override
                    public void run() {

                        if (listener != null) {
                            listener.onFailureWithCode(data,code);
                        }
                    }
                }
        );
    }

    @Override
    public void onFailure(String msg) {
        HandlerTask.InstanceHolder.instance.mainHandler.post(
                new Runnable() {
                    public void run() {
                        if (listener != null) {
                            listener.onFailure(msg);
                        }
                    }
                }
        );
    }
}
