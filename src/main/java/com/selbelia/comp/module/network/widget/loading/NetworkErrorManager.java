/*
 * Holds a lifecycle observer whose onDestroy runs when an observed owner reaches ON_DESTROY.
 */
package com.selbelia.comp.module.network.widget.loading;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class NetworkErrorManager {

    public static class DestroyObserver implements LifecycleObserver {

        /**
         * This annotation binds the method only after the observer is added to a Lifecycle.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            throw null;
        }
    }
}
