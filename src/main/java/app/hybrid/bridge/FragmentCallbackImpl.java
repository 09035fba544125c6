/*
 * Carries the bridge context of a promotion call to the BusinessDialog that PromotionHandler
 * builds, as its ApiListenersInner callback.
 */
package app.hybrid.bridge;

import com.alipay.mobile.h5container.api.H5BridgeContext;

import app.shop.api.ApiListeners;

public class FragmentCallbackImpl implements ApiListeners.ApiListenersInner {
    public final H5BridgeContext context;

    public FragmentCallbackImpl(PromotionHandler handler, H5BridgeContext h5BridgeContext) {
        context = h5BridgeContext;

    }
}
