/*
 * Relays the current-device outcome to the caller's callback through the handler's queue: each
 * outcome is captured, with its values, in a small Runnable that calls the wrapped callback when
 * the handler runs it.
 */
package app.mall.api;

import app.net.callback.StringCallback;
import e.o.a.c.o.upgrade.MainHandlerHolder;

/**
 * Wraps the caller's callback for the current device. Each outcome is posted to the handler held by
 * MainHandlerHolder, so it reaches the caller on that handler's thread.
 */
public class CurrentDeviceCallback implements StringCallback {
    public final StringCallback callback;

    /**
     * The MallApi argument is not kept; only the wrapped callback is stored, and it may be null.
     */
    public CurrentDeviceCallback(MallApi mallApi, StringCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String msg, int code) {
        // The message and code are copied into the runnable now, so delivery reports this call's
        // values even if it runs later.
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new DeliverError(this, msg, code));
    }

    @Override
    public void onSuccess(String result) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new DeliverSuccess(this, result));
    }

    public static class DeliverSuccess implements Runnable {
        public final CurrentDeviceCallback owner;
        public final String result;

        public DeliverSuccess(CurrentDeviceCallback owner, String result) {
            this.owner = owner;
            this.result = result;
        }

        @Override
        public void run() {
            // A null wrapped callback makes the posted outcome a no-op rather than a crash.
            if (owner.callback != null) {
                owner.callback.onSuccess(result);
            }
        }
    }

    public static class DeliverError implements Runnable {
        public final CurrentDeviceCallback owner;
        public final String msg;
        public final int code;

        public DeliverError(CurrentDeviceCallback owner, String msg, int code) {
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
