/*
 * Starts a code scan through the shared ScanCodeUtils instance, giving it the page's activity and
 * an OpenScanCallback that holds this listener and the bridge context.
 */
package com.selbelia.comp.moule.mpass.hybrid.events;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.selbelia.comp.module.hal.listener.IEventListener;
import com.selbelia.comp.moule.mpass.scancode.ScanCodeUtils;

/**
 * 开启扫码
 */

public class OpenScanEventListner implements IEventListener {
    @Override
    public void onEvent(Object eventObject, Object contextObject) {
        H5Event event = (H5Event) eventObject;
        H5BridgeContext context = (H5BridgeContext) contextObject;

        // A null bridge context has no activity to scan from, so the event is dropped without a
        // reply.
        if (context != null) {
            ScanCodeUtils utils = ScanCodeUtils.getInstance();
            utils.startScan(context.getActivity(), new OpenScanCallback(this, context));
        }
    }
}
