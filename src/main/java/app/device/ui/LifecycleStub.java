/*
 * The MineHomeView given to the constructor is not kept, so an instance holds no state, and every
 * instance behaves the same whatever owner it was built with.
 */
package app.device.ui;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

// No-op lifecycle: ignores observers and reports no state.
public class LifecycleStub extends Lifecycle {

    public LifecycleStub(MineHomeView owner) {
    }

    @Override
    public void addObserver(@NonNull LifecycleObserver observer) {
    }

    @Override
    public void removeObserver(@NonNull LifecycleObserver observer) {
    }

    @NonNull
    @Override
    public State getCurrentState() {
        return null;
    }
}
