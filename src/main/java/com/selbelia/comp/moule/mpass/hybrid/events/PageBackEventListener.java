/*
 * Closes the current page when the event's COMP_EVENT parameter equals COMP_EVENT_BACK; any other
 * value, or no parameter object at all, is ignored.
 */
package com.selbelia.comp.moule.mpass.hybrid.events;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.selbelia.comp.module.hal.listener.IEventListener;

public class PageBackEventListener implements IEventListener {
    @Override
    public void onEvent(Object eventObject, Object contextObject) {
        H5Event event = (H5Event) eventObject;
        H5BridgeContext context = (H5BridgeContext) contextObject;

        JSONObject data = event.getParam();
        if (data != null) {
            String action = data.getString("COMP_EVENT");
            // A switch on a null String throws NullPointerException, so a missing COMP_EVENT is
            // mapped to an empty string that matches no case.
            switch (action != null ? action : "") {
                case "COMP_EVENT_BACK":
                    Activity activity = event.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                    break;
            }
        }
    }
}
