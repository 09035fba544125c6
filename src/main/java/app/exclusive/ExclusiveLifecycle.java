/*
 * Supplies a Lifecycle that ignores its observers. The controller passes a new one, with a new
 * callback, to the exposure tracker each time it handles a page.
 */
package app.exclusive;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

public class ExclusiveLifecycle extends Lifecycle {

    @Override
    public void addObserver(@NonNull androidx.lifecycle.LifecycleObserver observer) {

    }

    @Override
    public void removeObserver(@NonNull androidx.lifecycle.LifecycleObserver observer) {

    }

    @NonNull
    @Override
    public State getCurrentState() {
        return null;
    }

    public ExclusiveLifecycle(ExclusiveListController exclusiveListController) {
    }
}
