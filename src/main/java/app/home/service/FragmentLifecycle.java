/*
 * Lifecycle subclass that is built for a HomeFragment but ignores it. Observers passed to
 * addObserver are never kept or notified.
 */
package app.home.service;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.selbelia.comp.shopping.home.fragment.HomeFragment;

import androidx.lifecycle.LifecycleObserver;

// Lifecycle stub: keeps no observers and reports no state.
public class FragmentLifecycle extends Lifecycle {
    /**
     * The fragment argument is not stored.
     */
    public FragmentLifecycle(HomeFragment homeFragment) {
    }

    @Override
    public void addObserver(@NonNull LifecycleObserver observer) {
    }

    @NonNull
    @Override
    public State getCurrentState() {
        // Returns null in place of any State value.
        return null;
    }

    @Override
    public void removeObserver(@NonNull LifecycleObserver observer) {
    }
}
