/*
 * Adapts a caller's StringCallback for the banner request: each outcome becomes a small Runnable
 * that captures its arguments and, when run, reads the wrapped callback back through its owner
 * reference.
 */
package app.mall.api;

import app.net.callback.StringCallback;
import e.o.a.c.o.upgrade.MainHandlerHolder;

/**
 * Relays banner results through the handler held by MainHandlerHolder. The caller's onSuccess and
 * onError therefore never run directly on the requester's callback thread.
 */
public class BannersCallback implements StringCallback {
      /**
       * Fixed at construction; null is accepted and makes every later delivery a no-op.
       */
      public final StringCallback callback;

        public BannersCallback(MallApi mallApi, StringCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onError(String msg, int code) {
            // Message and code are captured in the task now, and the caller's onError runs later
            // when the handler reaches it.
            MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new DeliverError(this, msg, code));
        }

        @Override
        public void onSuccess(String result) {
            MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new DeliverSuccess(this, result));
        }

        public static class DeliverSuccess implements Runnable {
            public final BannersCallback owner;
            public final String result;

            public DeliverSuccess(BannersCallback owner, String result) {
                this.owner = owner;
                this.result = result;
            }

            @Override
            public void run() {
                // Checked when the task runs rather than when posting, so a null callback still
                // costs one posted task.
                if (owner.callback != null) {
                    owner.callback.onSuccess(result);
                }
            }
        }

        /**
         * Mirrors DeliverSuccess with the error's message and code.
         */
        public static class DeliverError implements Runnable {
            public final BannersCallback owner;
            public final String msg;
            public final int code;

            public DeliverError(BannersCallback owner, String msg, int code) {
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
