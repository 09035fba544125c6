/*
 * Receives the password login network result and forwards it to PasswordLoginStrategy. Each call
 * is wrapped in a Runnable posted through MainThreadHandler, so the strategy code runs in that
 * posted task rather than directly inside the network callback.
 */
package app.login.strategy.password;

import app.thread.MainThreadHandler;
import app.login.flow.LoginStep;
import app.net.callback.StringCallback;

public class PasswordResponseCallback implements StringCallback {

    public final PasswordLoginStrategy strategy;
    public final LoginStep.StepContext callback;

    public PasswordResponseCallback(PasswordLoginStrategy strategy, LoginStep.StepContext callback) {
        this.strategy = strategy;
        this.callback = callback;
    }

    @Override
    public void onSuccess(final String result) {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                strategy.handleResponse(callback, result);
            }
        });
    }

    @Override
    public void onError(final String msg, final int code) {
        // The numeric error code is dropped; only the message reaches the session through fail.
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                strategy.fail(callback, msg);
            }
        });
    }
}
