package app.home.service;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.selbelia.comp.shopping.home.fragment.HomeFragment;

import d.o.h_2;

// Lifecycle stub: keeps no observers and reports no state.
public class FragmentLifecycle extends Lifecycle {
    /**
     * The fragment argument is not kept, and adding or removing observers changes nothing.
     */
    public FragmentLifecycle(HomeFragment homeFragment) {
    }

    @Override
    public void a(@NonNull h_2 observer) {
    }

    @NonNull
    @Override
    public State a() {
        return null;
    }

    @Override
    public void b(@NonNull h_2 observer) {
    }
}
