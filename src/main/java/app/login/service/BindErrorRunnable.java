/*
 * Reports a failed WeChat bind to the caller's callback with one fixed message, ignoring the
 * network error details.
 */
package app.login.service;

public class BindErrorRunnable implements Runnable {
    public final BindCallback bindCallback;

    public BindErrorRunnable(BindCallback bindCallback) {
        this.bindCallback = bindCallback;
    }

    @Override
    public void run() {
        bindCallback.callback.onFailed("微信绑定失败");
    }
}
