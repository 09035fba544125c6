/*
 * Bridges the sign request back to SignStep. Success hands the raw body to handleSignResponse and
 * error calls handleFailure, both on the main thread.
 */
package app.login.flow;

import app.net.callback.StringCallback;
import app.thread.MainThreadHandler;

public class SignResponseCallback implements StringCallback {

    public final LoginStep.StepContext context;
    public final SignStep signStep;

    public SignResponseCallback(SignStep signStep, LoginStep.StepContext context) {
        this.signStep = signStep;
        this.context = context;
    }

    @Override
    public void onSuccess(final String response) {
        MainThreadHandler.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                signStep.handleSignResponse(context, response);
            }
        });
    }

    @Override
    public void onError(String msg, int errCode) {

        MainThreadHandler.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The error's message and code are not passed on; SignStep only continues the
                // chain.
                signStep.handleFailure(context);
            }
        });
    }

}
