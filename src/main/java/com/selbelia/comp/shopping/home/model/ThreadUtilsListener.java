/*
 * Wraps a caller's listener and hands both failure callbacks to ThreadUtils.runOnMainThread as a
 * FailureTask or a ProgressTask, logging plain failure messages under the HomeModel tag first.
 */
package com.selbelia.comp.shopping.home.model;

import com.module.utils.ThreadUtils;
import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.pay.PayService;

public class ThreadUtilsListener implements INetworRequestListener {
    /**
     * May be null; FailureTask and ProgressTask check it and skip the call.
     */
    public final INetworRequestListener listener;
    public ThreadUtilsListener(HomeModel outer, INetworRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(String message) {
        PayService.log("com.selbelia.comp.shopping.home.model.HomeModel", message);
        ThreadUtils.runOnMainThread(new FailureTask(this, message));
    }

    @Override
    public void onFailureWithCode(String message, int code) {
        ThreadUtils.runOnMainThread(new ProgressTask(this, message, code));
    }
}
