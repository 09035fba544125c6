/*
 * Carries one error message and code from DeviceTreeCallback to the main handler. When run, it
 * reads the wrapped callback from its outer wrapper and passes both values on unchanged, skipping
 * a null callback.
 */
package device.tree;

import app.shop.analytics.UserTracker;
import app.net.callback.StringCallback;

public class DeviceTreeErrorRunnable implements Runnable {

    public final DeviceTreeCallback outer;

    public final String message;
    public final int code;

    public DeviceTreeErrorRunnable(DeviceTreeCallback outer, String message, int code) {
        this.outer = outer;
        this.message = message;
        this.code = code;
    }

    @Override
    public void run() {
        DeviceTreeRepository.getClassName();
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        StringCallback callback = outer.callback;
        if (null != callback) {
            callback.onError(message, code);
        }
    }
}
