/*
 * Wraps a caller's callback for the class-tree repository: each error or success is posted to the
 * shared main handler as a runnable. When run, that runnable forwards the result to the wrapped
 * callback if the callback is not null.
 */
package device.tree;

import app.net.callback.StringCallback;
import e.o.a.c.o.upgrade.MainHandlerHolder;

public class DeviceTreeCallback implements StringCallback {

    /**
     * Read by both runnables when they run; it may be null.
     */
    public final StringCallback callback;

    public DeviceTreeCallback(DeviceTreeRepository outer, StringCallback target) {
        this.callback = target;
    }

    @Override
    public void onError(String errorBody, int errorCode) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new DeviceTreeErrorRunnable(this, errorBody, errorCode));
    }

    @Override
    public void onSuccess(String successResult) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new DeviceTreeSuccessRunnable(this, successResult));
    }
}
