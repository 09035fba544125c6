package com.selbelia.comp.moule.mpass.hybrid.events;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.selbelia.comp.moule.mpass.location.LocationUtils;

/**
 * Keeps the bridge context of an OpenLocationEventListener call, so that LocationUtils can send
 * the location back to the page.
 */
public class OpenLocationCallback implements LocationUtils.ILocationCallBack {
    public final H5BridgeContext context;

    public OpenLocationCallback(OpenLocationEventListener listener, H5BridgeContext context) {
        this.context = context;
    }

    @Override
    public H5BridgeContext getH5BridgeContext() {
        return context;
    }

    @Override
    public void onFail(int type) {
    }
}
