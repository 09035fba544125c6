/*
 * Carries one success body from DeviceTreeCallback to the main handler. When run, it forwards the
 * body unchanged to the callback held by its outer wrapper, and does nothing if that callback is
 * null.
 */
package device.tree;

import app.shop.analytics.UserTracker;
import app.net.callback.StringCallback;

public class DeviceTreeSuccessRunnable implements Runnable {

    public final DeviceTreeCallback outer;
    public final String message;

    public DeviceTreeSuccessRunnable(DeviceTreeCallback outer, String message) {
        this.outer = outer;
        this.message = message;
    }

    @Override
    public void run() {
        DeviceTreeRepository.getClassName();
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        StringCallback callback = outer.callback;
        if (null != callback) {
            callback.onSuccess(message);
        }
    }
}
