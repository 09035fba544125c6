/*
 * Casts the incoming event and bridge context to their H5 types and takes no further action, so
 * firing this event sends no bridge result.
 */
package com.selbelia.comp.moule.mpass.hybrid.events;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.selbelia.comp.module.hal.listener.IEventListener;

/**
 * 打开系统浏览器事件（当前不做处理）
 */
public class OpenBrowserEventListener implements IEventListener {
    @Override
    public void onEvent(Object eventObject, Object contextObject) {
        H5Event event = (H5Event) eventObject;
        H5BridgeContext context = (H5BridgeContext) contextObject;
    }
}
