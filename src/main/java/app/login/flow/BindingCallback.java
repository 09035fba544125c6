/*
 * Hands the network reply of the openid binding check back to BindingVerifier on the main thread,
 * carrying the chain state that the verifier itself does not store. On success the raw response
 * string is passed on; on error the message and code are dropped and the verifier only resumes the
 * chain.
 */
package app.login.flow;

import app.net.callback.StringCallback;
import app.thread.MainThreadHandler;

public class BindingCallback implements StringCallback {
    
    public final BindingVerifier verifier;
    public final LoginStep.StepContext state;

    public BindingCallback(BindingVerifier verifier, LoginStep.StepContext state) {
        this.verifier = verifier;
        this.state = state;
    }

    @Override
    public void onSuccess(final String response) {
        // 切回主线程处理
        MainThreadHandler.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                verifier.handleBindingResponse(state, response);
            }
        });
    }

    @Override
    public void onError(final String message, final int errorCode) {
        // 切回主线程处理
        MainThreadHandler.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                verifier.handleBindingFailure(state);
            }
        });
    }
}
