/*
 * Maps H5 action names to native listeners and dispatches bridge events by action. A lazily
 * created shared instance starts with the nativeOperation listener. registerListener adds more,
 * getActions lists the names, and dispatch routes an event to its listener.
 */
package com.selbelia.comp.moule.mpass.hybrid;

import android.text.TextUtils;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.selbelia.comp.module.hal.listener.IEventListener;
import com.selbelia.comp.moule.mpass.hybrid.events.PageBackEventListener;

import java.util.HashMap;

/**
 *@name  IEvent的管理类
 */
public class NebuleH5EventManager {
    // 核心map，记录type和对应的listener

    public HashMap<String, IEventListener> listeners;
    public volatile static NebuleH5EventManager instance;

    public NebuleH5EventManager() {
        listeners = new HashMap<>();
        registerListener("nativeOperation", new PageBackEventListener());
    }

    public static NebuleH5EventManager instance() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the second check inside the lock stops two threads from creating two
        // instances.
        if (instance == null) {
            synchronized (NebuleH5EventManager.class) {
                if (instance == null) {
                    instance = new NebuleH5EventManager();
                }
            }
        }
        return instance;
    }

    /**
     * 外部注册功能
     *
     * @param action   前端调用的
     * @param listener 处理这个功能的方法
     */
    public void registerListener(String action, IEventListener listener) {
        if (TextUtils.isEmpty(action) || listener == null) {
            return;
        }
        // The first listener for an action wins; a later one with the same name is ignored rather
        // than replacing it.
        if (!listeners.containsKey(action)) {
            listeners.put(action, listener);
        }
    }

    public String[] getActions() {
        String[] acts = new String[0];
        if (listeners.size() > 0) {
            acts = listeners.keySet().toArray(new String[listeners.size()]);
        }
        return acts;
    }

    /**
     * 发送自定义的event
     * @param event h5消息体
     * @param bridgeContext
     * @return 是否匹配
     */
    public boolean dispatch(H5Event event, H5BridgeContext bridgeContext) {
        // Returns false for a null event or an unmapped action, and true once the matching
        // listener has run.
        if (event == null) return false;
        String action = event.getAction();
        if (listeners.containsKey(action)) {
            IEventListener l = listeners.get(action);
            l.onEvent(event, bridgeContext);
            return true;
        } else {
            return false;
        }
    }
}
