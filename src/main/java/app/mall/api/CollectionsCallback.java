/*
 * Wraps the caller's callback for the collections request so that onSuccess and onError are each
 * posted as a Runnable to the handler held by MainHandlerHolder instead of being invoked inline.
 */
package app.mall.api;

import app.net.callback.StringCallback;
import e.o.a.c.o.upgrade.MainHandlerHolder;

public class CollectionsCallback implements StringCallback {
    /**
     * May be null; both delivery tasks then do nothing when they run.
     */
    public final StringCallback callback;

    public CollectionsCallback(MallApi mallApi, StringCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String msg, int code) {
        // Posting returns at once; the caller's onError runs later, when the handler reaches this
        // task.
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new DeliverError(this, msg, code));
    }

    @Override
    public void onSuccess(String result) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new DeliverSuccess(this, result));
    }

    public static class DeliverSuccess implements Runnable {
        public final CollectionsCallback owner;
        public final String result;

        public DeliverSuccess(CollectionsCallback owner, String result) {
            this.owner = owner;
            this.result = result;
        }

        @Override
        public void run() {
            // The null check happens when the task runs, not when it is posted.
            if (owner.callback != null) {
                owner.callback.onSuccess(result);
            }
        }
    }

    public static class DeliverError implements Runnable {
        public final CollectionsCallback owner;
        public final String msg;
        public final int code;

        public DeliverError(CollectionsCallback owner, String msg, int code) {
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
