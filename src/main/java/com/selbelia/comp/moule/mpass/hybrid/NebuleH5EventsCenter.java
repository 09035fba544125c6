/*
 * Keeps the native listeners for the shopping H5 actions in two static maps. The first holds six
 * built-in listeners filled by a static block; extraListeners starts empty and can be filled by
 * any caller. The singleton instance holds no state of its own, and its methods read the static
 * maps.
 */
package com.selbelia.comp.moule.mpass.hybrid;

import com.selbelia.comp.module.hal.listener.IEventListener;
import com.selbelia.comp.moule.mpass.hybrid.events.OpenAbumEventListener;
import com.selbelia.comp.moule.mpass.hybrid.events.OpenBrowserEventListener;
import com.selbelia.comp.moule.mpass.hybrid.events.OpenCameraEventListner;
import com.selbelia.comp.moule.mpass.hybrid.events.OpenLocationEventListener;
import com.selbelia.comp.moule.mpass.hybrid.events.OpenScanEventListner;
import com.selbelia.comp.moule.mpass.hybrid.events.OpenWechatEventListener;

import java.util.HashMap;

public final class NebuleH5EventsCenter {
    public static final HashMap<String, IEventListener> listeners = new HashMap<>();
    public static final HashMap<String, IEventListener> extraListeners = new HashMap<>();
    public static class CenterHolder {
        public static final NebuleH5EventsCenter INSTANCE = new NebuleH5EventsCenter();
    }

    private NebuleH5EventsCenter() {

    }
    public static NebuleH5EventsCenter getInstance() {
        return NebuleH5EventsCenter.CenterHolder.INSTANCE;
    }
    static {
        // 具体注册处理事件
        listeners.put("COMP_SHOPPING_ABUM", new OpenAbumEventListener());
        listeners.put("COMP_SHOPPING_BROWSER", new OpenBrowserEventListener());
        listeners.put("COMP_SHOPPING_LOCATION", new OpenLocationEventListener());
        listeners.put("COMP_SHOPPING_OPENWECHAT", new OpenWechatEventListener());
        listeners.put("COMP_SHOPPING_SCANCODE", new OpenScanEventListner());
        listeners.put("COMP_SHOPPING_OPENCAMERA", new OpenCameraEventListner());
    }

    public HashMap<String, IEventListener> getAllListeners() {
        // When extras exist, they are copied into the built-in map itself, replacing entries with
        // the same action. That shared map is returned, so the merge persists for later calls.
        if (extraListeners.size() > 0) {
            listeners.putAll(extraListeners);
            return listeners;
        } else {
            return listeners;
        }

    }
    public String[] getActionNames() {
        if (extraListeners.size() == 0) {
            return listeners.keySet().toArray(new String[0]);
        } else {
            // With extras present, the names come from a fresh union map. The static maps are left
            // unchanged, and a name found in both appears once.
            HashMap<String, IEventListener> maps = new HashMap<>();
            maps.putAll(listeners);
            maps.putAll(extraListeners);
            return maps.keySet().toArray(new String[0]);
        }

    }
}
