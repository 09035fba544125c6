/*
 * Network listener for the device-info request of the login chain. Both outcomes are moved to the
 * main thread, where the body goes to the interceptor's handleDeviceInfo and a coded failure to
 * onRequestFailed, each with the same chain.
 */
package app.shop.login.device.network.callback;

import com.module.utils.ThreadUtils;
import com.selbelia.comp.module.login.Interceptor.DeviceInterceptor;
import com.selbelia.comp.module.login.Interceptor.ILoginInterceptor;
import com.selbelia.comp.module.network.callback.INetworRequestListener;

/**
 * Hands the device-info answer of DeviceInterceptor back to it on the main thread; a failed
 * request lets the login chain go on.
 */
public class DeviceCallback implements INetworRequestListener {

    public final DeviceInterceptor interceptor;
    public final ILoginInterceptor.Chain chain;

    public DeviceCallback(DeviceInterceptor interceptor, ILoginInterceptor.Chain chain) {
        this.interceptor = interceptor;
        this.chain = chain;
    }

    /**
     * The reply body arrives here; it is final so the posted runnable can capture it.
     */
    @Override
    public void onFailure(final String result) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                interceptor.handleDeviceInfo(chain, result);
            }
        });
    }

    /**
     * The message and code are dropped; only the chain is passed, so the interceptor alone decides
     * how login continues.
     */
    @Override
    public void onFailureWithCode(String errorMsg, int errorCode) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                interceptor.onRequestFailed(chain);
            }
        });
    }
}
