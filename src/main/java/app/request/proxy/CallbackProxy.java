/*
 * Pass-through StringCallback that forwards success and error directly to its target on whatever
 * thread calls it. The RequestHolder argument is not kept, and the target must be non-null because
 * both methods call it unchecked.
 */
package app.request.proxy;

import android.annotation.SuppressLint;

import app.net.callback.StringCallback;

public class CallbackProxy implements StringCallback {

    public final StringCallback target;

    public CallbackProxy(RequestHolder requestHolder, StringCallback target) {
        this.target = target;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onSuccess(String result) {
        target.onSuccess(result);
    }

    @Override
    public void onError(String message, int code) {
        target.onError(message, code);
    }
}
