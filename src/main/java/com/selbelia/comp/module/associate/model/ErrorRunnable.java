/*
 * Main-thread task that logs a coded failure under the INtDeviceImp tag and passes the message and
 * code to the wrapper's listener.
 */
package com.selbelia.comp.module.associate.model;

import com.selbelia.comp.module.pay.PayService;

public class ErrorRunnable implements Runnable {
    public final DeviceCallbackWrapper wrapper;
    public final String message;
    public final int code;

    public ErrorRunnable(DeviceCallbackWrapper wrapper, String message, int code) {
        this.wrapper = wrapper;
        this.message = message;
        this.code = code;
    }

    @Override
    public void run() {
        PayService.logInfo("com.selbelia.comp.module.associate.model.INtDeviceImp", message + code);
        // The wrapped listener may be null; then only the log runs.
        if (wrapper.listener != null) {
            wrapper.listener.onFailureWithCode(message, code);
        }
    }
}
