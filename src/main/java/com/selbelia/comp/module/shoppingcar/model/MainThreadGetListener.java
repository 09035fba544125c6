/*
 * Re-posts the failure callbacks of a wrapped network listener onto HandlerTask's mainHandler.
 * CartMode uses it for the cart list GET, and it hands on data, message and code as received.
 */
package com.selbelia.comp.module.shoppingcar.model;

import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.ui.utils.HandlerTask;

public class MainThreadGetListener implements INetworRequestListener {
    /**
     * May be null; each posted task checks it and then does nothing.
     */
    private final INetworRequestListener listener;

    public MainThreadGetListener(INetworRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailureWithCode(String data,  int code) {

        HandlerTask.InstanceHolder.instance.mainHandler.post(
                new Runnable() {
                    @Override
                    public void run() {

                        // MainThreadGetListener.this.listener is the same final field, written in
                        // qualified form from inside the anonymous Runnable.
                        if (MainThreadGetListener.this.listener != null) {
                            MainThreadGetListener.this.listener.onFailureWithCode(data,code);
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
                        if (MainThreadGetListener.this.listener != null) {
                            MainThreadGetListener.this.listener.onFailure(msg);
                        }
                    }
                }
        );
    }
}
