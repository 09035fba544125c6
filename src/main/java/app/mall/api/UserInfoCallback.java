/*
 * Wraps the caller's callback for the user info load, turning each onSuccess or onError into a
 * DeliverSuccess or DeliverError posted to the handler held by MainHandlerHolder.
 */
package app.mall.api;

import app.net.callback.StringCallback;
import e.o.a.c.o.upgrade.MainHandlerHolder;

public class UserInfoCallback implements StringCallback {
    /**
     * Null is tolerated: the posted tasks check it and skip the call.
     */
    public final StringCallback callback;

    public UserInfoCallback(MallApi mallApi, StringCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String msg, int code) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new DeliverError(this, msg, code));
    }

    @Override
    public void onSuccess(String result) {
        // Returns before the caller is notified; the result arrives once the handler runs the
        // task.
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new DeliverSuccess(this, result));
    }

    public static class DeliverSuccess implements Runnable {
        public final UserInfoCallback owner;
        /**
         * Captured at construction and never changed.
         */
        public final String result;

        public DeliverSuccess(UserInfoCallback owner, String result) {
            this.owner = owner;
            this.result = result;
        }

        @Override
        public void run() {
            if (owner.callback != null) {
                owner.callback.onSuccess(result);
            }
        }
    }

    public static class DeliverError implements Runnable {
        public final UserInfoCallback owner;
        public final String msg;
        public final int code;

        public DeliverError(UserInfoCallback owner, String msg, int code) {
            this.owner = owner;
            this.msg = msg;
            this.code = code;
        }

        /**
         * Runs on the handler's thread and forwards the captured message and code unchanged.
         */
        @Override
        public void run() {
            if (owner.callback != null) {
                owner.callback.onError(msg, code);
            }
        }
    }
}
