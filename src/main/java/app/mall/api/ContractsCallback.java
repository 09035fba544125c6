/*
 * Defers the contracts request's results: onSuccess and onError each package their arguments into
 * a Runnable and post it to the handler from MainHandlerHolder, which later calls the wrapped
 * callback.
 */
package app.mall.api;

import app.net.callback.StringCallback;
import e.o.a.c.o.upgrade.MainHandlerHolder;

public class ContractsCallback implements StringCallback {
    /**
     * Set once in the constructor; a null value makes both deliveries silent.
     */
    public final StringCallback callback;

    public ContractsCallback(MallApi mallApi, StringCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String msg, int code) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new DeliverError(this, msg, code));
    }

    @Override
    public void onSuccess(String result) {
        // The result string is passed through untouched; parsing is left to the wrapped callback.
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new DeliverSuccess(this, result));
    }

    public static class DeliverSuccess implements Runnable {
        public final ContractsCallback owner;
        public final String result;

        public DeliverSuccess(ContractsCallback owner, String result) {
            this.owner = owner;
            this.result = result;
        }

        @Override
        public void run() {
            // Skips delivery when no callback was supplied, so a caller may pass null and the
            // request is still sent.
            if (owner.callback != null) {
                owner.callback.onSuccess(result);
            }
        }
    }

    public static class DeliverError implements Runnable {
        public final ContractsCallback owner;
        public final String msg;
        public final int code;

        public DeliverError(ContractsCallback owner, String msg, int code) {
            this.owner = owner;
            this.msg = msg;
            this.code = code;
        }

        @Override
        public void run() {
            if (owner.callback != null) {
                owner.callback.onError(msg, code);
            }
        }
    }
}
