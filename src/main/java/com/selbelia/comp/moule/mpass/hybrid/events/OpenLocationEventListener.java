/*
 * Forwards a location request to the shared LocationUtils instance. It passes the page's activity
 * and an OpenLocationCallback that holds this listener and the bridge context, and sends no bridge
 * result itself.
 */
package com.selbelia.comp.moule.mpass.hybrid.events;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.selbelia.comp.module.hal.listener.IEventListener;
import com.selbelia.comp.moule.mpass.location.LocationUtils;

/**
 * 打开定位服务
 */

public final class OpenLocationEventListener implements IEventListener {

    @Override
    public void onEvent(Object eventObject, Object contextObject) {
        H5Event event = (H5Event) eventObject;
        H5BridgeContext context = (H5BridgeContext) contextObject;

        LocationUtils.HOLDER.instance.requestLocation(context.getActivity(), new OpenLocationCallback(this, context));
    }
}
