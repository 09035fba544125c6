/*
 * StringCallback whose success and error handlers both ignore their arguments and do nothing.
 */
package app.shop.poll;

import app.net.callback.StringCallback;

public final class PollCallbackImpl implements StringCallback {
    @Override
    public void onSuccess(String data) {
    }

    @Override
    public void onError(String message, int code) {
    }
}
