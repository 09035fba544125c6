/*
 * Receives the outcome of the SMS login request and re-posts it onto the main thread, passing a
 * successful body to SmsLoginStrategy.parseLoginResponse and an error message to reportError, each
 * with the step context that the request was sent for.
 */
package app.login.sms;

import app.thread.MainThreadHandler;
import app.login.flow.LoginStep;
import app.net.callback.StringCallback;

public class SmsLoginCallback implements StringCallback {
    public final SmsLoginStrategy strategy;
    public final LoginStep.StepContext request;

    public SmsLoginCallback(SmsLoginStrategy strategy, LoginStep.StepContext request) {
        this.strategy = strategy;
        this.request = request;
    }

    @Override
    public void onSuccess(final String response) {
        MainThreadHandler.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                strategy.parseLoginResponse(request, response);
            }
        });
    }

    @Override
    public void onError(final String errorMsg, int code_error) {
        MainThreadHandler.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                strategy.reportError(request, errorMsg);
            }
        });
    }
}
