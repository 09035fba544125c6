/*
 * Holds the caller's callback for the device summary load and, for each outcome, creates a
 * DeliverSuccess or DeliverError task that keeps a reference to this wrapper and the outcome's
 * arguments.
 */
package app.mall.api;

import app.net.callback.StringCallback;
import e.o.a.c.o.upgrade.MainHandlerHolder;

/**
 * Routes device summary results through the handler held by MainHandlerHolder. Both success and error reach
 * the caller on that handler's thread, not inline.
 */
public class DeviceSummaryCallback implements StringCallback {
    /**
     * Read by the posted tasks through their owner reference; null is allowed and suppresses
     * delivery.
     */
    public final StringCallback callback;

    public DeviceSummaryCallback(MallApi mallApi, StringCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String msg, int code) {
        // A new DeliverError is built per call, so repeated errors each get their own posted task
        // with their own message and code.
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new DeliverError(this, msg, code));
    }

    @Override
    public void onSuccess(String result) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new DeliverSuccess(this, result));
    }

    public static class DeliverSuccess implements Runnable {
        public final DeviceSummaryCallback owner;
        public final String result;

        public DeliverSuccess(DeviceSummaryCallback owner, String result) {
            this.owner = owner;
            this.result = result;
        }

        @Override
        public void run() {
            // Evaluated when the task runs on the handler's thread.
            if (owner.callback != null) {
                owner.callback.onSuccess(result);
            }
        }
    }

    public static class DeliverError implements Runnable {
        public final DeviceSummaryCallback owner;
        public final String msg;
        /**
         * The error code is passed on unchanged; its meaning is set by the requester.
         */
        public final int code;

        public DeliverError(DeviceSummaryCallback owner, String msg, int code) {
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
