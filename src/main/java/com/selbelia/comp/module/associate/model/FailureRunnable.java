/*
 * Main-thread task for an uncoded callback: logs the message and hands it to the wrapper's
 * listener, skipping the hand-off when that listener is null.
 */
package com.selbelia.comp.module.associate.model;

import com.selbelia.comp.module.pay.PayService;

public class FailureRunnable implements Runnable {
    public final DeviceCallbackWrapper wrapper;
    public final String message;

    public FailureRunnable(DeviceCallbackWrapper wrapper, String message) {
        this.wrapper = wrapper;
        this.message = message;
    }

    @Override
    public void run() {
        PayService.logInfo("com.selbelia.comp.module.associate.model.INtDeviceImp", message);
        if (wrapper.listener != null) {
            wrapper.listener.onFailure(message);
        }
    }
}
