/*
 * Passes every success and error straight to the wrapped StringCallback on the calling thread,
 * without posting to a handler and without changing the arguments.
 */
package order.preorder.api;

import android.annotation.SuppressLint;

import app.net.callback.StringCallback;

/**
 * 将结果原样转发给另一个回调
 */
public class DelegatingCallback implements StringCallback {

    /**
     * Must not be null, because both methods call it without a check.
     */
    private final StringCallback delegate;

    public DelegatingCallback(ApiClientHolder holder, StringCallback callback) {
        this.delegate = callback;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onSuccess(String response) {
        delegate.onSuccess(response);
    }

    @Override
    public void onError(String errorMsg, int errorCode) {
        delegate.onError(errorMsg, errorCode);
    }
}
