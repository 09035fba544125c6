// Stand-in for mPaaS Nebula com.alipay.mobile.nebulacore.util.error.TinyAppErrorUtils: answers a
// bridge call with an error.
package com.alipay.mobile.nebulacore.util.error;

import com.alipay.mobile.h5container.api.H5BridgeContext;

public class TinyAppErrorUtils {
    public static void sendError(H5BridgeContext bridgeContext, int error, String errorMessage) {
        if (bridgeContext != null) {
            bridgeContext.sendError(error, errorMessage);
        }
    }
}
