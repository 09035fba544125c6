/*
 * Lazily created, process-wide singleton that passes H5 event listener registrations on to
 * NebuleH5EventManager and keeps no listener state of its own.
 */
package com.selbelia.comp.module.framework.hybrid;

import com.selbelia.comp.module.hal.listener.IEventListener;
import com.selbelia.comp.moule.mpass.hybrid.NebuleH5EventManager;

/**
 * H5Events实现类 <br>
 */

public class HybridEventsManager {
    public static volatile HybridEventsManager instance;

    public static HybridEventsManager getInstance() {
        // Double-checked locking: the volatile field lets a thread that skips the lock still see a
        // fully built instance, and the second null check stops two threads from each creating
        // one.
        if (instance == null) {
            synchronized (HybridEventsManager.class) {
                if (instance == null) {
                    instance = new HybridEventsManager();
                }
            }
        }

        return instance;
    }
    public void registerListener(String event, IEventListener listener){
        // Each registration is forwarded unchanged.
        NebuleH5EventManager.instance().registerListener(event,listener);
    }
}
