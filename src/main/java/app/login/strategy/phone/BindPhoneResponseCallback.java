/*
 * Forwards the bind-phone network result to BindPhoneStrategy, using ThreadUtils.runOnUiThread so
 * that handleResponse or fail runs on the Android UI thread. It keeps the step context, so the
 * reply resumes the same chain and session that sent the request.
 */
package app.login.strategy.phone;

import com.blankj.utilcode.util.ThreadUtils;

import app.login.flow.LoginStep;
import app.net.callback.StringCallback;

public class BindPhoneResponseCallback implements StringCallback {

    public final BindPhoneStrategy strategy;
    public final LoginStep.StepContext callback;

    public BindPhoneResponseCallback(BindPhoneStrategy strategy, LoginStep.StepContext callback) {
        this.strategy = strategy;
        this.callback = callback;
    }

    @Override
    public void onSuccess(final String result) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                strategy.handleResponse(callback, result);
            }
        });
    }

    @Override
    public void onError(final String msg, int code) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                strategy.fail(callback, msg);
            }
        });
    }
}
