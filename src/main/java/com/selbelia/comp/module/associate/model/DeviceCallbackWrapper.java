/*
 * Listener adapter that reposts each network callback to the main handler as an ErrorRunnable or
 * FailureRunnable, which then log the reply and forward it to the wrapped listener.
 */
package com.selbelia.comp.module.associate.model;

import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.ui.utils.HandlerTask;

public class DeviceCallbackWrapper implements INetworRequestListener {
    public final INetworRequestListener listener;

    /**
     * The imp argument is not kept.
     */
    public DeviceCallbackWrapper(INtDeviceImp imp, INetworRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailureWithCode(String msg, int code) {
        HandlerTask.InstanceHolder.instance.mainHandler.post(new ErrorRunnable(this, msg, code));
    }

    @Override
    public void onFailure(String msg) {
        HandlerTask.InstanceHolder.instance.mainHandler.post(new FailureRunnable(this, msg));
    }
}
