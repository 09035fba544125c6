/*
 * Receives the outcome of the WeChat login request and re-posts it onto the main thread, passing a
 * successful body to WeChatLoginStrategy.parseWeChatResponse and an error message to reportError,
 * each with the step context that the request was sent for.
 */
package app.login.wechat;

import app.thread.MainThreadHandler;
import app.login.flow.LoginStep;
import app.net.callback.StringCallback;

public class WeChatLoginCallback implements StringCallback {
    public final WeChatLoginStrategy strategy;
    public final LoginStep.StepContext request;

    public WeChatLoginCallback(WeChatLoginStrategy strategy, LoginStep.StepContext request) {
        this.strategy = strategy;
        this.request = request;
    }

    @Override
    public void onSuccess(final String response) {
        MainThreadHandler.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                strategy.parseWeChatResponse(request, response);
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
