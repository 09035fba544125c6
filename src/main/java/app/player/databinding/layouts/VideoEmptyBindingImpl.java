/*
 * Concrete binding for the empty-video layout. The constructor maps a single slot, the root, with
 * no id table, clears its tag and registers itself on the view. Nothing is bound, so the dirty
 * flag only tracks whether a rebind was requested.
 */
package app.player.databinding.layouts;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

public class VideoEmptyBindingImpl extends VideoEmptyBinding {

    public long dirty = -1;

    @Nullable
    public static final SparseIntArray viewIds = null;

    public VideoEmptyBindingImpl(
            @Nullable
                    DataBindingComponent binding,
            @NonNull
                    View view
    ) {
        super(
                binding,
                view,
                0,
                (ConstraintLayout) ViewDataBinding.mapBindings(
                        binding,
                        view,
                        1,
                        null,
                        viewIds
                )[0]
        );
        this.rootLayout.setTag(null);
        // Storing the binding under the dataBinding key lets it be found again from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets dirty to 1 and asks for a rebind, and that pass only clears the flag again.
        invalidateAll();
    }

    /**
     * Nothing is bound, so executeBindings() only clears the dirty flag.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            dirty = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirty != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            dirty = 1;
        }
        requestRebind();
    }
}
