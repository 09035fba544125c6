package app.exclusive;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

/**
 * Given to the exposure tracker. It keeps no observers and reports a null state.
 */
public class ExclusiveLifecycle extends Lifecycle {

    @Override
    public void a(@NonNull d.o.h_2 observer) {

    }

    @Override
    public void b(@NonNull d.o.h_2 observer) {

    }

    @NonNull
    @Override
    public State a() {
        return null;
    }

    public ExclusiveLifecycle(ExclusiveListController exclusiveListController) {
    }
}
