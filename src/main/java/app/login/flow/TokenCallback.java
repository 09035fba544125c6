/*
 * Hands the network reply of the token request back to ZhongQiTokenFetcher on the main thread,
 * carrying the chain state that the fetcher does not store. On success the raw response string is
 * passed on; on error the message and code are dropped and the fetcher only resumes the chain.
 */
package app.login.flow;

import app.net.callback.StringCallback;
import app.thread.MainThreadHandler;

public class TokenCallback implements StringCallback {
    
    public final ZhongQiTokenFetcher fetcher;
    public final LoginStep.StepContext state;

    public TokenCallback(ZhongQiTokenFetcher fetcher, LoginStep.StepContext state) {
        this.fetcher = fetcher;
        this.state = state;
    }

    @Override
    public void onSuccess(final String response) {
        // 切回主线程处理
        MainThreadHandler.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                fetcher.handleTokenResponse(state, response);
            }
        });
    }

    @Override
    public void onError(final String message, final int errorCode) {
        // 切回主线程处理
        MainThreadHandler.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                fetcher.handleTokenFailure(state);
            }
        });
    }
}
