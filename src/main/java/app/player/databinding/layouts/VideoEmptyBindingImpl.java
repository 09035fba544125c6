package app.player.databinding.layouts;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import d.k.f_2;

public class VideoEmptyBindingImpl extends VideoEmptyBinding {

    public long dirty = -1;

    /**
     * No child views are looked up by id. Only the root in slot 0 is mapped, hence one slot.
     */
    @Nullable
    public static final SparseIntArray viewIds = null;

    public VideoEmptyBindingImpl(
            @Nullable
                    f_2 binding,
            @NonNull
                    View view
    ) {
        super(
                binding,
                view,
                0,
                (ConstraintLayout) ViewDataBinding.a(
                        binding,
                        view,
                        1,
                        viewIds
                )[0]
        );
        // The root's layout tag is cleared once it is mapped.
        this.rootLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Nothing is bound, so a() only clears the dirty flag.
     */
    @Override
    public void a() {
        synchronized (this) {
            dirty = 0;
        }
    }

    @Override
    public boolean c() {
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
        d();
    }
}
