/*
 * Delivers the result of FenceService.queryFence to its listener. Both server callbacks wrap the
 * outcome in a Runnable and post it to the shared main handler. A success goes to the listener. A
 * 401 error closes the calling screen through redirectToLogin and does not reach the listener, and
 * any other error is passed to the listener.
 */
package app.alsavan.api;

import android.app.Activity;

import app.net.callback.StringCallback;
import e.o.a.c.o.upgrade.MainHandlerHolder;

import java.net.HttpURLConnection;

public class GetFenceCallback implements StringCallback {
    /**
     * Used only to reach redirectToLogin when the server answers 401.
     */
    public final FenceService service;
    public final FenceOperations.FenceResultListener listener;
    public final Activity activity;

    public GetFenceCallback(FenceService service, FenceOperations.FenceResultListener listener, Activity activity) {
        this.service = service;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String response) {
        // The listener is called later from the handler's queue, not from inside this network
        // callback.
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new SuccessNotifier(this, response));
    }

    @Override
    public void onError(final String errMsg, final int statusCode) {
        // Note the swapped order: the code comes before the message in the notifier's constructor.
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new FailureNotifier(this, statusCode, errMsg));
    }

    public static class SuccessNotifier implements Runnable {
        public final GetFenceCallback callback;
        public final String result;

        @Override
        public void run() {
            // With no listener, the response is silently dropped.
            if (callback.listener != null) {
                callback.listener.onSuccess(result);
            }
        }

        public SuccessNotifier(GetFenceCallback callback, String result) {
            this.callback = callback;
            this.result = result;
        }
    }

    public static class FailureNotifier implements Runnable {
        public final GetFenceCallback callback;
        public final String message;
        public final int code;

        @Override
        public void run() {
            // 401: session no longer valid, send the user to log in
            if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                // For instance, code 401 triggers the login redirect, while 404 reaches onFailed
                // with the server's message.
                callback.service.redirectToLogin(callback.activity);
            } else if (callback.listener != null) {
                callback.listener.onFailed(code, message);
            }
        }

        public FailureNotifier(GetFenceCallback callback, int code, String message) {
            this.callback = callback;
            this.code = code;
            this.message = message;
        }
    }
}
