/*
 * Pairs the footprint request with two Runnable types, one per outcome; the wrapper's onSuccess
 * and onError only build and post them, and the tasks call the wrapped callback.
 */
package app.mall.api;

import app.net.callback.StringCallback;
import e.o.a.c.o.upgrade.MainHandlerHolder;

/**
 * Wraps the caller's callback for the footprint request. Both outcomes are posted to the
 * handler held by MainHandlerHolder and delivered on that handler's thread.
 */
public class FootprintsCallback implements StringCallback {
    /**
     * Final and possibly null; the tasks check it before each call.
     */
    public final StringCallback callback;

    public FootprintsCallback(MallApi mallApi, StringCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String msg, int code) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new DeliverError(this, msg, code));
    }

    @Override
    public void onSuccess(String result) {
        // Nothing is delivered inline: the caller sees the result only after the handler runs the
        // posted DeliverSuccess.
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new DeliverSuccess(this, result));
    }

    public static class DeliverSuccess implements Runnable {
        public final FootprintsCallback owner;
        public final String result;

        public DeliverSuccess(FootprintsCallback owner, String result) {
            this.owner = owner;
            this.result = result;
        }

        @Override
        public void run() {
            // A null callback turns this task into a no-op; the result is then dropped.
            if (owner.callback != null) {
                owner.callback.onSuccess(result);
            }
        }
    }

    public static class DeliverError implements Runnable {
        public final FootprintsCallback owner;
        public final String msg;
        public final int code;

        public DeliverError(FootprintsCallback owner, String msg, int code) {
            this.owner = owner;
            this.msg = msg;
            this.code = code;
        }

        @Override
        public void run() {
            if (owner.callback != null) {
                // Message and code reach the caller exactly as the requester reported them.
                owner.callback.onError(msg, code);
            }
        }
    }
}
